/*
 * Runs a cocos2d-x game inside an Android activity and connects it to Chartboost, AdMob, Unity
 * Ads, Vungle, Flurry analytics and Google Play Games leaderboards. onCreate starts the ad SDKs,
 * and the lifecycle callbacks pass start, resume, pause, stop and destroy on to those SDKs, to
 * Flurry sessions and, through the GL thread, to native code. Public static methods reach the live
 * activity through sInstance, which onResume sets, and move view or SDK work onto the UI thread.
 * Coins earned from ads go back to native code on the GL thread through nativeOnAdRewardDismissed.
 * Scores and leaderboard requests made while signed out are kept in fields and replayed in
 * onSignInSucceeded.
 */
package com.ralsavio.ballbattle;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.poem.ballsbattle.R;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class BallBattle extends BaseGameActivity {
	static {
		// Loaded when the class is first initialised, before any instance exists, so the native
		// methods declared at the end are bound before the lifecycle callbacks call them.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Log tag shared by the Chartboost delegate, onStart, showChartboostInterstitial and
	 * onMoreClicked.
	 */
	private static final String TAG = "chartboost----------------";
   	protected Chartboost mChartboost;
   	private static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CHARTBOOST_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	private static final String ADMOB_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
	private static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	
	private static final String UNITYADS_ID = "YOUR_UNITYADS_GAME_ID";
	private static final String Vungle_ID = "YOUR_VUNGLE_APP_ID";
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	
	private static final String REFERRER_GOOGLE_PLAY = "market://details?id=";
	/**
	 * Coins passed to showRewardDialog after a completed rewarded video from Chartboost, Unity Ads
	 * or Vungle. The amount the SDK reports is not used.
	 */
	private static final int REWARDEDCOINSNUM = 50;
	
	protected AdView mAdMobBanner;
	protected AdView mAdMobMRect;
	
	/**
	 * Set by onMoreClicked and read by didCacheMoreApps. If the More Apps screen was not cached at
	 * tap time, it opens as soon as the cache arrives. The flag is cleared after that show and in
	 * didCloseMoreApps.
	 */
	static boolean isClickMoreButton = false;
	/**
	 * While true, onStart shows one Chartboost interstitial and then clears the flag. Only
	 * addChartboostAds sets it back to true, so the interstitial appears on the first start after
	 * each onCreate.
	 */
	boolean isNeedShowChartboostInterstitial = true;
	
	
	/**
	 * Assigned in onResume and read by every static method. Those methods need the first onResume
	 * to have run, and after a recreate they act on the most recently resumed activity.
	 */
	private static BallBattle sInstance;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		addChartboostAds();
		addAdMob();
		addUnityAds();
		addVungleAds();
	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static boolean hasPermentKey(){
		// On API 14 and above this asks ViewConfiguration for the current activity. Older devices
		// always report true. It depends on sInstance, so it needs a prior onResume.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) ? ViewConfiguration.get(sInstance).hasPermanentMenuKey() : true;
	}
	
	//**************Ads and analytics Start********************//
	
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The chooser below requests 5, 6 and 5 bits of red, green and blue, no alpha, a 16-bit
    	// depth buffer and an 8-bit stencil buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// BallBattle should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void updateActivityView() {
		// Immersive full screen: hide status and navigation bars
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}


	private void addChartboostAds() {
		// Catches Error as well as Exception, so a missing or failing Chartboost SDK does not
		// abort onCreate before the AdMob, Unity Ads and Vungle setup that follows.
		try {
			Chartboost.startWithAppId(this, CHARTBOOST_APPID, CHARTBOOST_APPSIGNATURE);
			Chartboost.setDelegate(delegate);
			Chartboost.onCreate(this);
			isNeedShowChartboostInterstitial = true;
		}  catch (Exception|Error e) {
		}
	}
		
	private void addAdMob() {
		try {
			// The banner is added at bottom centre and the medium rectangle at the centre,
			// starting as GONE until showAdMobMRect(true). Both use the banner unit id. If
			// anything throws, the rest of the block is skipped; onResume, onPause and onDestroy
			// null-check the two views for that case.
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			mAdMobBanner = new AdView(this);
			mAdMobBanner.setAdSize(AdSize.BANNER);
			mAdMobBanner.setAdUnitId(ADMOB_ID);
			mAdMobBanner.loadAd(new AdRequest.Builder().build());
			addContentView(mAdMobBanner, adParams);
			
			adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			adParams.gravity = Gravity.CENTER;
			mAdMobMRect = new AdView(this);
			mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
			mAdMobMRect.setAdUnitId(ADMOB_ID);
			mAdMobMRect.setVisibility(View.GONE);
			mAdMobMRect.loadAd(new AdRequest.Builder().build());
			addContentView(mAdMobMRect, adParams);
			
			// The interstitial begins preloading at once under mPreloadAdListener, which reloads
			// it after each close and retries failed loads.
			mInterstitialAd = new InterstitialAd(this);
		    mInterstitialAd.setAdUnitId(ADMOB_INTER_ID);
		    mInterstitialAd.setAdListener(mPreloadAdListener);
		    mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
		catch (Exception e) {
		}
	}
	
	private void addUnityAds() {
		// Not wrapped in try, unlike the Chartboost and AdMob setup. onResume binds Unity Ads to
		// this activity and listener again on every resume.
		UnityAds.init(this, UNITYADS_ID, unityAdsListener);
		UnityAds.changeActivity(this);
	}

	private void addVungleAds() {
		// vunglePub is filled from VunglePub.getInstance() when the instance is constructed, so it
		// is ready here. The listener is removed again in onDestroy.
		vunglePub.init(this, Vungle_ID);
	    vunglePub.setEventListeners(vungleDefaultListener);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Caches More Apps at "Game Screen" and a rewarded video at "Main Menu". These are the
			// locations that onMoreClicked and _interShowRewardedVideo later check and show.
			Chartboost.onStart(this);
			Log.i(TAG, "Preloading More apps Ad---onStart()");
			Chartboost.cacheMoreApps("Game Screen");
			Chartboost.cacheRewardedVideo("Main Menu");
	    	if(isNeedShowChartboostInterstitial) {
	    		Log.i(TAG, "Loading Interstitial---onStart()");
				Chartboost.showInterstitial("Leaderboard");
				isNeedShowChartboostInterstitial = false;
			}
			// Each start opens a Flurry session, and onStop closes it.
			FlurryAgent.onStartSession(getApplicationContext(), FLURRY_ID);
		} catch (Exception|Error e) {
		}
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
		Chartboost.onResume(this);
		// Reassigned on every resume so the static methods always target the activity in the
		// foreground.
		sInstance = this;
		
		// KITKAT is the first API level with SYSTEM_UI_FLAG_IMMERSIVE_STICKY. The flags are
		// reapplied on every resume.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        updateActivityView();
	    }
		// Set here and cleared in onPause, so the helper sees an activity only while it is
		// resumed.
		Cocos2dxHelper.sCocos2dxActivity = this;
		if (mAdMobBanner != null)
			mAdMobBanner.resume();
		if (mAdMobMRect != null)
			mAdMobMRect.resume();
		// Native resume runs on the GL thread, the same thread that onPause uses for
		// nativeOnPause.
		this.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	nativeOnResume();
            }
        });

		// Unity Ads keeps a reference to an activity, so it is pointed at this one again on each
		// resume along with its listener.
		UnityAds.changeActivity(this);
		UnityAds.setListener(unityAdsListener);
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Every key, not only Back, is first offered to Chartboost. When Chartboost returns
			// false the key goes to the GL view; otherwise, or if Chartboost throws, the key is
			// reported as handled.
			if (!Chartboost.onBackPressed()) {
				return mGLSurfaceView.onKeyDown(keyCode, event);
			}
		} catch (Exception|Error e) {
			return true;
		}
		return true;
	}
    
    @Override
    protected void onPause() {    	
    	super.onPause();
    	// Cleared before native pause is queued, matching the assignment in onResume.
    	Cocos2dxHelper.sCocos2dxActivity = null;
		if (mAdMobBanner != null)
			mAdMobBanner.pause();
		if (mAdMobMRect != null)
			mAdMobMRect.pause();
		Chartboost.onPause(this);
		this.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	nativeOnPause();
            }
        });
    }
    
	@Override
	protected void onStop() {
		super.onStop();
		try {
			Chartboost.onStop(this);
			FlurryAgent.onEndSession(getApplicationContext());
		} catch (Exception|Error e) {
		}
	}

	@Override
	protected void onDestroy() {
		// The ad views are destroyed and the Vungle listener removed before super.onDestroy.
		// Chartboost is told afterwards, inside its own try block.
		if (mAdMobBanner != null)
			mAdMobBanner.destroy();
		if (mAdMobMRect != null)
			mAdMobMRect.destroy();
		vunglePub.removeEventListeners(vungleDefaultListener);
		super.onDestroy();
		try {
			Chartboost.onDestroy(this);
		} catch (Exception|Error e) {
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		try {
			// If an interstitial is on screen, close it.
			//otherwise continue as normal.
			if (!Chartboost.onBackPressed())
				super.onBackPressed();
		} catch (Exception|Error e) {
		}
	}
	
	/**
	 * Most callbacks only log, and every should* callback returns true, so Chartboost may request
	 * and display at every location. Only didCacheMoreApps, didCloseMoreApps and
	 * didCompleteRewardedVideo change state or grant coins.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {

		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
			return true;
		}

		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location : "null") + " Error: " + error.name());
		}

		@Override
		public void didDismissInterstitial(String location) {
			Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));
		}

		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));
		}

		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL: " + (location != null ? location : "null"));
		}

		@Override
		public void didDisplayInterstitial(String location) {
			Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));
		}
		
		@Override
		public boolean shouldRequestMoreApps(String location) {
			Log.i(TAG, "SHOULD REQUEST MORE APPS: " + (location != null ? location : "null"));
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps(String location) {
			Log.i(TAG, "SHOULD DISPLAY MORE APPS: " + (location != null ? location : "null"));
			return true;
		}

		@Override
		public void didFailToLoadMoreApps(String location,
				CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD MOREAPPS " + (location != null ? location : "null") + " Error: " + error.name());
		}

		@Override
		public void didCacheMoreApps(String location) {
			Log.i(TAG, "DID CACHE MORE APPS: " + (location != null ? location : "null") + " isClickMoreButton: " + isClickMoreButton);
			// A pending tap is served once the cache arrives. Clearing the flag keeps later
			// caches, such as the one started in didCloseMoreApps, from reopening the screen.
			if(isClickMoreButton) {
				Chartboost.showMoreApps("Game Screen");
				isClickMoreButton = false;
			}
		}

		@Override
		public void didDismissMoreApps(String location) {
			Log.i(TAG, "DID DISMISS MORE APPS " + (location != null ? location : "null"));
		}

		@Override
		public void didCloseMoreApps(String location) {
			// Clears any pending tap and starts a new cache, so the next tap can show the screen
			// straight from cache.
			isClickMoreButton = false;
			Log.i(TAG, "DID CLOSE MORE APPS: " + (location != null ? location : "null"));
			//Preload more apps screen when closed.
			Log.i(TAG, "Preloading More apps Ad---didCloseMoreApps()");
			Chartboost.cacheMoreApps("Game Screen");
		}

		@Override
		public void didClickMoreApps(String location) {
			Log.i(TAG, "DID CLICK MORE APPS: " + (location != null ? location : "null"));
		}

		@Override
		public void didDisplayMoreApps(String location) {
			Log.i(TAG, "DID DISPLAY MORE APPS: " + (location != null ? location : "null"));
		}

		@Override
		public void didFailToRecordClick(String uri,
				CBError.CBClickError error) {
			Log.i(TAG, "DID FAILED TO RECORD CLICK " + (uri != null ? uri : "null") 
													+ ", error: "+ error.name());	
		}

		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));
			return true;
		}
		
		@Override
		public void didCacheRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'",location != null ? location : "null"));
		}

		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
					location != null ? location : "null", error.name()));
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", location != null ? location : "null"));
		}

		@Override
		public void didClickRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", location != null ? location : "null"));
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
					location != null ? location : "null", reward));
			// Grants REWARDEDCOINSNUM rather than the reward argument.
			BallBattle.showRewardDialog(REWARDEDCOINSNUM);
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
			Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
		}

		@Override
		public void willDisplayVideo(String location) {
			Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
		}

	};
    
	/**********************Admob Start************************/
    
    protected int mPreLoadAdMobIntCount = 0;
    /**
     * The single AdMob interstitial. Its listener alternates between mPreloadAdListener and
     * mShowAdListener, and both reload it after a close.
     */
    protected InterstitialAd mInterstitialAd;

    /**
     * Installed at setup and after every close. It keeps an ad loading in the background and
     * counts consecutive failed loads in mPreLoadAdMobIntCount.
     */
    protected AdListener mPreloadAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Only a successful load resets the failure count, which re-enables the retries below.
            mPreLoadAdMobIntCount = 0;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
			// Starts a fresh load after each close so the next show call can find an ad already
			// loaded.
			mInterstitialAd.setAdListener(mPreloadAdListener);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The post-increment compares the old value. Counts 0, 1 and 2 each retry, giving
            // three reloads after the first failure. A fourth failure sees 3, stops retrying, and
            // leaves the count at 4 until a load succeeds.
            if (mPreLoadAdMobIntCount++ < 3)
            	mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    };

    /**
     * showAdMobInterstitial installs this listener when it has to request an ad on demand. Failed
     * loads are not retried here. On close it restores the preload listener and starts another
     * load.
     */
    protected AdListener mShowAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
			mInterstitialAd.setAdListener(mPreloadAdListener);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    };
    
    /**********************Admob End************************/
    
    /**********************UnityAds Start********************/
    private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
		
		@Override
		public void onVideoStarted() {
			Log.w("Unityads---------","onVideoStarted");
		}
		
		@Override
		public void onVideoCompleted(String rewardItemKey, boolean skipped) {
			Log.w("Unityads---------","onVideoCompleted");
			// Grants the coins for every completed callback, whatever skipped holds.
			BallBattle.showRewardDialog(REWARDEDCOINSNUM);
		}
		
		@Override
		public void onShow() {
			Log.w("Unityads---------","onShow");
		}
		
		@Override
		public void onHide() {
			Log.w("Unityads---------","onHide");
		}
		
		@Override
		public void onFetchFailed() {
			Log.w("Unityads---------","onFetchFailed");
		}
		
		@Override
		public void onFetchCompleted() {
			Log.w("Unityads---------","onFetchCompleted");
		}
	};
	
	/**********************UnityAds End**********************/
	
	/**********************Vungle Start********************/
	final VunglePub vunglePub = VunglePub.getInstance();
	/**
	 * Vungle callbacks mostly log. onAdEnd grants coins only when wasSuccessfulView is true.
	 */
	private final EventListener vungleDefaultListener = new EventListener() {
       
		@Deprecated
		@Override
	    public void onVideoView(boolean isCompletedView, 
	    						int watchedMillis, 
	    						int videoDurationMillis){
			Log.w("vungleDefaultListener----------","onVideoView");
		}
	    
		@Override
	    public void onAdStart(){
			Log.w("vungleDefaultListener----------","onAdStart");
		}
	    @Override
	    public void onAdUnavailable(String reason){
			Log.w("vungleDefaultListener----------","onAdUnavailable??????" + reason);
		}
	    
	    @Override
	    public void onAdEnd(boolean wasSuccessfulView, 
	    					boolean wasCallToActionClicked){
	    	Log.w("vungleDefaultListener----------","wasSuccessfulView:" + wasSuccessfulView +
	    			"  wasCallToActionClicked:" + wasCallToActionClicked);
	    	if(wasSuccessfulView)
			   	BallBattle.showRewardDialog(REWARDEDCOINSNUM);
	    }
	    
		@Override
	    public void onAdPlayableChanged(boolean isAdPlayable){
			Log.d("vungleDefaultListener---------","isAdPlayable:"+isAdPlayable);
			// The log is posted to the UI thread, so it appears after the callback returns.
			runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                Log.w("vungleDefaultListener----------","onAdPlayableChanged");
	            }
	        });
		}
	};
    /**********************Vungle End********************/
    
	
	int rewardedVideoCount = 0;
	/**
	 * Picks the rewarded-video network by rotation. The counter is incremented before the switch,
	 * so the first call gives 1 (Unity Ads), the second 2 (Vungle) and the third 0 (Chartboost).
	 */
	public static void _interShowRewardedVideo()
    {
		Log.w("-----------","--cocos2d-x---------showUnityAdsRewardedVideostgarttttt*************777777777777");
		sInstance.rewardedVideoCount ++;
		// Show cyle is 3: UnityAds - Vungle - Chartboost - UnityAds - Vungle - Chartboost - ...
		switch (sInstance.rewardedVideoCount%3) {
		// A case breaks only after it shows an ad. Otherwise control falls into the next case, and
		// then into default. For example, with a count of 2, Vungle not playable and no Chartboost
		// video, control reaches default, which tries Unity Ads first.
		case 1:
			if(UnityAds.canShow() && UnityAds.setZone("rewardedVideo")) {
				Log.w("-----------","-----------showUnityAdsRewardedVideo");
				FlurryAgent.logEvent("-----------showUnityAdsRewardedVideo");
				UnityAds.show();
				break;
			}
		case 2:
			if (sInstance.vunglePub.isAdPlayable()) {
				AdConfig overrideConfig = new AdConfig();
				overrideConfig.setIncentivized(true);
		        sInstance.vunglePub.playAd(overrideConfig);
		        Log.w("-----------","-----------showVungleRewardedVideo");
		        FlurryAgent.logEvent("-----------showVungleRewardedVideo");
				break;
	        }
		case 0:
			if (Chartboost.hasRewardedVideo("Main Menu")) {
				Log.w("-----------","-----------showChartboostRewardedVideo");
				FlurryAgent.logEvent("-----------showChartboostRewardedVideo");
				Chartboost.showRewardedVideo("Main Menu");
				break;
			}
		default:
		{
			
			Log.w("showRewardedVideo","-----------rewardedVideoCount:"+sInstance.rewardedVideoCount);
			// Integer division rounds the count down to a multiple of ten, so 27 is logged as 20
			// and the event names fall into buckets of ten.
			FlurryAgent.logEvent("showRewardedVideo switch end-----------rewardedVideoCount:"+sInstance.rewardedVideoCount/10*10);
			// While the switch end, prefer to UnityAds
			if(UnityAds.canShow() && UnityAds.setZone("rewardedVideo")) {
				Log.w("-----------","----------2-showUnityAdsRewardedVideo");
				FlurryAgent.logEvent("----------2-showUnityAdsRewardedVideo");
				UnityAds.show();
			} else if (sInstance.vunglePub.isAdPlayable()) {
				AdConfig overrideConfig = new AdConfig();
				overrideConfig.setIncentivized(true);
		        sInstance.vunglePub.playAd(overrideConfig);
		        Log.w("-----------","----------2-showVungleRewardedVideo");
		        FlurryAgent.logEvent("----------2-showVungleRewardedVideo");
			} else if(Chartboost.hasRewardedVideo("Main Menu")) {
				Log.w("-----------","----------2-showChartboostRewardedVideo");
				FlurryAgent.logEvent("----------2-showChartboostRewardedVideo");
				Chartboost.showRewardedVideo("Main Menu");
			} else {
				// No rewarded video available: fall back to an interstitial that rewards a few coins.
				Log.w("showRewardedVideo-------------","no-RewardedVideo----------call-ShowAdmobInterstitial()");
				FlurryAgent.logEvent("no-RewardedVideo-----------rewardedVideoCount:"+sInstance.rewardedVideoCount/10*10);
				// Makes the next interstitial shown by showAdMobInterstitial grant 3 coins in
				// place of the missing video reward.
				showRewardCoins = true;
				showAdMobInterstitial();
			}
			break;
		}
		}
    }
	
	// For showAdMobInterstitial() reward 3 coins
	private static boolean showRewardCoins = false;
	
	/**
	 * Posts the native callback to the GL thread, passing the amount unchanged. Callers use
	 * REWARDEDCOINSNUM or 3.
	 */
	public static void showRewardDialog(final int reward){
		sInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				BallBattle.nativeOnAdRewardDismissed(reward);
			}
		});
	}
	
	public static int getAdMobBannerHeight() {
		// Returns the banner's laid-out height in pixels, which is 0 until the first layout pass.
		return sInstance.mAdMobBanner.getHeight();
    }
	
	public static void setAdMobBannerPosition(final boolean top) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reuses the FrameLayout params created in addAdMob and changes only the gravity.
				// Setting them again makes the banner lay out at the new edge.
				FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) sInstance.mAdMobBanner.getLayoutParams();
				adParams.gravity = top ? (Gravity.TOP | Gravity.CENTER_HORIZONTAL) : (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				sInstance.mAdMobBanner.setLayoutParams(adParams);
			}
		});
    }
	
	public static void showAdMobBanner(final boolean show) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sInstance.mAdMobBanner.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
    }
	
	public static void showAdMobMRect(final boolean show) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sInstance.mAdMobMRect.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
    }
	
	int showInterstitialCount = 0;
	/**
	 * The counter and every ad call run on the UI thread inside the posted Runnable. A count of 1,
	 * 2 or 3 prefers AdMob, and a count of 0 (every fourth call) prefers Chartboost.
	 */
	public static void showAdMobInterstitial() {
		Log.w("showAdMobInterstitial","---------entry");
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run () {
		        sInstance.showInterstitialCount ++;
		        // AdMob three calls out of four, Chartboost on every fourth call;
		        // when AdMob is not loaded yet it falls through to Chartboost.
		        switch (sInstance.showInterstitialCount%4) {
					case 1:
					case 2:
					case 3:
						if (sInstance.mInterstitialAd.isLoaded()) {
				        	sInstance.mInterstitialAd.show();
				        	// Coins are granted as soon as an ad is shown, and the flag is cleared
				        	// so a single request yields a single grant.
				        	if (BallBattle.showRewardCoins) {
								showRewardDialog(3);
								BallBattle.showRewardCoins = false;
							}
				        	FlurryAgent.logEvent("-----------showAdMobInterstitial");
							break;
				        }
			        	// No AdMob ad is loaded, so a load starts under mShowAdListener. With no
			        	// break, control then falls into case 0 to try Chartboost in this same
			        	// call.
			        	sInstance.mInterstitialAd.setAdListener(sInstance.mShowAdListener);
			        	sInstance.mInterstitialAd.loadAd(new AdRequest.Builder().build());
					case 0:
						if(Chartboost.hasInterstitial("Leaderboard")){
							Chartboost.showInterstitial("Leaderboard");
							if (BallBattle.showRewardCoins) {
								showRewardDialog(3);
								BallBattle.showRewardCoins = false;
							}
							FlurryAgent.logEvent("-----------showChartboostInterstitial");
							Log.w("showInterstitial","---------ChartboostInterstitial Displayed");
						} else{
							// Starts caching at "Leaderboard" for a later call, then tries AdMob
							// as the second choice.
							Chartboost.cacheInterstitial("Leaderboard");
							Log.w("showInterstitial","---------ChartboostInterstitial not ready for display.");
							if (sInstance.mInterstitialAd.isLoaded()) {
					        	sInstance.mInterstitialAd.show();
					        	FlurryAgent.logEvent("-----2------showAdMobInterstitial");
					        	Log.w("showInterstitial","----2-----showAdMobInterstitial ");
					        	if (BallBattle.showRewardCoins) {
									showRewardDialog(3);
									BallBattle.showRewardCoins = false;
								}
					        } else {
					        	Log.w("showInterstitial","-----2----AppLovinInterstitial not ready for display.\nPlease check SDK key or internet connection.");
					        	if(Chartboost.hasInterstitial("Leaderboard")) {
					    			Chartboost.showInterstitial("Leaderboard");
					    			if (BallBattle.showRewardCoins) {
										showRewardDialog(3);
										BallBattle.showRewardCoins = false;
									}
					    			Log.w("showInterstitial","----2-----ChartboostInterstitial Displayed");
					    			FlurryAgent.logEvent("-----2------showChartboostInterstitial");
					    		} else {
					    			Chartboost.cacheInterstitial("Leaderboard");
					    			Log.w("showInterstitial","-----2----ChartboostInterstitial not ready for display.");
					    		}
					        }
						}
						break;
					default:
						break;
				}
				
			}
		});
		 
	}
	
	/**
	 * Always calls showInterstitial at "Level Complete". The cache check only chooses the log
	 * text.
	 */
	public static void showChartboostInterstitial() {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
		    		String toastStr = "Loading Interstitial";
		    		if(Chartboost.hasInterstitial("Level Complete")){
		    			toastStr = "Loading Interstitial From Cache";
		    		}
		    		Log.i(TAG, toastStr);
		    		Chartboost.showInterstitial("Level Complete");
		    	} catch (Exception|Error e) {
		    	}
			}
		});
	}
    
    public static void rateApp() {
    	sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String referrer = REFERRER_GOOGLE_PLAY + sInstance.getPackageName();
				intent.setData(Uri.parse(referrer));
				try{
					sInstance.startActivity(intent);
				}catch (Exception e) {
			         Toast.makeText(sInstance, "Market Not Work",Toast.LENGTH_LONG).show();
				}
			}
		});
	}
    
    public static void onMoreClicked(){
    	// Set before showMoreApps, so if nothing is cached yet, didCacheMoreApps opens the screen
    	// once the cache arrives.
    	isClickMoreButton = true;
    	try {
    		String toastStr = "Loading More Apps";
    		if(Chartboost.hasMoreApps("Game Screen")) {
    			toastStr = "Loading More Apps From Cache";
    		}
    		Log.i(TAG, toastStr);
    		Chartboost.showMoreApps("Game Screen");
    	} catch (Exception|Error e) {
    	}
    }
	
	//*************Game Service****************//
    private boolean mToShowLeaderboard = false;
    /**
     * Leaderboard to open after sign-in; -1 opens the list of all leaderboards.
     */
    private int mToShowLeaderboardType = -1;
    /**
     * Best unsent score for each leaderboard type, with -1 meaning none is pending. The type
     * indexes both this array and R.array.highscore, so it must be 0, 1 or 2.
     */
    private int[] mHighScore = {-1,-1,-1};
    
	public static void submitScore(final int type, final int score) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("cocos2d-x submit score", "type is " + type);
				if (!sInstance.isSignedIn()) {
					// Store in memory until use sign in
					if (sInstance.mHighScore[type] < score) {
						// Only a higher score replaces the stored one. For example, storing 40 and
						// then 25 for type 1 leaves 40 pending.
						sInstance.mHighScore[type] = score;
					}
        		} else {
        			Games.Leaderboards.submitScore(sInstance.getApiClient(),
        					sInstance.getResources().getStringArray(R.array.highscore)[type],
        					score);
        			
        			// Submitting while signed in clears any pending score for that type.
        			sInstance.mHighScore[type] = -1;
        		}
			}
		});
    }
    
    public static void showLeaderboard(final int type) {
    	sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("cocos2d-x show leaderboard", "run type is " + type);
				if (!sInstance.isSignedIn()) {
					sInstance.mToShowLeaderboard = true;
					sInstance.mToShowLeaderboardType = type;
					// The request is saved before sign-in starts, and onSignInSucceeded opens the
					// leaderboard afterwards.
					sInstance.beginUserInitiatedSignIn();
        		} else {
        			// A negative type opens all leaderboards; 0 or more selects one by its index
        			// in R.array.highscore.
        			if (type >= 0) {
        				sInstance.startActivityForResult(Games.Leaderboards
        					.getLeaderboardIntent(sInstance.getApiClient(),
        							sInstance.getResources().getStringArray(R.array.highscore)[type]), 0);
        			} else {
        				sInstance.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(
        						sInstance.getApiClient()), 0);
        			}
        		}
			}
		});
    }
    
    @Override
    public void onSignInSucceeded() {
    	
    	Log.w("cocos2d-x signin succesded", "hight score length" + mHighScore.length);
    	
    	// Submit the scores stored while signed out
    	for (int i = 0; i < mHighScore.length; i++) {
    		// Submits every type with a pending score of 0 or more, using the same
    		// index-to-leaderboard mapping as submitScore.
    		if (mHighScore[i] >= 0) {
    			Games.Leaderboards.submitScore(getApiClient(),
    					sInstance.getResources().getStringArray(R.array.highscore)[i],
    					mHighScore[i]);
    		}
    	}
    	
    	if (mToShowLeaderboard) {
    		if (mToShowLeaderboardType >= 0) {
				startActivityForResult(Games.Leaderboards
					.getLeaderboardIntent(getApiClient(),
							sInstance.getResources().getStringArray(R.array.highscore)[mToShowLeaderboardType]), 0);
			} else {
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(
						getApiClient()), 0);
			}
    		// Reset after opening, so a later sign-in without a new request opens nothing.
    		mToShowLeaderboard = false;
    		mToShowLeaderboardType = -1;
    	}
    }
    
    /**
     * Does nothing, so pending scores and any saved leaderboard request stay until a later sign-in
     * succeeds.
     */
    @Override
    public void onSignInFailed() {
    }
    
    

	//**************Flurry Analytics Start********************//
	
	//----------1.ExchangeClicked-----------
	public static void logEvent_ExchangeClicked(){
		// Each event name includes its parameter value, so every distinct value is logged under
		// its own Flurry event name.
		FlurryAgent.logEvent("------------------logEvent_ExchangeClicked");
	}
	//----------2.SkinGet---------------------
	public static void logEvent_SkinGet(final int skin_type){
		FlurryAgent.logEvent("------------------logEvent_SkinGet = " + skin_type);
	}
	//----------3.Rate-------------------
	public static void logEvent_Rate(final int click_times){
		FlurryAgent.logEvent("------------------logEvent_Rate ClickTimes = " + click_times);
	}
	//----------4.Rate Cancel-------------------
	public static void logEvent_RateCancel(final int click_times){
		FlurryAgent.logEvent("------------------logEvent_RateCancel ClickTimes = " + click_times);
	}
	//----------5.Rate Success-------------------
	public static void logEvent_RateSuccess(final int click_times){
		FlurryAgent.logEvent("------------------logEvent_RateSuccess ClickTimes = " + click_times);
	}
	//----------6.Challenge Record Breaking-------------------
	public static void logEvent_ChallengeRecord(final int level){
		FlurryAgent.logEvent("------------------logEvent_ChallengeRecord Level = " + level);
	}
	//----------7.Game Mode Choose-------------------
		public static void logEvent_GameModeChoose(final int game_mode){
			FlurryAgent.logEvent("------------------logEvent_GameModeChoose GameMode = " + game_mode);
	}
	//----------8.Game Continue-------------------
	public static void logEvent_GameContinue(final int game_mode){
		FlurryAgent.logEvent("------------------logEvent_GameContinue GameMode = " + game_mode);
	}
	
	/**
	 * Implemented in the cocos2dcpp library loaded by the static block. This class calls all three
	 * on the GL thread through runOnGLThread.
	 */
	public static native void nativeOnAdRewardDismissed(int reward);
	public static native void nativeOnPause();
	public static native void nativeOnResume();

}
