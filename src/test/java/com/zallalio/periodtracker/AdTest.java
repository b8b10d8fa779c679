/*
 * Robolectric tests of the native-ad slot on MainActivity, each run after a first launch whose
 * last period began three days ago. The first test reads the activity's private loader by
 * reflection. It then walks the SDK objects reachable from that loader to check that the home ad
 * unit id and a listener for each of the three native formats were registered. Finally it checks
 * the hidden slot's three ad views and their asset views. The second test feeds fake ads with
 * missing optional assets through NativeAdsManager and checks their fallback values and that each
 * ad was bound.
 */
package com.zallalio.periodtracker;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.*;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.*;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.util.NativeAdsManager;

import java.lang.reflect.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * getDeclaredField looks only at the owner's own class, not its superclasses. setAccessible
     * lets private fields be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Everything reachable from o through the SDK's own fields, collections and arrays. */
    private static void reach(Object o, int depth, Set<Object> seen) throws Exception {
        // Every non-null object reached is added to seen before anything else, so plain leaves
        // such as Strings end up in the set too. A false from seen.add means the object was
        // already visited, which cuts cycles, and depth > 10 bounds the walk.
        if (o == null || depth > 10 || !seen.add(o)) return;
        if (o instanceof Collection) for (Object e : (Collection<?>) o) reach(e, depth + 1, seen);
        // Only a map's values are walked; its keys are not entered.
        if (o instanceof Map) reach(((Map<?, ?>) o).values(), depth + 1, seen);
        Class<?> c = o.getClass();
        // Primitive arrays are skipped because their elements are not objects that could be found
        // in seen.
        if (c.isArray() && !c.getComponentType().isPrimitive())
            for (int i = 0; i < Array.getLength(o); i++) reach(Array.get(o, i), depth + 1, seen);
        // Fields are read only on classes whose name begins with the SDK package, climbing
        // superclasses while they stay in it. Objects of other classes are still collected, and
        // walked if they are collections, maps or arrays.
        for (; c != null && c.getName().startsWith("com.google.android.gms"); c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    reach(f.get(o), depth + 1, seen);
                }
    }

    /**
     * A missing id gives null from findViewById, which fails isInstance. The assertion message is
     * the expected type's simple name.
     */
    private static void has(View ad, Class<?> type, int... ids) {
        for (int id : ids) assertTrue(type.getSimpleName(), type.isInstance(ad.findViewById(id)));
    }

    @Test
    public void mainStartsLoadingNativeAdsIntoHiddenSlot() throws Exception {
        MainActivity main = AppStart.firstLaunch(AppStart.fromToday(-3));

        AdLoader loader = (AdLoader) field(main, "adLoader");
        assertTrue(loader.isLoading());
        // The set compares by reference, so two equal but distinct objects are both walked and
        // recorded.
        Set<Object> parts = Collections.newSetFromMap(new IdentityHashMap<>());
        reach(loader, 0, parts);
        // The ad unit id read from resources must equal some object reached from the loader.
        // Comparison uses equals, so any String with the same text passes.
        assertTrue(parts.stream().anyMatch(main.getString(R.string.admob_home_native)::equals));
        // For each of the three format listener interfaces, some reachable object must implement
        // it.
        for (Class<?> format : new Class<?>[] {UnifiedNativeAd.OnUnifiedNativeAdLoadedListener.class,
                NativeAppInstallAd.OnAppInstallAdLoadedListener.class, NativeContentAd.OnContentAdLoadedListener.class})
            assertTrue(format.getName(), parts.stream().anyMatch(format::isInstance));

        View slot = AppStart.binding(main).adView;
        // The slot is hidden right after launch.
        assertEquals(View.GONE, slot.getVisibility());
        View unified = slot.findViewById(R.id.ad_unified);
        View install = slot.findViewById(R.id.ad_app_install);
        View content = slot.findViewById(R.id.ad_content);
        assertTrue(unified instanceof UnifiedNativeAdView);
        assertTrue(install instanceof NativeAppInstallAdView);
        assertTrue(content instanceof NativeContentAdView);

        has(unified, MediaView.class, R.id.unified_media);
        has(unified, TextView.class, R.id.unified_headline, R.id.unified_body, R.id.unified_price, R.id.unified_store);
        has(unified, Button.class, R.id.unified_call_to_action);
        has(unified, ImageView.class, R.id.unified_app_icon);
        has(unified, RatingBar.class, R.id.unified_stars);
        has(install, MediaView.class, R.id.appinstall_media);
        has(install, TextView.class, R.id.appinstall_headline, R.id.appinstall_body, R.id.appinstall_price, R.id.appinstall_store);
        has(install, Button.class, R.id.appinstall_call_to_action);
        has(install, ImageView.class, R.id.appinstall_app_icon);
        has(install, RatingBar.class, R.id.appinstall_stars);
        has(content, TextView.class, R.id.contentad_headline, R.id.contentad_body, R.id.contentad_advertiser);
        has(content, Button.class, R.id.contentad_call_to_action);
        has(content, ImageView.class, R.id.contentad_image, R.id.contentad_logo);
    }

    /** Set by an ad's view-binding hook, which the SDK calls from setNativeAd. */
    private final List<NativeAd> bound = new ArrayList<>();

    private static NativeAd.Image image() {
        return new NativeAd.Image() {
            public Drawable getDrawable() { return new ColorDrawable(Color.RED); }
            public Uri getUri() { return null; }
            public double getScale() { return 1; }
        };
    }

    @Test
    public void adsWithoutOptionalAssetsAreFilledAndBound() throws Exception {
        // A fresh first launch, so this test does not share an activity with the other.
        View slot = AppStart.binding(AppStart.firstLaunch(AppStart.fromToday(-3))).adView;
        NativeAppInstallAdView install = slot.findViewById(R.id.ad_app_install);
        // An app-install ad with every text asset but no star rating. Its zzjo override appends
        // the ad to bound and returns null.
        NativeAppInstallAd noRating = new NativeAppInstallAd() {
            public CharSequence getHeadline() { return "Install"; }
            public List<NativeAd.Image> getImages() { return new ArrayList<>(); }
            public CharSequence getBody() { return "Body"; }
            public NativeAd.Image getIcon() { return image(); }
            public CharSequence getCallToAction() { return "Get"; }
            // The missing optional asset under test.
            public Double getStarRating() { return null; }
            public CharSequence getStore() { return "Store"; }
            public CharSequence getPrice() { return "Free"; }
            public VideoController getVideoController() { return null; }
            public Bundle getExtras() { return new Bundle(); }
            public NativeAd.AdChoicesInfo getAdChoicesInfo() { return null; }
            public CharSequence getMediationAdapterClassName() { return null; }
            public void destroy() { }
            public void performClick(Bundle b) { }
            public boolean recordImpression(Bundle b) { return false; }
            public void reportTouchEvent(Bundle b) { }
            protected Object zzjo() { bound.add(this); return null; }
        };
        NativeAdsManager.displayAppInstallAd(noRating, install);
        // With a null star rating, the stars bar is expected to read exactly 0 (delta 0).
        assertEquals(0, ((RatingBar) install.findViewById(R.id.appinstall_stars)).getRating(), 0);
        assertEquals("Store", ((TextView) install.findViewById(R.id.appinstall_store)).getText().toString());
        // Exactly one entry means the ad went through binding once. JUnit creates a new test
        // instance per test, so bound starts empty.
        assertEquals(Collections.singletonList(noRating), bound);

        NativeContentAdView content = slot.findViewById(R.id.ad_content);
        NativeContentAd noLogo = new NativeContentAd() {
            public CharSequence getHeadline() { return "Read"; }
            public List<NativeAd.Image> getImages() { return new ArrayList<>(); }
            public CharSequence getBody() { return "Body"; }
            // This content ad has no logo, the optional asset under test here.
            public NativeAd.Image getLogo() { return null; }
            public CharSequence getCallToAction() { return "Open"; }
            public CharSequence getAdvertiser() { return "Maker"; }
            public VideoController getVideoController() { return null; }
            public Bundle getExtras() { return new Bundle(); }
            public NativeAd.AdChoicesInfo getAdChoicesInfo() { return null; }
            public CharSequence getMediationAdapterClassName() { return null; }
            public void destroy() { }
            public void performClick(Bundle b) { }
            public boolean recordImpression(Bundle b) { return false; }
            public void reportTouchEvent(Bundle b) { }
            protected Object zzjo() { bound.add(this); return null; }
        };
        NativeAdsManager.displayContentAd(noLogo, content);
        assertEquals("Maker", ((TextView) content.findViewById(R.id.contentad_advertiser)).getText().toString());
        // The list keeps call order, so both ads must have been bound once each, install ad first.
        assertEquals(Arrays.asList(noRating, noLogo), bound);
    }
}
