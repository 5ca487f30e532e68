/*
 * Drives the BallBattle activity's ad calls under Robolectric and checks their effects through the
 * log lines that the stubs and the app write, read with the count and logged helpers. Stub loads
 * and queued native calls are posted to the main looper. Each test therefore asserts once before
 * idle, for what happens at once, and again after idle, for what waits. A fresh activity is built
 * before every test, after the static click flag is reset.
 */
package com.ralsavio.ballbattle;

import static com.ralsavio.ballbattle.StartTest.count;
import static com.ralsavio.ballbattle.StartTest.idle;
import static com.ralsavio.ballbattle.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Log tag under which the app writes Chartboost delegate events; the dashes are part of the
	 * tag.
	 */
	private static final String TAG = "chartboost----------------";
	/**
	 * Log tag under which calls into native code are recorded, one line per call with its
	 * argument.
	 */
	private static final String NATIVE = "cocos2dcpp";
	private BallBattle activity;

	@Before
	public void start() {
		// The field is static, so without this reset a value set by an earlier test in the same
		// run would carry into this one.
		BallBattle.isClickMoreButton = false;
		// The loads that the stubs post during setup have arrived by the time it returns, so each
		// network starts with one ad cached.
		activity = Robolectric.buildActivity(BallBattle.class).setup().get();
	}

	@Test
	public void rewardedVideoRotatesNetworksThenFallsBackToInterstitial() {
		// With every network holding a cached video, these three calls show one rewarded video
		// each from Unity Ads, Vungle and Chartboost.
		BallBattle._interShowRewardedVideo();
		BallBattle._interShowRewardedVideo();
		BallBattle._interShowRewardedVideo();
		assertTrue(logged("FlurryAgent", "logEvent -----------showUnityAdsRewardedVideo"));
		assertTrue(logged("FlurryAgent", "logEvent -----------showVungleRewardedVideo"));
		assertTrue(logged("FlurryAgent", "logEvent -----------showChartboostRewardedVideo"));
		// The 50-coin rewards wait on the main looper, so none has reached native code yet.
		assertEquals(0, count(NATIVE, "nativeOnAdRewardDismissed(50)"));

		// Every network is used up until the main looper runs: an AdMob interstitial grants 3 coins,
		// through the GL thread's queue (the main looper here) like every native call.
		BallBattle._interShowRewardedVideo();
		assertTrue(logged("FlurryAgent", "logEvent -----------showAdMobInterstitial"));
		assertEquals(0, count(NATIVE, "nativeOnAdRewardDismissed(3)"));
		idle();
		assertEquals(1, count(NATIVE, "nativeOnAdRewardDismissed(3)"));
		// Each of the three videos queued a 50-coin reward, and this idle ran them along with the
		// 3-coin one; it also let Unity Ads and Vungle fetch their next ads.
		assertEquals(3, count(NATIVE, "nativeOnAdRewardDismissed(50)"));

		// Vungle in turn; then Chartboost has none cached, and the default block picks Unity Ads.
		BallBattle._interShowRewardedVideo();
		BallBattle._interShowRewardedVideo();
		assertEquals(2, count("FlurryAgent", "logEvent -----------showVungleRewardedVideo"));
		assertTrue(logged("FlurryAgent", "logEvent ----------2-showUnityAdsRewardedVideo"));
		BallBattle.showAdMobInterstitial();
		idle();
		// 5 is the 3 earlier 50-coin rewards plus the ones from Vungle and Unity Ads; the plain
		// interstitial call leaves the 3-coin count at 1.
		assertEquals(5, count(NATIVE, "nativeOnAdRewardDismissed(50)"));
		assertEquals(1, count(NATIVE, "nativeOnAdRewardDismissed(3)"));
	}

	@Test
	public void interstitialAlternatesAdMobAndChartboost() {
		// AdMob's interstitial loaded during setup, so this call shows it, and the stub closes it
		// at once.
		BallBattle.showAdMobInterstitial();
		assertTrue(logged("FlurryAgent", "logEvent -----------showAdMobInterstitial"));
		// The next AdMob ad is still loading: it swaps in mShowAdListener and shows Chartboost.
		BallBattle.showAdMobInterstitial();
		assertTrue(logged(TAG, "DID DISPLAY INTERSTITIAL: Leaderboard"));
		// Chartboost's interstitial stays open until back; onKeyDown returning true shows that the
		// key closed it.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		// Set to a nonzero count so that its reset by the next load can be seen.
		activity.mPreLoadAdMobIntCount = 2;
		BallBattle.showAdMobInterstitial();
		// Two shows in all: the first call and this one.
		assertEquals(2, count("FlurryAgent", "logEvent -----------showAdMobInterstitial"));
		// The close put mPreloadAdListener back: its onAdLoaded resets the retry count.
		idle();
		assertEquals(0, activity.mPreLoadAdMobIntCount);

		// The fourth call goes to Chartboost, which has none cached: it caches one and shows AdMob.
		BallBattle.showAdMobInterstitial();
		assertTrue(logged("FlurryAgent", "logEvent -----2------showAdMobInterstitial"));
		idle();
		// The cache requested by the fourth call arrives only once the looper runs.
		assertTrue(logged(TAG, "DID CACHE INTERSTITIAL 'Leaderboard"));
	}

	@Test
	public void failedPreloadRetriesThreeTimesPerStreak() {
		// Unit id that the app passes to the interstitial stub, which logs it on every loadAd.
		String load = "loadAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
		// Counted first because setup has already logged loads with this id.
		int loads = count("InterstitialAd", load);
		for (int i = 0; i < 4; i++)
			activity.mPreloadAdListener.onAdFailedToLoad(0);
		// Only three of the four failures start a reload.
		assertEquals(loads + 3, count("InterstitialAd", load));
		// The posted loads now succeed and onAdLoaded resets the retry count, so a new streak
		// begins.
		idle();
		activity.mPreloadAdListener.onAdFailedToLoad(0);
		assertEquals(loads + 4, count("InterstitialAd", load));
	}

	@Test
	public void levelCompleteInterstitialShowsFromCache() {
		// Level Complete is not cached at start, so this call only asks for a load.
		BallBattle.showChartboostInterstitial();
		assertTrue(logged(TAG, "Loading Interstitial"));
		assertFalse(logged(TAG, "DID DISPLAY INTERSTITIAL: Level Complete"));
		// Lets the load arrive; the second call then finds the ad in the cache and displays it.
		idle();
		BallBattle.showChartboostInterstitial();
		assertTrue(logged(TAG, "Loading Interstitial From Cache"));
		assertTrue(logged(TAG, "DID DISPLAY INTERSTITIAL: Level Complete"));
	}

	@Test
	public void bannerAndMediumRectangle() {
		float density = activity.getResources().getDisplayMetrics().density;
		// The banner is 50 dp high: at density 1.5 that is round(75.0) = 75 px, and at 1.0 it is
		// 50.
		assertEquals(Math.round(50 * density), BallBattle.getAdMobBannerHeight());
		BallBattle.setAdMobBannerPosition(true);
		// true moves the banner to the top, and false moves it back to the bottom, where it
		// starts.
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams()).gravity);
		BallBattle.setAdMobBannerPosition(false);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams()).gravity);
		BallBattle.showAdMobBanner(false);
		assertEquals(View.GONE, activity.mAdMobBanner.getVisibility());
		BallBattle.showAdMobMRect(true);
		assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());
		BallBattle.showAdMobMRect(false);
		assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
	}

	@Test
	public void moreAppsShowsFromCacheOrOnceLoaded() {
		BallBattle.onMoreClicked();
		// More Apps was cached during setup, so the first click displays it at once.
		assertTrue(logged(TAG, "Loading More Apps From Cache"));
		assertEquals(1, count(TAG, "DID DISPLAY MORE APPS"));
		// With More Apps open, back closes it instead of finishing the activity.
		activity.onBackPressed();
		assertTrue(logged(TAG, "DID CLOSE MORE APPS: Game Screen"));
		assertFalse(activity.isFinishing());

		// The close re-caches; asked again before that arrives, the screen opens once it is loaded.
		BallBattle.onMoreClicked();
		assertEquals(1, count(TAG, "DID DISPLAY MORE APPS"));
		idle();
		assertEquals(2, count(TAG, "DID DISPLAY MORE APPS"));
		activity.onBackPressed();
		idle();
		// The re-cache that follows this second close opens nothing, as no click is waiting.
		assertEquals(2, count(TAG, "DID DISPLAY MORE APPS"));
	}

	@Test
	public void backKeyClosesChartboostElseGoesToGlView() {
		BallBattle.onMoreClicked();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(logged(TAG, "DID DISMISS MORE APPS Game Screen"));
		// Nothing is open now, so the key is not handled here.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));

		// The content view's first child is the engine's frame layout, and the GL view is that
		// layout's first child.
		View glView = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// A View takes the pressed state from a confirm key only when it is clickable.
		glView.setClickable(true);
		// Keys other than back are passed on to the GL view.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertTrue(glView.isPressed());

		activity.onBackPressed();
		// With nothing open, back finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
