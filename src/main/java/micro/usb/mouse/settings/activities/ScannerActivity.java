/*
 * Runs a timed scan over the active friends. For each one it picks a random delay of 1 to 10
 * seconds and fills random violence, bomb and kill values. It starts its own timer, which opens a
 * ResultFragment when that delay ends. All timers start together, and a final timer set to the sum
 * of the delays reveals the New Search button, which restarts this activity. Every timer is kept
 * in one list so Back can cancel them all.
 */
package micro.usb.mouse.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.watchme.otg.micro.usb.mouse.settings.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import micro.usb.mouse.settings.models.DataManager;
import micro.usb.mouse.settings.models.Myfriend;

public class ScannerActivity extends FragmentActivity {
    private Button btnNewSearch;
    /**
     * Holds every started timer, so onBackPressed can cancel results that have not shown yet.
     */
    private List<CountDownTimer> allCountDownTimer;
    /**
     * Sum of all per-friend delays, used as the length of the timer that reveals New Search.
     */
    private long fullTime = 0;
    private DataManager dataManager;
    private AppLovinInterstitialAdDialog interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_activity);

        dataManager = new DataManager();
        allCountDownTimer = new ArrayList<>();

        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER,this);
        adView.loadNextAd();

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        interstitialAd.show();

        btnNewSearch = (Button) findViewById(R.id.btnNewSearch);
        btnNewSearch.setVisibility(View.INVISIBLE);

        // With no active friends, no timer is started, so New Search stays hidden.
        List<Myfriend> list = dataManager.findAllActiveFriends();

        if(list != null && !list.isEmpty()) {

            fullTime = 0;

            for (Myfriend currentData: list) {

                // Each delay is 1000 to 10000 ms.
                long t = random1to10() * 1000;
                // The timers run side by side, not in turn: for delays of 3000 and 7000 ms the
                // results appear at 3 s and 7 s, and New Search appears at 10 s.
                fullTime += t;
                // completeInfo writes random values into this object before its timer starts, so
                // the dialog shows them later.
                addAfterTime(t, completeInfo(currentData));

            }

            showScanningMessage();
        }

        btnNewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting with the same intent runs onCreate again, with new delays and new
                // random values.
                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }
        });
    }

    private Myfriend completeInfo(Myfriend currentData){

        // Both labels are read from string resources, so they follow the device language.
        String yes = getResources().getString(R.string.terrorist_popup_yes);
        String no = getResources().getString(R.string.terrorist_popup_no);

        // The value is halved by integer division, so it is 0..5, e.g. 7/2 gives "3/5".
        currentData.setViolence( (random1to10()/2)+"/5" );

        // random1to10 gives 1..10, so five of its ten values are even and each answer has an even
        // chance; bomb and kill are drawn separately.
        currentData.setBomb( random1to10()%2 == 0 ? yes : no );
        currentData.setKill( random1to10()%2 != 0 ? no : yes );

        return currentData;
    }

    private void showScanningMessage(){

        // Its length is the summed delay, which is never shorter than the longest single delay, so
        // New Search shows no earlier than the last result.
        CountDownTimer countDown = new CountDownTimer(fullTime, 250) {

            public void onTick(long millisUntilFinished) {
                // not in use
            }

            public void onFinish() {

                btnNewSearch.setVisibility(View.VISIBLE);

            }
        }.start();

        allCountDownTimer.add(countDown);
    }

    private void addAfterTime(long time, final Myfriend myfriend) {
        // Each friend gets its own timer that starts now, so every delay counts from the start of
        // the scan.
        CountDownTimer countDown = new CountDownTimer(time, 250) {

            public void onTick(long millisUntilFinished) {
                // not in use
            }

            public void onFinish() {
                // Shows this friend's result once its own delay has run out.
                DialogFragment dialog = new ResultFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("myfriend", myfriend);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "TAG");
            }
        }.start();

        allCountDownTimer.add(countDown);
    }

    /**
     * Builds wrap-content layout params with a left and top margin chosen at random inside the
     * given size.
     */
    public RelativeLayout.LayoutParams randomPosition(int layoutWidth, int layoutHeight){

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = findAWidth(layoutWidth);
        params.topMargin = findAHeight(layoutHeight);

        return params;
    }

    public int findAWidth(int layoutWidth){
        // The divisor is 2..11, so for a width of 1100 the margin falls between 100 and 550.
        return layoutWidth / (new Random().nextInt(10) + 2);
    }

    public int findAHeight(int layoutHeight){
        return layoutHeight / (new Random().nextInt(10) + 2);
    }



    @Override
    public void onBackPressed() {

        // Cancelling stops any pending result dialog from trying to show after the activity is
        // left.
        for(CountDownTimer t : allCountDownTimer){
            t.cancel();
        }

        super.onBackPressed();
    }

    /**
     * nextInt(10) yields 0..9, so this returns 1..10.
     */
    private int random1to10(){
        return new Random().nextInt(10) + 1;
    }

}
