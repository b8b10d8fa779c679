/*
 * Exposes typed references to the views of the ad_content_banner layout, a content-style native ad
 * card, together with one bindable MainViewModel variable. Instances come from the static inflate
 * overloads, which build the layout, or from the bind overloads, which wrap a view that already
 * exists. Each path calls the base class with the same layout resource and falls back to the
 * default binding component. The constructor just stores the views a subclass supplies. Setting
 * the variable is deferred to the subclass's setAdContent, while getAdContent reads the protected
 * field.
 */
package com.zallalio.periodtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;

public abstract class AdContentBannerBinding extends ViewDataBinding {
  @NonNull
  public final NativeContentAdView adContent;

  @NonNull
  public final TextView contentadAdvertiser;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final Button contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final ImageView contentadImage;

  @NonNull
  public final ImageView contentadLogo;

  @NonNull
  public final CardView menuItemCardView;

  @Bindable
  protected MainViewModel mAdContent;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; the eight
   * views must arrive in this parameter order.
   */
  protected AdContentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeContentAdView adContent, TextView contentadAdvertiser, TextView contentadBody,
      Button contentadCallToAction, TextView contentadHeadline, ImageView contentadImage,
      ImageView contentadLogo, CardView menuItemCardView) {
    // The super call must come first in Java, so the base class is ready before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContent = adContent;
    this.contentadAdvertiser = contentadAdvertiser;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.contentadLogo = contentadLogo;
    this.menuItemCardView = menuItemCardView;
  }

  public abstract void setAdContent(@Nullable MainViewModel adContent);

  @Nullable
  public MainViewModel getAdContent() {
    return mAdContent;
  }

  /**
   * attachToRoot true adds the card to root; with false, root only supplies layout parameters and
   * the caller attaches the returned root view.
   */
  @NonNull
  public static AdContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdContentBannerBinding>inflateInternal(inflater, R.layout.ad_content_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card is unattached and its root layout attributes are not
   * resolved against a container.
   */
  @NonNull
  public static AdContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdContentBannerBinding>inflateInternal(inflater, R.layout.ad_content_banner, null, false, component);
  }

  /**
   * The view must come from ad_content_banner; the cast in the overload below fails for any other
   * layout.
   */
  public static AdContentBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdContentBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdContentBannerBinding)bind(component, view, R.layout.ad_content_banner);
  }
}
