/*
 * Holds typed references to the views of the ad_app_install_banner layout, an app-install native
 * ad card, plus one bindable MainViewModel variable. Callers get an instance from the static
 * inflate overloads, which inflate the layout, or from the bind overloads, which wrap a view that
 * is already inflated. Each overload reaches the base class with the same layout resource, using
 * the default binding component when none is given. The constructor only stores the views a
 * subclass passes in, so each field stays fixed for the life of the binding. Writing the variable
 * is left to the subclass through setAdApp, and getAdApp reads the protected field.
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
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;

public abstract class AdAppInstallBannerBinding extends ViewDataBinding {
  @NonNull
  public final NativeAppInstallAdView adAppInstall;

  @NonNull
  public final ImageView appinstallAppIcon;

  @NonNull
  public final TextView appinstallBody;

  @NonNull
  public final Button appinstallCallToAction;

  @NonNull
  public final TextView appinstallHeadline;

  @NonNull
  public final MediaView appinstallMedia;

  @NonNull
  public final TextView appinstallPrice;

  @NonNull
  public final RatingBar appinstallStars;

  @NonNull
  public final TextView appinstallStore;

  @NonNull
  public final CardView menuItemCardView;

  @Bindable
  protected MainViewModel mAdApp;

  /**
   * _localFieldCount goes straight to the base class, which sizes its table of observed local
   * fields from it; the view arguments must already match the layout's views by type.
   */
  protected AdAppInstallBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAppInstallAdView adAppInstall, ImageView appinstallAppIcon, TextView appinstallBody,
      Button appinstallCallToAction, TextView appinstallHeadline, MediaView appinstallMedia,
      TextView appinstallPrice, RatingBar appinstallStars, TextView appinstallStore,
      CardView menuItemCardView) {
    // The base class must be set up before the fields are assigned, because Java requires the
    // super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppInstall = adAppInstall;
    this.appinstallAppIcon = appinstallAppIcon;
    this.appinstallBody = appinstallBody;
    this.appinstallCallToAction = appinstallCallToAction;
    this.appinstallHeadline = appinstallHeadline;
    this.appinstallMedia = appinstallMedia;
    this.appinstallPrice = appinstallPrice;
    this.appinstallStars = appinstallStars;
    this.appinstallStore = appinstallStore;
    this.menuItemCardView = menuItemCardView;
  }

  public abstract void setAdApp(@Nullable MainViewModel adApp);

  @Nullable
  public MainViewModel getAdApp() {
    return mAdApp;
  }

  /**
   * With attachToRoot true the inflated card is added to root; with false, root only supplies
   * layout parameters and the caller must add the returned binding's root view itself.
   */
  @NonNull
  public static AdAppInstallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdAppInstallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdAppInstallBannerBinding>inflateInternal(inflater, R.layout.ad_app_install_banner, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the card is not attached and its root layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static AdAppInstallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdAppInstallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdAppInstallBannerBinding>inflateInternal(inflater, R.layout.ad_app_install_banner, null, false, component);
  }

  /**
   * Expects a view inflated from ad_app_install_banner; the cast in the overload below fails for a
   * view built from another layout.
   */
  public static AdAppInstallBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdAppInstallBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdAppInstallBannerBinding)bind(component, view, R.layout.ad_app_install_banner);
  }
}
