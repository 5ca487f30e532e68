/*
 * Checks the views and ad networks the activity has right after start. It also holds the log and
 * looper helpers that the other tests import statically.
 */
package com.ralsavio.ballbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsWithGlViewAdsAndNetworks() {
		BallBattle activity = Robolectric.buildActivity(BallBattle.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// In the content view's children, in order: the engine's frame layout holding the GL view,
		// the banner at the bottom, then the hidden medium rectangle in the center.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity.mAdMobBanner, content.getChildAt(1));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
		assertSame(activity.mAdMobMRect, content.getChildAt(2));
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) activity.mAdMobMRect.getLayoutParams()).gravity);
		assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());

		// Each network's first load has arrived by the time setup returns.
		assertTrue(logged("chartboost----------------", "DID CACHE MORE APPS: Game Screen isClickMoreButton: false"));
		assertTrue(logged("Unityads---------", "onFetchCompleted"));
		assertTrue(logged("vungleDefaultListener---------", "isAdPlayable:true"));
		assertFalse(activity.isFinishing());
	}

	/**
	 * Runs every task now due on the main looper, which is where the stubs post their loads and
	 * the app's GL-thread work.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean logged(String tag, String text) {
		return count(tag, text) > 0;
	}

	/** How many lines logged under the tag contain the text. */
	static int count(String tag, String text) {
		int count = 0;
		// Matching is by substring, so "submitScore" counts every score line. Robolectric resets
		// the log between tests, which makes counts start afresh in each test.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				count++;
		return count;
	}
}
