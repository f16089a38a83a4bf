package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soalcpns.soalskbskdtkptiutwk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity as the launcher does and prints what the screen then shows.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Idles the main looper until a dialog or toast shows, or the time is up. */
    public static void idleUntilShown(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (ShadowDialog.getLatestDialog() == null && ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void start() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntilShown(20000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.tv_message)).getText());
            System.out.println("Update button visible: "
                    + (dialog.findViewById(R.id.bt_Update).getVisibility() == View.VISIBLE));
            System.out.println("Not now button visible: "
                    + (dialog.findViewById(R.id.bt_notnow).getVisibility() == View.VISIBLE));
        } else if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        } else {
            System.out.println("No dialog came");
        }
    }
}
