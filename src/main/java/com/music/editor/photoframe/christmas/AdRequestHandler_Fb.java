/*
 * Loads and shows two kinds of Facebook ad for one activity. The interstitial is loaded by
 * requestIntrestial_handler and shown later by showInterstitial. The native ad is loaded by
 * shownative_ad and fills the activity's container1 once it arrives. Each ad is kept in a field so
 * that the show step and the listener can reach the instance that was requested. Calling
 * showInterstitial before requestIntrestial_handler, or before the load has finished, does
 * nothing.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.Arrays;

/**
 * Loads and shows the Facebook interstitial and native ads for one activity.
 */
public class AdRequestHandler_Fb {
    Context ctx;
    Activity activity;
    /**
     * Null until requestIntrestial_handler runs, and each call of that method replaces it with a
     * new ad.
     */
    InterstitialAd interstitialAd;
    /**
     * The native ad requested last; the listener compares each loaded ad against it.
     */
    NativeAd nativeAd;

    public AdRequestHandler_Fb(Context mcontext, Activity mactivity) {
        ctx = mcontext;
        activity = mactivity;
    }

    /**
     * Builds the ad from the context passed here, not the stored one. The load is asynchronous, so
     * the ad is not ready when this method returns.
     */
    public void requestIntrestial_handler(Context cont) {
        interstitialAd = new InterstitialAd(cont, cont.getString(R.string.facebook_int));
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial only if it has loaded by now.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Loads a native ad and, once it has loaded, puts it into the activity's container1.
     */
    public void shownative_ad() {
        nativeAd = new NativeAd(activity, activity.getString(R.string.facebook_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                LinearLayout container = activity.findViewById(R.id.container1);
                // Drops a callback for any ad other than the current one, such as an earlier
                // request that a later call of shownative_ad replaced.
                if (ad != nativeAd) {
                    return;
                }
                // Inflated without attaching, so that container can be emptied first and the ad
                // then added as its only child.
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, container, false);
                ImageView icon = adLayout.findViewById(R.id.native_ad_icon);
                TextView title = adLayout.findViewById(R.id.native_ad_title);
                Button callToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
                LinearLayout adChoices = adLayout.findViewById(R.id.ad_choices_container);
                title.setText(nativeAd.getAdvertiserName());
                callToAction.setText(nativeAd.getAdCallToAction());
                adChoices.addView(new AdOptionsView(activity, nativeAd, adLayout));
                // Only the title and the call-to-action button are listed as clickable; the media
                // view and the icon are passed for the ad to fill.
                nativeAd.registerViewForInteraction(adLayout, (MediaView) adLayout.findViewById(R.id.native_ad_media), icon, Arrays.<View>asList(title, callToAction));
                // Clearing first means a second load replaces the earlier ad rather than stacking
                // below it.
                container.removeAllViews();
                container.addView(adLayout);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A failed load leaves container1 as it was.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is set before loading, so no callback can arrive while it is missing.
        nativeAd.loadAd();
    }
}
