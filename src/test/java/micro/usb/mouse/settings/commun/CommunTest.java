/*
 * Robolectric tests of the Commun helpers. getFace must give a non-null result for the app's
 * context. getPreferenceValue reads the default SharedPreferences, first with nothing stored and
 * then after writing one value of each kind. The third argument selects the kind: "i" gives an
 * int, "b" a boolean, "f" a float, "l" a long, and "s" and "si" both give strings.
 */
package micro.usb.mouse.settings.commun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getFaceLoadsTheFontFromTheAssets() {
        assertNotNull(Commun.getFace(context));
    }

    @Test
    public void getPreferenceValueReadsEachTypeWithItsDefault() {
        assertEquals("", Commun.getPreferenceValue(context, "s", "s"));
        // Unset, "si" gives the string "0" and not the int 0 that "i" gives.
        assertEquals("0", Commun.getPreferenceValue(context, "si", "si"));
        assertEquals(0, Commun.getPreferenceValue(context, "i", "i"));
        assertEquals(false, Commun.getPreferenceValue(context, "b", "b"));
        assertEquals(0f, Commun.getPreferenceValue(context, "f", "f"));
        assertEquals(0L, Commun.getPreferenceValue(context, "l", "l"));

        // commit() writes synchronously, so the reads that follow already see these values.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("s", "text").putString("si", "7").putInt("i", 3)
                .putBoolean("b", true).putFloat("f", 1.5f).putLong("l", 9L).commit();
        assertEquals("text", Commun.getPreferenceValue(context, "s", "s"));
        assertEquals("7", Commun.getPreferenceValue(context, "si", "si"));
        assertEquals(3, Commun.getPreferenceValue(context, "i", "i"));
        assertEquals(true, Commun.getPreferenceValue(context, "b", "b"));
        assertEquals(1.5f, Commun.getPreferenceValue(context, "f", "f"));
        assertEquals(9L, Commun.getPreferenceValue(context, "l", "l"));
        // With "x" as the third argument, the stored "text" is not returned, nor the "" default:
        // the result is null.
        assertNull(Commun.getPreferenceValue(context, "s", "x"));
    }
}
