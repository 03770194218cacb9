/* Plain stand-in for the ad service (com.google.android.gms.ads): no network, every load gives a blank ad. */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
