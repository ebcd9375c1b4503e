/*
 * Wraps AdMob ads for one activity. show_banner loads a banner into the activity's adView, and the
 * interstitial path requests an ad up front and shows it later if it has loaded.
 * requestIntrestial_handler must be called before showInterstitial, since it creates the
 * main-thread handler and the runnable that showInterstitial posts.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdRequestHandler {
	Activity activity;
	String banerid;
	String intrestialid;
	InterstitialAd mInterstitialAd;

	 Context ctx;
	 private Handler mHandler;
	 private Runnable displayAd;

	public AdRequestHandler(String intrId, Context mcontext, Activity mactivity) {
		super();

		ctx = mcontext;
		intrestialid = intrId;
		activity = mactivity;
	}
	/**
	 * Sets only the activity and leaves the interstitial id and context unset, so this form suits
	 * show_banner.
	 */
	public AdRequestHandler( Activity mactivity) {
		super();

		activity = mactivity;
	}

	public void loadrequestIntrestial(Context cont) {
		mInterstitialAd = new InterstitialAd(cont);
		mInterstitialAd.setAdUnitId(intrestialid);

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		// The listener only passes onAdClosed through, so no new request is made after an ad is
		// closed.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});
	}
	public void showInterstitial() {
		// Posting with a 1 ms delay runs the ad check after the caller's current work, such as
		// starting the next activity, has finished.
		mHandler.postDelayed(displayAd,1);
	}
	 public void requestIntrestial_handler(final Context ctx){
		 mHandler = new Handler(Looper.getMainLooper());
		 displayAd = new Runnable() {
		 @Override
		   public void run() {
		   ((Activity)ctx).runOnUiThread(new Runnable() {
		         @Override
		         public void run() {
		             // If the ad has not finished loading, nothing is shown and this attempt is
		             // dropped.
		             if (mInterstitialAd.isLoaded()) {
		                 mInterstitialAd.show();
		             }
		         }
		     });
		   }
		 };
		 loadrequestIntrestial(ctx);
	 }

	public void show_banner(){
		// The activity's layout must contain a view with id adView.
		AdView ad =activity.findViewById(R.id.adView);

		AdRequest adrequest = new AdRequest.Builder()


				.build();
		ad.loadAd(adrequest);
	}

}
