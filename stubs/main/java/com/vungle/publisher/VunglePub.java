// Stand-in for Vungle: one per process. An ad is cached on the main looper after the call, and a
// played ad is watched through at once, then the next one is cached.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final VunglePub sInstance = new VunglePub();
	private static final int VIDEO_MILLIS = 15000;

	private final List<EventListener> mListeners = new ArrayList<EventListener>();
	private boolean mAdPlayable = false;

	public static VunglePub getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId) {
		cacheAd();
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners.clear();
		mListeners.addAll(Arrays.asList(listeners));
	}

	public void removeEventListeners(EventListener... listeners) {
		mListeners.removeAll(Arrays.asList(listeners));
	}

	public boolean isAdPlayable() {
		return mAdPlayable;
	}

	public void playAd(AdConfig config) {
		if (!mAdPlayable) {
			for (EventListener listener : mListeners)
				listener.onAdUnavailable("No ad cached");
			return;
		}
		mAdPlayable = false;
		for (EventListener listener : mListeners) {
			listener.onAdStart();
			listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
			listener.onAdEnd(true, false);
		}
		cacheAd();
	}

	private void cacheAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mAdPlayable = true;
				for (EventListener listener : mListeners)
					listener.onAdPlayableChanged(true);
			}
		});
	}
}
