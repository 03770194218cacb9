/* Plain stand-in for the ad service (com.google.android.gms.ads): no network, every load gives a blank ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A load completes a moment later on the main looper; show() displays nothing and uses the ad up. */
public class InterstitialAd {
	private static final long LOAD_MILLISECONDS = 500;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InterstitialAd.this.mLoaded = true;
				if (InterstitialAd.this.mAdListener != null) {
					InterstitialAd.this.mAdListener.onAdLoaded();
				}
			}
		}, LOAD_MILLISECONDS);
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		this.mLoaded = false;
	}
}
