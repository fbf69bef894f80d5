/*
 * Robolectric tests of how the app opens. The first test resolves the launcher intent from the
 * package manager and checks that it names SplashScreenActivity. It then builds that activity and
 * polls until the splash starts another activity, checking that it waited and handed over. The
 * second test clicks both main-screen buttons and reads the activity each one starts.
 */
package micro.usb.mouse.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.watchme.otg.micro.usb.mouse.settings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheDatabaseAndThenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        long start = System.currentTimeMillis();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The file must already exist right after setup(), so the splash opens the database during
        // its own lifecycle, before any delay.
        assertTrue(app.getDatabasePath("lovescannerdata.db").exists());
        // The loop below only peeks at the started intent, which leaves it queued for the
        // getNextStartedActivity call that takes it.
        ShadowActivity shadow = shadowOf(splash);

        // The splash's timer runs on a real thread, then hands over to the main looper.
        while (shadow.peekNextStartedActivity() == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // start is read before buildActivity, so this checks that the handover waited at least
        // 3000 ms. The 10000 ms cap ends the loop early instead of letting a failure hang.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenOpensTheFriendsListAndTheScanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btnFriends).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check reads the
        // scanner's intent and not this one again.
        assertEquals(MyfriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnScanner).performClick();
        assertEquals(ScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
