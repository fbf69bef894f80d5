// Plain stand-in for the AppLovin SDK, an ad service that is not rebuilt here: shows no ad, and
// logs one line where the app would show an interstitial.
package com.applovin.adview;

import android.util.Log;

public class AppLovinInterstitialAdDialog {
	public void show() {
		Log.i("AppLovin", "interstitial shown");
	}
}
