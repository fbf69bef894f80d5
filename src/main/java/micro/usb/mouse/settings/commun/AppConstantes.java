/*
 * Holds shared integer constants for ad display counts and timing, plus the splash wait.
 */
package micro.usb.mouse.settings.commun;

public class AppConstantes {
	public static final int numberOfTimeToShowAds = 10;
	public static final int timeToShowAds = 40000;
	
	
	public static final int SPLASH_WAIT_TIME = 3000;

}
