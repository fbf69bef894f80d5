/*
 * Robolectric tests of the scanner screen with three saved friends, two of them active. The first
 * test moves the fake clock ahead and expects one ResultFragment dialog for each active friend,
 * each filled with a name, a score and two yes/no answers. It then closes one result and starts a
 * new search. The second test shows that going back first leaves no results. The third samples
 * randomPosition for its margin range.
 */
package micro.usb.mouse.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.watchme.otg.micro.usb.mouse.settings.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import micro.usb.mouse.settings.models.DataManager;
import micro.usb.mouse.settings.models.Myfriend;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    @Before
    public void saveFriends() {
        // Runs before each test, so every scanner starts with Ann and Bob active and Cy inactive.
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication()).setDatabaseName("lovescannerdata.db").create());
        DataManager dataManager = new DataManager();
        dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        dataManager.saveMyFriend(new Myfriend("Bob", "Ray", true));
        dataManager.saveMyFriend(new Myfriend("Cy", "Doe", false));
    }

    @Test
    public void scanShowsAResultForEachActiveFriendThenNewSearch() {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        View newSearch = scanner.findViewById(R.id.btnNewSearch);
        assertEquals(View.INVISIBLE, newSearch.getVisibility());
        // Setting up the scanner logs one interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("AppLovin").size());

        // Moves the looper's fake clock 20 s ahead, which the test takes to be enough for each
        // delayed result to show. No real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        List<String> names = new ArrayList<>();
        List<String> yesNo = Arrays.asList(scanner.getString(R.string.terrorist_popup_yes), scanner.getString(R.string.terrorist_popup_no));
        for (ResultFragment result : results(scanner)) {
            View view = result.getView();
            String name = ((TextView) view.findViewById(R.id.tvFriendName)).getText().toString();
            names.add(name);
            assertEquals(scanner.getString(R.string.a_terrorist_found) + " : " + name, shadowOf(result.getDialog()).getTitle());
            // Accepts one digit from 0 to 5 followed by "/5", such as "3/5".
            assertTrue(((TextView) view.findViewById(R.id.tvFriendViolence)).getText().toString().matches("[0-5]/5"));
            assertTrue(yesNo.contains(((TextView) view.findViewById(R.id.tvFriendBomb)).getText().toString()));
            assertTrue(yesNo.contains(((TextView) view.findViewById(R.id.tvFriendKill)).getText().toString()));
        }
        // Fragments come back in no fixed order, so the names are sorted before the comparison. Cy
        // Doe is inactive and must not appear.
        names.sort(null);
        assertEquals(Arrays.asList("Ann Lee", "Bob Ray"), names);
        assertEquals(View.VISIBLE, newSearch.getVisibility());

        results(scanner).get(0).getView().findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK closes that dialog, and the idle lets its removal commit, so 2 results become 1.
        assertEquals(1, results(scanner).size());

        newSearch.performClick();
        // A new search finishes this screen and starts a fresh ScannerActivity in its place.
        assertTrue(scanner.isFinishing());
        assertEquals(ScannerActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backCancelsThePendingResults() {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Back is pressed before any delayed result is due, and the 20 s idle below then shows
        // that none appears.
        scanner.onBackPressed();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, results(scanner).size());
        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.btnNewSearch).getVisibility());
    }

    @Test
    public void randomPositionKeepsItsMarginsInsideTheSize() {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            // Margins must lie between a tenth and a half of each size: for 1100 × 2200, left is
            // 100 to 550 and top is 200 to 1100. Fifty draws sample the random range.
            RelativeLayout.LayoutParams params = scanner.randomPosition(1100, 2200);
            assertTrue(params.leftMargin >= 100 && params.leftMargin <= 550);
            assertTrue(params.topMargin >= 200 && params.topMargin <= 1100);
        }
    }

    private static List<ResultFragment> results(ScannerActivity scanner) {
        List<ResultFragment> results = new ArrayList<>();
        // The fragment manager can hold other fragments too, so only ResultFragment instances are
        // kept.
        for (Fragment fragment : scanner.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResultFragment) {
                results.add((ResultFragment) fragment);
            }
        }
        return results;
    }
}
