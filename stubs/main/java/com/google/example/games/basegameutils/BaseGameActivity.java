// Stand-in for the Play Games sign-in activity: a user-started sign-in always succeeds, after
// the call, on the main looper.
package com.google.example.games.basegameutils;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class BaseGameActivity extends Cocos2dxActivity {
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private boolean mSignedIn = false;

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	public void beginUserInitiatedSignIn() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mSignedIn = true;
				onSignInSucceeded();
			}
		});
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
