/*
 * Lists the stored friends and lets the user add, edit or delete one through a dialog. onCreate
 * starts loadData, which reads every friend from DataManager on a worker thread and then, back on
 * the main thread, binds them to the list with a click handler that opens SaveFriendFragment for
 * the tapped entry. The add menu item opens the same dialog with id 0. After a save or delete, the
 * dialog calls onDialogClick, which may show an interstitial ad and then reloads the list. Every
 * load shares the one progress dialog field.
 */
package micro.usb.mouse.settings.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

import micro.usb.mouse.settings.models.DataManager;
import micro.usb.mouse.settings.models.Myfriend;
import micro.usb.mouse.settings.models.MyfriendListAdapter;

/**
 * Implementing SaveFriendListener is required, because SaveFriendFragment casts its host to it in
 * onAttach.
 */
public class MyfriendsActivity extends FragmentActivity implements SaveFriendFragment.SaveFriendListener {

    /**
     * Replaced on the worker thread in doInBackground and read on the main thread in
     * onPostExecute.
     */
    private List<Myfriend> friends = new ArrayList<>();
    private ListView listView;
    private MyfriendListAdapter adapter;
    private Context context;
    private ProgressDialog dialog;
    private DataManager dataManager;
    /**
     * Counts the save and delete actions that come back from the dialog; it is compared against
     * adsNumber in onDialogClick.
     */
    private int adsCounter = 0;
    private int adsNumber = 3;
    private AppLovinInterstitialAdDialog interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);

         context = this;

         dataManager = new DataManager();

         dialog = new ProgressDialog(context);

        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER,this);
        adView.loadNextAd();

        // The interstitial is also shown once each time this activity is created, before any
        // dialog action.
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.show();


        listView = ( ListView ) findViewById( R.id.lvShowFriendElement );
        new loadData().execute("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.friends, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_add_friend){
            DialogFragment dialog = new SaveFriendFragment();
            Bundle bundle = new Bundle();
            // When the lookup for this id finds nothing, SaveFriendFragment treats the form as a
            // new friend and hides its delete button.
            bundle.putLong("friend_id", 0);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "TAG");
            return true;
        } else{
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDialogClick(DialogFragment dialog) {

        // Show the interstitial ad on every adsNumber-th dialog action
        if (adsCounter % adsNumber == 0){
            interstitialAd.show();
        }

        adsCounter++;

        // Reloading from storage makes the list show the change the dialog just saved or deleted.
        new loadData().execute("");

    }

    /**
     * Fetches friends off the main thread and updates the list and the progress dialog on the main
     * thread.
     */
    private class loadData extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute(){
            dialog.setMessage(getResources().getString(R.string.loading_message));
            dialog.show();
        }

        @Override
        protected String doInBackground( String... params ){

            // A new list is fetched on every run rather than updating the existing one.
            friends = dataManager.findAllFriends();

            return null;
        }

        @Override
        protected void onCancelled() {
            dialog.dismiss();
        }

        @Override
        protected void onPostExecute( String res ){
            dialog.dismiss();

            // An empty list is shown too, so deleting the last friend clears the rows.
            if(friends != null) {

                 // Each load builds a fresh adapter and listener, so the rows always come from the
                 // latest fetch.
                 adapter = new MyfriendListAdapter(context, friends);

                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // this will hold the current clicked item
                        Myfriend data = (Myfriend) listView.getItemAtPosition(position);
                        DialogFragment dialog = new SaveFriendFragment();
                        Bundle bundle = new Bundle();
                        // Passing the stored id makes SaveFriendFragment load this friend and open
                        // in update mode.
                        bundle.putLong("friend_id", data.getId());
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "TAG");
                    }
                });


            }

        }

    }
}
