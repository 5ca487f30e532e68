// Stand-in for Unity Ads: a fetch arrives on the activity's main looper after the call, and a shown video
// plays through at once, then the next one is fetched.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;

public final class UnityAds {
	private static Activity sActivity;
	private static IUnityAdsListener sListener;
	private static String sZoneId;
	private static boolean sCanShow = false;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		sActivity = activity;
		sListener = listener;
		fetch();
	}

	public static void changeActivity(Activity activity) {
		sActivity = activity;
	}

	public static void setListener(IUnityAdsListener listener) {
		sListener = listener;
	}

	public static boolean setZone(String zoneId) {
		if (zoneId == null || zoneId.isEmpty())
			return false;
		sZoneId = zoneId;
		return true;
	}

	public static boolean canShow() {
		return sCanShow;
	}

	public static boolean show() {
		if (!sCanShow)
			return false;
		sCanShow = false;
		sListener.onShow();
		sListener.onVideoStarted();
		sListener.onVideoCompleted(sZoneId, false);
		sListener.onHide();
		fetch();
		return true;
	}

	private static void fetch() {
		new Handler(sActivity.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				sCanShow = true;
				sListener.onFetchCompleted();
			}
		});
	}
}
