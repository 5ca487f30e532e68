// Stand-in for the game's native library cocos2dcpp: a Robolectric shadow that takes BallBattle's
// native calls and logs each one with its argument, tag "cocos2dcpp".
package com.ralsavio.ballbattle;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Calls only log; no native code runs.
 */
@Implements(BallBattle.class)
public class ShadowBallBattle extends ShadowActivity {
	private static final String TAG = "cocos2dcpp";

	@Implementation
	protected static void nativeOnAdRewardDismissed(int reward) {
		Log.i(TAG, "nativeOnAdRewardDismissed(" + reward + ")");
	}

	@Implementation
	protected static void nativeOnPause() {
		Log.i(TAG, "nativeOnPause()");
	}

	@Implementation
	protected static void nativeOnResume() {
		Log.i(TAG, "nativeOnResume()");
	}
}
