// Plain stand-in for the AppLovin SDK, an ad service that is not rebuilt here.
package com.applovin.sdk;

public class AppLovinAdSize {
	public static final AppLovinAdSize BANNER = new AppLovinAdSize();
}
