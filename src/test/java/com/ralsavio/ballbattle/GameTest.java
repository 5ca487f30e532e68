/*
 * Checks the activity's non-ad work: lifecycle calls to the engine, the ad views and analytics;
 * Play Games scores and leaderboards; the rate button and the menu-key check. Each test builds its
 * own activity. It reads the results from the stubs' log lines and from Robolectric's started
 * intents and toasts, running the main looper wherever a result is posted.
 */
package com.ralsavio.ballbattle;

import static com.ralsavio.ballbattle.StartTest.count;
import static com.ralsavio.ballbattle.StartTest.idle;
import static com.ralsavio.ballbattle.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.vungle.publisher.AdConfig;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static final String FLURRY = "FlurryAgent";

	private static BallBattle start() {
		return Robolectric.buildActivity(BallBattle.class).setup().get();
	}

	@Test
	public void lifecycleStartsResumesAndReleases() {
		ActivityController<BallBattle> controller = Robolectric.buildActivity(BallBattle.class).setup();
		BallBattle activity = controller.get();
		// The More Apps and rewarded video loads that were asked for at start have already
		// arrived.
		assertTrue(Chartboost.hasMoreApps("Game Screen"));
		assertTrue(Chartboost.hasRewardedVideo("Main Menu"));
		assertTrue(logged(FLURRY, "onStartSession YOUR_FLURRY_API_KEY"));
		// While the activity is started, the engine helper points at it.
		assertSame(activity, Cocos2dxHelper.sCocos2dxActivity);
		assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		// Each of the two AdViews, the banner and the medium rectangle, logs one resume.
		assertEquals(2, count("AdView", "resume"));
		assertEquals(1, count("cocos2dcpp", "nativeOnResume()"));

		controller.pause().stop();
		// Runs the work posted by pause and stop before it is checked.
		idle();
		// Stopping clears the helper's reference to the activity.
		assertNull(Cocos2dxHelper.sCocos2dxActivity);
		assertEquals(1, count("cocos2dcpp", "nativeOnPause()"));
		assertEquals(2, count("AdView", "pause"));
		assertTrue(logged(FLURRY, "onEndSession"));

		// The "Leaderboard" interstitial is asked for on the first start only.
		controller.restart().resume().pause().stop().destroy();
		assertEquals(1, count("chartboost----------------", "Loading Interstitial---onStart()"));
		// destroy is logged once for each of the two AdViews.
		assertEquals(2, count("AdView", "destroy"));
		// The app's listener is expected to be gone after destroy, so playing an ad directly logs
		// no completed view.
		activity.vunglePub.playAd(new AdConfig());
		assertFalse(logged("vungleDefaultListener----------", "wasSuccessfulView"));
	}

	@Test
	public void scoresWaitForSignInThenGoToLeaderboards() {
		BallBattle activity = start();
		// Before sign-in, scores are held and not sent.
		BallBattle.submitScore(0, 70);
		BallBattle.submitScore(0, 60);
		BallBattle.submitScore(2, 80);
		assertFalse(logged("Games", "submitScore"));
		// Sign-in succeeds on the main looper; idle runs it, and the held scores go out.
		activity.beginUserInitiatedSignIn();
		idle();
		assertTrue(logged("Games", "submitScore YOUR_LEADERBOARD_ID_0 = 70"));
		assertTrue(logged("Games", "submitScore YOUR_LEADERBOARD_ID_2 = 80"));
		// One score per leaderboard is sent: 70 for board 0, while 60 is not sent.
		assertEquals(2, count("Games", "submitScore"));
		BallBattle.submitScore(1, 90);
		// Once signed in, a score goes out at once.
		assertTrue(logged("Games", "submitScore YOUR_LEADERBOARD_ID_1 = 90"));
	}

	@Test
	public void leaderboardOpensAfterSignInOnce() {
		BallBattle activity = start();
		BallBattle.showLeaderboard(1);
		// Not signed in, so nothing opens at once.
		assertNull(shadowOf(activity).getNextStartedActivity());
		idle();
		// After idle the leaderboard opens, though this test never began a sign-in itself.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("YOUR_LEADERBOARD_ID_1", intent.getStringExtra("leaderboardId"));
		activity.beginUserInitiatedSignIn();
		idle();
		// Signing in later does not open the leaderboard a second time.
		assertNull(shadowOf(activity).getNextStartedActivity());

		BallBattle.showLeaderboard(2);
		assertEquals("YOUR_LEADERBOARD_ID_2", shadowOf(activity).getNextStartedActivity().getStringExtra("leaderboardId"));
		// -1 asks for the list of all leaderboards.
		BallBattle.showLeaderboard(-1);
		assertEquals("com.google.android.gms.games.SHOW_ALL_LEADERBOARDS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void analyticsEventsReachFlurry() {
		start();
		BallBattle.logEvent_ExchangeClicked();
		BallBattle.logEvent_SkinGet(11);
		BallBattle.logEvent_Rate(12);
		BallBattle.logEvent_RateCancel(13);
		BallBattle.logEvent_RateSuccess(14);
		BallBattle.logEvent_ChallengeRecord(15);
		BallBattle.logEvent_GameModeChoose(16);
		BallBattle.logEvent_GameContinue(17);
		assertTrue(logged(FLURRY, "logEvent_ExchangeClicked"));
		assertTrue(logged(FLURRY, "logEvent_SkinGet = 11"));
		assertTrue(logged(FLURRY, "logEvent_Rate ClickTimes = 12"));
		assertTrue(logged(FLURRY, "logEvent_RateCancel ClickTimes = 13"));
		assertTrue(logged(FLURRY, "logEvent_RateSuccess ClickTimes = 14"));
		assertTrue(logged(FLURRY, "logEvent_ChallengeRecord Level = 15"));
		assertTrue(logged(FLURRY, "logEvent_GameModeChoose GameMode = 16"));
		assertTrue(logged(FLURRY, "logEvent_GameContinue GameMode = 17"));
	}

	@Test
	public void rateOpensMarketElseToast() {
		BallBattle activity = start();
		BallBattle.rateApp();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.poem.ballsbattle", intent.getDataString());
		// Robolectric now throws ActivityNotFoundException for any intent that no activity
		// resolves, so the market link fails.
		shadowOf(activity.getApplication()).checkActivities(true);
		BallBattle.rateApp();
		// The failure is caught and shown as a toast.
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuKeyFollowsViewConfiguration() {
		start();
		// The answer follows ViewConfiguration's permanent menu key flag both ways.
		ShadowViewConfiguration.setHasPermanentMenuKey(true);
		assertTrue(BallBattle.hasPermentKey());
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		assertFalse(BallBattle.hasPermentKey());
	}
}
