// Stand-in for AdMob's banner view: an empty View of the ad size that logs its calls, tag "AdView".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mAdSize.width * density), Math.round(mAdSize.height * density));
	}

	/**
	 * Only logs the call here; AdMob's loadAd requests and displays an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		log("loadAd");
	}

	public void resume() {
		log("resume");
	}

	public void pause() {
		log("pause");
	}

	public void destroy() {
		log("destroy");
	}

	private void log(String call) {
		Log.i("AdView", call + " " + mAdUnitId + " " + mAdSize.width + "x" + mAdSize.height);
	}
}
