// Plain stand-in for the AppLovin SDK, an ad service that is not rebuilt here: loads no banner.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView {
	public AppLovinAdView(AppLovinAdSize size, Context context) {
	}

	public void loadNextAd() {
	}
}
