// Plain stand-in for the AppLovin SDK, an ad service that is not rebuilt here.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static final AppLovinSdk instance = new AppLovinSdk();

	public static AppLovinSdk getInstance(Context context) {
		return instance;
	}
}
