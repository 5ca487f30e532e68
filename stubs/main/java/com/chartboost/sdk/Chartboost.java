// Stand-in for Chartboost's SDK: interstitials, More Apps screens and rewarded videos, cached per
// location. A load arrives on the activity's main looper after the call. An interstitial or More
// Apps screen stays open until the back key closes it; a rewarded video plays through at once.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final int INTERSTITIAL = 0;
	private static final int MORE_APPS = 1;
	private static final int REWARDED_VIDEO = 2;

	private static Activity sActivity;
	private static ChartboostDelegate sDelegate;
	private static final Set<String> sCached = new HashSet<String>();
	private static int sOpenKind = -1;
	private static String sOpenLocation;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		// A new start begins with an empty cache and no screen open.
		sActivity = activity;
		sCached.clear();
		sOpenKind = -1;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		sDelegate = delegate;
	}

	public static void onCreate(Activity activity) {
		sActivity = activity;
	}

	public static void onStart(Activity activity) {
		sActivity = activity;
	}

	public static void onResume(Activity activity) {
		sActivity = activity;
	}

	public static void onPause(Activity activity) {
		sActivity = activity;
	}

	public static void onStop(Activity activity) {
		sActivity = activity;
	}

	public static void onDestroy(Activity activity) {
		sActivity = activity;
	}

	public static void cacheInterstitial(String location) {
		if (sDelegate.shouldRequestInterstitial(location))
			load(INTERSTITIAL, location);
	}

	public static void cacheMoreApps(String location) {
		if (sDelegate.shouldRequestMoreApps(location))
			load(MORE_APPS, location);
	}

	public static void cacheRewardedVideo(String location) {
		load(REWARDED_VIDEO, location);
	}

	public static boolean hasInterstitial(String location) {
		return sCached.contains(INTERSTITIAL + location);
	}

	public static boolean hasMoreApps(String location) {
		return sCached.contains(MORE_APPS + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return sCached.contains(REWARDED_VIDEO + location);
	}

	public static void showInterstitial(String location) {
		if (!hasInterstitial(location)) {
			cacheInterstitial(location);
		} else if (sDelegate.shouldDisplayInterstitial(location)) {
			open(INTERSTITIAL, location);
			sDelegate.didDisplayInterstitial(location);
		}
	}

	public static void showMoreApps(String location) {
		if (!hasMoreApps(location)) {
			cacheMoreApps(location);
		} else if (sDelegate.shouldDisplayMoreApps(location)) {
			open(MORE_APPS, location);
			sDelegate.didDisplayMoreApps(location);
		}
	}

	public static void showRewardedVideo(String location) {
		if (!hasRewardedVideo(location)) {
			cacheRewardedVideo(location);
		} else if (sDelegate.shouldDisplayRewardedVideo(location)) {
			sCached.remove(REWARDED_VIDEO + location);
			sDelegate.willDisplayVideo(location);
			sDelegate.didDisplayRewardedVideo(location);
			// No dashboard sets a reward here, so the video reports none.
			sDelegate.didCompleteRewardedVideo(location, 0);
			sDelegate.didCloseRewardedVideo(location);
			sDelegate.didDismissRewardedVideo(location);
		}
	}

	/** Closes the open interstitial or More Apps screen; false when none is open. */
	public static boolean onBackPressed() {
		if (sOpenKind < 0)
			return false;
		int kind = sOpenKind;
		sOpenKind = -1;
		if (kind == INTERSTITIAL) {
			sDelegate.didCloseInterstitial(sOpenLocation);
			sDelegate.didDismissInterstitial(sOpenLocation);
		} else {
			sDelegate.didCloseMoreApps(sOpenLocation);
			sDelegate.didDismissMoreApps(sOpenLocation);
		}
		return true;
	}

	private static void open(int kind, String location) {
		sCached.remove(kind + location);
		sOpenKind = kind;
		sOpenLocation = location;
	}

	private static void load(final int kind, final String location) {
		new Handler(sActivity.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				sCached.add(kind + location);
				if (kind == INTERSTITIAL)
					sDelegate.didCacheInterstitial(location);
				else if (kind == MORE_APPS)
					sDelegate.didCacheMoreApps(location);
				else
					sDelegate.didCacheRewardedVideo(location);
			}
		});
	}
}
