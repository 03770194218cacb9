/* Plain stand-in for the ad service (com.google.android.gms.ads): no network, every load gives a blank ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays blank. */
public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
