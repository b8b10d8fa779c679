package com.zallalio.periodtracker.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zallalio.periodtracker.R;

import java.util.List;

/**
 * handle loading view for google admob
 */
public class NativeAdsManager {

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public static void displayUnifiedNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Every view ID below must exist in the inflated layout. A missing one throws, the
        // exception is caught, and setNativeAd is never reached, which leaves the view partly
        // filled and unbound.
        try {
            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            MediaView mediaView = adView.findViewById(R.id.unified_media);
            adView.setMediaView(mediaView);

            // Set other ad assets.
            TextView headline = adView.findViewById(R.id.unified_headline);
            headline.setText(nativeAd.getHeadline());
            adView.setHeadlineView(headline);

            TextView body = adView.findViewById(R.id.unified_body);
            body.setText(nativeAd.getBody());
            adView.setBodyView(body);

            Button callToAction = adView.findViewById(R.id.unified_call_to_action);
            callToAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(callToAction);

            ImageView imageIcon = adView.findViewById(R.id.unified_app_icon);
            // The icon is optional in unified ads. When it is absent the view is hidden and not
            // registered as the icon view.
            if (nativeAd.getIcon() != null) {
                imageIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.setIconView(imageIcon);
                imageIcon.setVisibility(View.VISIBLE);
            } else {
                imageIcon.setVisibility(View.GONE);
            }

            TextView price = adView.findViewById(R.id.unified_price);
            price.setText(nativeAd.getPrice());
            adView.setPriceView(price);

            RatingBar stars = adView.findViewById(R.id.unified_stars);
            // A missing star rating shows as 0 stars rather than throwing.
            stars.setRating(nativeAd.getStarRating() != null ? nativeAd.getStarRating().floatValue() : 0);
            adView.setStarRatingView(stars);

            TextView store = adView.findViewById(R.id.unified_store);
            store.setText(nativeAd.getStore());
            adView.setStoreView(store);

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this native ad.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void displayAppInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {

        // Every asset but the star rating is read as present, as noted below. A null asset throws
        // and is caught, which skips setNativeAd and leaves the view unbound.
        try {
            adView.setMediaView(adView.findViewById(R.id.appinstall_media));

            // Set the install view's headline. Headline is guaranteed to be present in every app install
            // ad.
            TextView headline = adView.findViewById(R.id.appinstall_headline);
            headline.setText(appInstallAd.getHeadline());
            adView.setHeadlineView(headline);

            // Set the install view's body. Body is guaranteed to be present in every app install ad.
            TextView body = adView.findViewById(R.id.appinstall_body);
            body.setText(appInstallAd.getBody());
            adView.setBodyView(body);

            // Set the install view's call to action. Call to action is guaranteed to be present in every
            // app install ad.
            Button callToAction = adView.findViewById(R.id.appinstall_call_to_action);
            callToAction.setText(appInstallAd.getCallToAction());
            adView.setCallToActionView(callToAction);

            // Set the install view's app icon. App icon is guaranteed to be present in every app install
            // ad.
            ImageView imageIcon = adView.findViewById(R.id.appinstall_app_icon);
            imageIcon.setImageDrawable(appInstallAd.getIcon().getDrawable());
            adView.setIconView(imageIcon);

            // Set the install view's price. Price is guaranteed to be present in every app install ad.
            TextView price = adView.findViewById(R.id.appinstall_price);
            price.setText(appInstallAd.getPrice());
            adView.setPriceView(price);

            // Set the install view's star rating. A missing star rating shows as 0 stars.
            RatingBar stars = adView.findViewById(R.id.appinstall_stars);
            stars.setRating(appInstallAd.getStarRating() != null ? appInstallAd.getStarRating().floatValue() : 0);
            adView.setStarRatingView(stars);

            // Set the install view's store. Store is guaranteed to be present in every app install ad.
            TextView store = adView.findViewById(R.id.appinstall_store);
            store.setText(appInstallAd.getStore());
            adView.setStoreView(store);

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this native ad.
            adView.setNativeAd(appInstallAd);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void displayContentAd(NativeContentAd contentAd, NativeContentAdView adView) {

        // This layout has no media view. The image slot takes the first image asset, and any
        // exception skips setNativeAd.
        try {
            // Populate the Content Ad view with the Content Ad components.
            TextView headline = adView.findViewById(R.id.contentad_headline);
            headline.setText(contentAd.getHeadline());
            adView.setHeadlineView(headline);

            List<NativeAd.Image> images = contentAd.getImages();
            ImageView imageView = adView.findViewById(R.id.contentad_image);
            // With no images the logo fills the image slot, so the slot still shows something.
            if (images.size() > 0) {
                imageView.setImageDrawable(images.get(0).getDrawable());
            } else {
                imageView.setImageDrawable(contentAd.getLogo() != null ? contentAd.getLogo().getDrawable() : null);
            }
            adView.setImageView(imageView);

            TextView body = adView.findViewById(R.id.contentad_body);
            body.setText(contentAd.getBody());
            adView.setBodyView(body);

            Button callToAction = adView.findViewById(R.id.contentad_call_to_action);
            callToAction.setText(contentAd.getCallToAction());
            adView.setCallToActionView(callToAction);

            ImageView logoView = adView.findViewById(R.id.contentad_logo);
            // The logo also fills its own view, so an ad without images shows it twice. The logo
            // is optional; without it both stay empty.
            logoView.setImageDrawable(contentAd.getLogo() != null ? contentAd.getLogo().getDrawable() : null);
            adView.setLogoView(logoView);

            TextView advertiser = adView.findViewById(R.id.contentad_advertiser);
            advertiser.setText(contentAd.getAdvertiser());
            adView.setAdvertiserView(advertiser);

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(contentAd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
