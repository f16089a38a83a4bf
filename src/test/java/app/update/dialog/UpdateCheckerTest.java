/*
 * Tests the update check against a local HTTP server that answers the app's update URL with a JSON
 * config the test sets. Each case runs the config task, waits for it, idles the main looper, then
 * checks the dialog, toast, store intent or completion count. Another version asks for an update,
 * with the dialog type picking the forced or optional form. The check stays silent and completes
 * when it is off, when version and package match, when the fetch fails or when a field is missing.
 */
package app.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.AppStart;
import app.MainActivity;
import app.UpdateCallback;

import com.soalcpns.soalskbskdtkptiutwk.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private static final String PACKAGE = "com.soalcpns.soalskbskdtkptiutwk";

    private HttpServer server;
    /** What the config server answers; null answers 404. */
    private String body;
    /**
     * Counts the onComplete calls made through the callback each check installs.
     */
    private int completed;
    private Activity activity;

    @Before
    public void serveConfig() throws Exception {
        // The port of the update_config_url setting.
        URI uri = URI.create(RuntimeEnvironment.getApplication().getString(R.string.update_config_url));
        // Binds to the host and port of the app's own update URL, so the unchanged URL reaches
        // this server; the single context on / catches any path.
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells the server no body follows; an empty 200 body would take this
            // branch too.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // A plain activity hosts the dialogs and records started intents for the checks.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String config(String checkUpdate, String versionName, String packageName, int type) {
        return "{\"checkUpdate\":\"" + checkUpdate + "\",\"versionName\":\"" + versionName
                + "\",\"appPackageName\":\"" + packageName + "\",\"updateDialogType\":" + type + "}";
    }

    private UpdateChecker check(String json, String customMessage) throws Exception {
        body = json;
        UpdateChecker checker = new UpdateChecker(activity, "title", customMessage);
        // The lambda needs the cast because the field holds the wider Callback type.
        checker.callback = (UpdateCallback) () -> completed++;
        // get blocks until the background fetch ends; the result handling is posted to the main
        // looper, which the next line runs.
        checker.new ConfigLoadTask().execute(activity.getString(R.string.update_config_url))
                .get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return checker;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    private static int notNowVisibility(Dialog dialog) {
        return dialog.findViewById(R.id.bt_notnow).getVisibility();
    }

    @Test
    public void startShowsUpdateDialogForAnotherVersion() throws Exception {
        body = config("true", "2.0", PACKAGE, 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The fetch runs off the main thread, so the looper is idled in a loop until the dialog
        // shows.
        AppStart.idleUntilShown(20000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.update_question_justinfo), message(dialog));
    }

    @Test
    public void forcedUpdateHidesNotNow() throws Exception {
        // Type 1 gives the forced form: not cancelable, no not-now button, and onComplete is not
        // called while it shows.
        check(config("true", "2.0", PACKAGE, 1), null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, notNowVisibility(dialog));
        assertEquals(activity.getString(R.string.update_question_mustupdate), message(dialog));
        assertEquals(0, completed);
    }

    @Test
    public void optionalUpdateNotNowClosesAndCompletes() throws Exception {
        // Type 2 gives the optional form; an empty custom message still leaves the built-in text.
        check(config("true", "2.0", PACKAGE, 2), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, notNowVisibility(dialog));
        assertEquals(activity.getString(R.string.update_question_justinfo), message(dialog));
        assertEquals(0, completed);

        // Not now both dismisses the dialog and calls onComplete once.
        dialog.findViewById(R.id.bt_notnow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, completed);
    }

    @Test
    public void customMessageReplacesText() throws Exception {
        check(config("true", "2.0", PACKAGE, 1), "Please update now");
        assertEquals("Please update now", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void sameVersionAndPackageCompletesWithoutDialog() throws Exception {
        // Version 1.0 with this app's package counts as current, so no dialog shows and the flow
        // completes.
        check(config("true", "1.0", PACKAGE, 1), null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, completed);

        // The same version under another package still asks.
        check(config("true", "1.0", "other.app", 1), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Still 1: the dialog path does not complete on its own.
        assertEquals(1, completed);
    }

    @Test
    public void checkOffCompletesWithoutDialog() throws Exception {
        // Only the exact text true turns the check on; TRUE counts as off.
        check(config("TRUE", "2.0", PACKAGE, 1), null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, completed);
    }

    @Test
    public void failedFetchShowsToastAndCompletes() throws Exception {
        // A null body makes the server answer 404, which counts as a failed load.
        check(null, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Notif Update : Error Load Config Update. Server Connection Error",
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, completed);
    }

    @Test
    public void configMissingFieldCompletesWithoutDialog() throws Exception {
        // Without appPackageName and updateDialogType the config is not used, and the flow
        // completes quietly.
        check("{\"checkUpdate\":\"true\",\"versionName\":\"2.0\"}", null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, completed);
    }

    @Test
    public void updateOpensStorePageOfConfigPackage() throws Exception {
        check(config("true", "2.0", "other.app", 1), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_Update).performClick();
        // The store link carries the package named in the config, not this app's package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=other.app", intent.getDataString());
    }
}
