/*
 * Hosts the libGDX game inside an Android activity and overlays an ad banner along the bottom of
 * the screen. It also manages a full-screen interstitial ad and can open a store link. The game
 * calls the four request methods at the end of the file, and each posts a message to a Handler.
 * Because those Handlers are created with the activity, they run their work on the main thread,
 * where views and ads may be touched.
 */
package com.sytetor.game.popstarcode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PopStarActivity extends AndroidApplication implements IActivityRequestHandler {
	private static final String TAG = "PopActivity";
	private AdView adView;
    protected InterstitialAd interstitial;
    
    /**
     * Message codes shared by all four handlers, where showing is 1 and hiding is 0.
     */
    private final int HIDE_ADS = 0;
    private final int SHOW_ADS = 1;
    
	/**
	 * Shows or hides the banner by changing its visibility, so layout and ad state stay intact
	 * while it is hidden.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_ADS:
				adView.setVisibility(View.GONE);
				break;
			case SHOW_ADS:
			    adView.setVisibility(View.VISIBLE);
				break;
			}
		}
		
	};
	/**
	 * A hide message is ignored here, so showFullAds(false) does nothing.
	 */
	protected Handler handlerFull = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_ADS:
				break;
			case SHOW_ADS:					 
					displayInterstitial();				 
				break;
			}
		}
		
	};
	protected Handler handlerReload = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_ADS:
				break;
			case SHOW_ADS:					 
					ReloadAds();				 
				break;
			}
		}
		
	};
	protected Handler handlerDigg = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_ADS:
				break;
			case SHOW_ADS:					 
					startDigg();				 
				break;
			}
		}
		
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// The platform is set before the game object is built so that the game can read it during
		// construction.
		PopStarPower.platform = PopStarPower.Platform.Android;
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();		
		cfg.useAccelerometer = false;
		cfg.useCompass = false;		    
		cfg.useWakelock = true;
        // The game view is added to the layout first, and the banner second. The banner therefore
        // draws on top of the game instead of shrinking it.
        View gameView = initializeForView(new PopStarPower(this),cfg);      

		RelativeLayout layout = new RelativeLayout(this);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		
		// Create an interstitial ad object
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		 
		// One request is reused to load both the banner and the first interstitial.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
		 
		adView.loadAd(adRequest);

		interstitial.loadAd(adRequest);

		RelativeLayout.LayoutParams adLayoutParams  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		// Add the game view and the banner at the bottom
		layout.addView(gameView);
		layout.addView(adView, adLayoutParams);
		setContentView(layout);

	}
	

	public void displayInterstitial() {

		// If the ad has not finished loading, the call only logs and shows nothing. A later call
		// can still succeed.
		if (interstitial.isLoaded()) {
		    interstitial.show();
		}else{
			Log.d(TAG, "not load Ads");
		}

	}
	public void ReloadAds() {
		// A fresh object replaces the old interstitial. Until its load completes,
		// displayInterstitial will only log.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		 
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();

		interstitial.loadAd(adRequest);

	}

	public void startDigg() {
		try {
			// Opens the store link with whatever app handles it. If no app can handle it, a long
			// toast shows the fallback text instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PopStarPower.LINK_GOOGLEPLAY)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, PopStarPower.LINK_GOOGLEPLAY_NONE, Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

	@Override
	public void showAds(boolean show) {
		// Any thread may call this, and the message is handled later on the main thread.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
	@Override
	public void showFullAds(boolean show) {
		handlerFull.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}	 
	@Override
	public void reloadAds(boolean show) {
		handlerReload.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
	@Override
	public void showDigg(boolean show) {
		handlerDigg.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
}
