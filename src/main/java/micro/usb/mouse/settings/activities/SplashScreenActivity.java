/*
 * Splash screen that prepares the app and then hands over to MainActivity. onCreate hides the
 * title bar, shows the splash layout and initialises the ActiveAndroid database, then schedules a
 * timer for AppConstantes.SPLASH_WAIT_TIME. When the timer fires it switches to the UI thread,
 * starts MainActivity and finishes. onDestroy cancels the timer.
 */
package micro.usb.mouse.settings.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.watchme.otg.micro.usb.mouse.settings.R;

import java.util.Timer;
import java.util.TimerTask;

import micro.usb.mouse.settings.commun.AppConstantes;

public class SplashScreenActivity extends Activity {

    private Timer waitTimer;

	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState){

		// Removing default title bar
        super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splash);       
         
        // Loading database
		Configuration dbConfiguration = new Configuration.Builder(this).setDatabaseName("lovescannerdata.db").create();
        // The database is initialised here, before MainActivity starts and the screens that use
        // DataManager can be reached.
        ActiveAndroid.initialize(dbConfiguration);  
       
        // Waiting three seconds before starting the app
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            public void run() {
                // TimerTask runs on the timer's own background thread, so starting the activity is
                // moved to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                    	startMainActivity();
                    }
                });
            }
        }, AppConstantes.SPLASH_WAIT_TIME); 
        
    } 
      
    private void startMainActivity(){    	
    	Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // Finishing the splash keeps Back from MainActivity from returning to it.
        finish();
    }
    
    @Override
    protected void onDestroy() {
        // Leaving the splash before the three seconds must not open the main screen later.
        waitTimer.cancel();
        super.onDestroy();
    }
}
