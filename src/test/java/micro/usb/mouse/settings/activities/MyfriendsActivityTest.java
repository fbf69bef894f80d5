/*
 * Robolectric tests of the friends list screen against SQLite: adding from the menu, editing by
 * tapping a row, starring with the row button, and deleting until the list is empty. Each test
 * seeds rows through DataManager, opens the activity, and drives the list's AsyncTask by hand. The
 * executor installed before each test holds background work until load() runs it. The main looper
 * is then idled so the result reaches the UI. The form is read as the fragment tagged "TAG" once
 * its transaction has run, and interstitials are counted from log lines.
 */
package micro.usb.mouse.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.watchme.otg.micro.usb.mouse.settings.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import micro.usb.mouse.settings.models.DataManager;
import micro.usb.mouse.settings.models.Myfriend;

@RunWith(RobolectricTestRunner.class)
public class MyfriendsActivityTest {
    private final DataManager dataManager = new DataManager();
    /**
     * Queues submitted tasks and runs none until runAll(), so the loading dialog can be seen open
     * before the load finishes.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private MyfriendsActivity activity;
    private ListView list;

    @Before
    public void openDatabase() {
        // Opens lovescannerdata.db, the file the launcher test expects, before any DataManager
        // call or activity in the test touches it.
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication()).setDatabaseName("lovescannerdata.db").create());
        // Must run before openList(): the activity starts its AsyncTask during setup(), and the
        // task has to land in background for load() to run it.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @Test
    public void addFriendFromTheMenuAfterAnEmptyFirstName() {
        openList();
        assertEquals(0, list.getCount());
        // Opening the empty list on its own already logs one interstitial.
        assertEquals(1, interstitials());

        shadowOf(activity).clickMenuItem(R.id.action_add_friend);
        SaveFriendFragment form = form();
        assertEquals(activity.getString(R.string.form_add_friend_title), shadowOf(form.getDialog()).getTitle());
        // In add mode the delete button is hidden but still takes its space in the layout.
        assertEquals(View.INVISIBLE, form.getView().findViewById(R.id.btnDelete).getVisibility());

        ((EditText) form.getView().findViewById(R.id.etLastname)).setText("Lee");
        form.getView().findViewById(R.id.btnSave).performClick();
        // With an empty first name, only that field gets an error. The dialog stays open and
        // nothing is written, as the next checks show.
        assertEquals(activity.getString(R.string.invalid_name), ((EditText) form.getView().findViewById(R.id.etFirstname)).getError());
        assertNull(((EditText) form.getView().findViewById(R.id.etLastname)).getError());
        assertTrue(form.getDialog().isShowing());
        assertEquals(0, dataManager.findAllFriends().size());

        ((EditText) form.getView().findViewById(R.id.etFirstname)).setText("Ann");
        ((CheckBox) form.getView().findViewById(R.id.cbActivated)).setChecked(true);
        form.getView().findViewById(R.id.btnSave).performClick();
        // A successful save starts a reload, so load() must run it before the row text is checked.
        load();
        Myfriend saved = dataManager.findAllFriends().get(0);
        assertEquals("Ann Lee", saved.fullName());
        assertTrue(saved.active);
        assertEquals("Ann Lee", rowName(0));
        // Worked count: 1 from opening the list plus 1 from this first save gives 2.
        assertEquals(2, interstitials());
    }

    @Test
    public void editAFriendFromItsRow() {
        // Seeded before openList so that the first load already shows the row.
        dataManager.saveMyFriend(new Myfriend("Ann", "Lee", false));
        openList();

        tapRow(0);
        SaveFriendFragment form = form();
        assertEquals(activity.getString(R.string.form_update_friend_title), shadowOf(form.getDialog()).getTitle());
        EditText firstname = form.getView().findViewById(R.id.etFirstname);
        assertEquals("Ann", firstname.getText().toString());
        assertEquals("Lee", ((EditText) form.getView().findViewById(R.id.etLastname)).getText().toString());
        assertFalse(((CheckBox) form.getView().findViewById(R.id.cbActivated)).isChecked());

        firstname.setText("Anna");
        form.getView().findViewById(R.id.btnSave).performClick();
        load();
        // Still one row: saving from the edit form updates the existing friend instead of
        // inserting a new one.
        assertEquals(1, dataManager.findAllFriends().size());
        assertEquals("Anna Lee", dataManager.findAllFriends().get(0).fullName());
        assertEquals("Anna Lee", rowName(0));
    }

    @Test
    public void starAFriendFromItsRowButton() {
        Long id = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", false));
        openList();
        assertEquals(R.drawable.favori_off, star(0));
        // A one-element array lets the anonymous observer change a count that the test reads
        // afterwards.
        final int[] refreshes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });

        list.getChildAt(0).findViewById(R.id.btnFriendFavori).performClick();
        // Runs the work posted by the click, including the toast and the list refresh, before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the tap refreshes the list once, and redrawing its rows asks for no more
        assertEquals(1, refreshes[0]);
        assertTrue(dataManager.findMyFriend(id).active);
        assertEquals(activity.getString(R.string.message_friend_added), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favori_on, star(0));

        list.getChildAt(0).findViewById(R.id.btnFriendFavori).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dataManager.findMyFriend(id).active);
        assertEquals(activity.getString(R.string.message_friend_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favori_off, star(0));
    }

    @Test
    public void deleteFriendsUntilTheListIsEmpty() {
        dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));
        openList();
        assertEquals(2, list.getCount());

        tapRow(0);
        form().getView().findViewById(R.id.btnDelete).performClick();
        load();
        // Row 0 was Ann Lee, so after the delete Bob Ray moves up to row 0.
        assertEquals(1, list.getCount());
        assertEquals("Bob Ray", rowName(0));
        // the 1st save or delete shows an interstitial, the 2nd and 3rd do not
        assertEquals(2, interstitials());

        tapRow(0);
        form().getView().findViewById(R.id.btnDelete).performClick();
        load();
        assertEquals(0, list.getCount());
        assertEquals(0, dataManager.findAllFriends().size());
        // Still 2, which is 1 from opening plus 1 from the first delete.
        assertEquals(2, interstitials());
    }

    private void openList() {
        activity = Robolectric.buildActivity(MyfriendsActivity.class).setup().get();
        list = activity.findViewById(R.id.lvShowFriendElement);
        load();
    }

    /** Runs the list's background load, then its result on the UI thread, behind the loading dialog. */
    private void load() {
        // Assumes the last dialog shown is the list's ProgressDialog; if a different dialog came
        // last, the cast fails.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Runs the task's background work. Its result is posted to the main looper, which the idle
        // below delivers, and that closes the dialog.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    private SaveFriendFragment form() {
        // Idling lets the pending fragment transaction commit first; before that,
        // findFragmentByTag does not find the form.
        shadowOf(Looper.getMainLooper()).idle();
        return (SaveFriendFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    /** A touch on the row's name, as a finger would give it. */
    private void tapRow(int position) {
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later, both 5 px inside the row's top-left corner so they hit
        // that row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        // ListView turns the UP into a click through delayed posts, so the fake clock is moved a
        // second ahead instead of just idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String rowName(int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvFriendName)).getText().toString();
    }

    private int star(int position) {
        // The shadow records the resource the background was inflated from, so it can be compared
        // with the R.drawable ids.
        return shadowOf(list.getChildAt(position).findViewById(R.id.btnFriendFavori).getBackground()).getCreatedFromResId();
    }

    private int interstitials() {
        // Each show() of the interstitial dialog logs one line under this tag, so the count equals
        // the number of interstitials shown.
        return ShadowLog.getLogsForTag("AppLovin").size();
    }
}
