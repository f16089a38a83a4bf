/*
 * Tests the message dialog. It shows an alert with the given title and message and sets a success
 * or fail icon from the Boolean flag, or no icon when the flag is null. It closes when OK is
 * pressed.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.soalcpns.soalskbskdtkptiutwk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes a Boolean so a test can pass null; the dialog is read back as the latest alert
     * Robolectric recorded.
     */
    private AlertDialog show(Boolean success) {
        new MessageDialog().show(activity, "Saved", "Added to favorites", success);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsTitleMessageIconAndClosesOnOk() {
        AlertDialog dialog = show(true);
        assertTrue(dialog.isShowing());
        assertEquals("Saved", shadowOf(dialog).getTitle());
        assertEquals("Added to favorites", shadowOf(dialog).getMessage());
        assertEquals(R.drawable.success, shadowOf(dialog).getIconId());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismiss posted by the click run on the main looper before the dialog's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void iconFollowsSuccess() {
        assertEquals(R.drawable.fail, shadowOf(show(false)).getIconId());
        assertEquals(0, shadowOf(show(null)).getIconId());
    }
}
