/*
 * Gives typed access to the views of the ad_unified_banner layout, a unified native ad card, and
 * to one bindable MainViewModel variable. Bindings are created through the static inflate
 * overloads, which build the layout, or through the bind overloads, which wrap a view that is
 * already inflated. Each overload reaches the base class with the same layout resource, defaulting
 * the binding component when it is omitted. The constructor records the ten views a subclass
 * passes in, so each field is fixed once built. The subclass's setAdUnified writes the variable,
 * and getAdUnified returns it.
 */
package com.zallalio.periodtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;

public abstract class AdUnifiedBannerBinding extends ViewDataBinding {
  @NonNull
  public final UnifiedNativeAdView adUnified;

  @NonNull
  public final CardView menuItemCardView;

  @NonNull
  public final ImageView unifiedAppIcon;

  @NonNull
  public final TextView unifiedBody;

  @NonNull
  public final Button unifiedCallToAction;

  @NonNull
  public final TextView unifiedHeadline;

  @NonNull
  public final MediaView unifiedMedia;

  @NonNull
  public final TextView unifiedPrice;

  @NonNull
  public final RatingBar unifiedStars;

  @NonNull
  public final TextView unifiedStore;

  /**
   * Returned by getAdUnified and set only by the subclass's setAdUnified, so it stays null until
   * that call.
   */
  @Bindable
  protected MainViewModel mAdUnified;

  /**
   * _localFieldCount is forwarded to size the base class's observed-field table; the card view
   * comes second here, unlike in the other ad bindings.
   */
  protected AdUnifiedBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnifiedNativeAdView adUnified, CardView menuItemCardView, ImageView unifiedAppIcon,
      TextView unifiedBody, Button unifiedCallToAction, TextView unifiedHeadline,
      MediaView unifiedMedia, TextView unifiedPrice, RatingBar unifiedStars, TextView unifiedStore) {
    // Java requires the base constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adUnified = adUnified;
    this.menuItemCardView = menuItemCardView;
    this.unifiedAppIcon = unifiedAppIcon;
    this.unifiedBody = unifiedBody;
    this.unifiedCallToAction = unifiedCallToAction;
    this.unifiedHeadline = unifiedHeadline;
    this.unifiedMedia = unifiedMedia;
    this.unifiedPrice = unifiedPrice;
    this.unifiedStars = unifiedStars;
    this.unifiedStore = unifiedStore;
  }

  public abstract void setAdUnified(@Nullable MainViewModel adUnified);

  @Nullable
  public MainViewModel getAdUnified() {
    return mAdUnified;
  }

  /**
   * When attachToRoot is true the card is added to root; when false, root only shapes layout
   * parameters and the caller must attach the binding's root view.
   */
  @NonNull
  public static AdUnifiedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdUnifiedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdUnifiedBannerBinding>inflateInternal(inflater, R.layout.ad_unified_banner, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the card is unattached and its root layout attributes are not resolved
   * against a container.
   */
  @NonNull
  public static AdUnifiedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdUnifiedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdUnifiedBannerBinding>inflateInternal(inflater, R.layout.ad_unified_banner, null, false, component);
  }

  /**
   * Works only on a view from ad_unified_banner; for another layout the cast in the overload below
   * fails.
   */
  public static AdUnifiedBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdUnifiedBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdUnifiedBannerBinding)bind(component, view, R.layout.ad_unified_banner);
  }
}
