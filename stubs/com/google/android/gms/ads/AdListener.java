/* Plain stand-in for the ad service (com.google.android.gms.ads): no network, every load gives a blank ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(final int pErrorCode) {
	}
}
