/*
 * A Robolectric round trip of DataManager on lovescannerdata.db. The test saves two friends, lists
 * all friends and the active ones, and finds a friend by id. It then updates that friend through a
 * second save and deletes it, checking the counts after each step.
 */
package micro.usb.mouse.settings.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private final DataManager dataManager = new DataManager();

    @Before
    public void openDatabase() {
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication()).setDatabaseName("lovescannerdata.db").create());
    }

    @Test
    public void friendsAreStoredFoundUpdatedAndDeleted() {
        Myfriend ann = new Myfriend("Ann", "Lee", true);
        ann.setViolence("3/5");
        Myfriend bob = new Myfriend("Bob", "Ray", false);
        Long annId = dataManager.saveMyFriend(ann);
        dataManager.saveMyFriend(bob);

        assertEquals(2, dataManager.findAllFriends().size());
        List<Myfriend> active = dataManager.findAllActiveFriends();
        assertEquals(1, active.size());
        // Ann is the only active friend, so the single active row must carry the id her save
        // returned.
        assertEquals(annId, active.get(0).getId());

        Myfriend found = dataManager.findMyFriend(annId);
        assertEquals("Ann Lee", found.fullName());
        // The "3/5" set before saving does not come back on reload, so violence is not one of the
        // stored values.
        assertNull(found.getViolence());
        // An id 100 past Ann's has no row and gives null rather than throwing.
        assertNull(dataManager.findMyFriend(annId + 100));

        found.active = false;
        // Saving a loaded friend again updates it in place: the same id comes back and the count
        // stays 2.
        assertEquals(annId, dataManager.saveMyFriend(found));
        assertEquals(2, dataManager.findAllFriends().size());
        assertFalse(dataManager.findMyFriend(annId).active);
        assertEquals(0, dataManager.findAllActiveFriends().size());

        dataManager.deleteMyFriend(found);
        assertNull(dataManager.findMyFriend(annId));
        // Only Bob is left after the delete.
        assertEquals(1, dataManager.findAllFriends().size());
    }
}
