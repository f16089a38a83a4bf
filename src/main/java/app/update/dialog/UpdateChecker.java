/*
 * Checks whether the app needs an update. ConfigLoadTask fetches a JSON config in the background,
 * parses it into an UpdateConfig and passes it to handleConfig. handleConfig compares the
 * installed version name and package name with the config. It either reports completion through
 * callback or shows the update dialog. callback must be set to an UpdateCallback before the task
 * runs, because every path that skips the dialog casts it. The not-now button also completes
 * through it.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.UpdateCallback;
import app.callback.Callback;

import com.soalcpns.soalskbskdtkptiutwk.R;

import lib.network.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    public Activity activity;
    public String title;
    /**
     * Optional. When set, it is notified just before the update dialog is built.
     */
    public Callback fallbackCallback;
    public Callback callback;
    /**
     * Stays null until ConfigLoadTask parses a response. handleConfig treats null as nothing to
     * check.
     */
    public UpdateConfig config;
    /**
     * When non-empty, replaces the built-in dialog text.
     */
    public String customMessage;

    public UpdateChecker(Activity activity, String title, String customMessage) {
        this.activity = activity;
        this.title = title;
        this.customMessage = customMessage;
    }

    public final void showToast(String message) {
        Toast.makeText(activity, "Notif Update : " + message, Toast.LENGTH_LONG).show();
    }

    // Shows the update dialog when the installed version or package differs from the config
    public static void handleConfig(UpdateChecker updateChecker) {
        // The dialog appears whenever the versions differ in either direction, or the package
        // differs. For example, installed "1.2" against config "1.3" shows it, and so does
        // installed "1.3" against config "1.2". Only an exact "true" enables the check.
        if (updateChecker.config != null) {
            if (updateChecker.config.checkUpdate.equals("true")) {
                try {
                    // Looking up the app's own package info can throw NameNotFoundException, which
                    // is handled below by a toast and completion.
                    PackageInfo pInfo = updateChecker.activity.getPackageManager().getPackageInfo(updateChecker.activity.getPackageName(), 0);
                    String installedVersion = pInfo.versionName;
                    String installedPackageName = updateChecker.activity.getPackageName();
                    if (installedVersion.equals(updateChecker.config.versionName)) {
                        if (installedPackageName.equals(updateChecker.config.getPackageName())) {
                            ((UpdateCallback) updateChecker.callback).onComplete();
                        } else {
                            updateChecker.showUpdateDialog();
                        }
                    } else {
                        updateChecker.showUpdateDialog();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    updateChecker.showToast("Error Read System");
                    ((UpdateCallback) updateChecker.callback).onComplete();
                }

            } else {
                ((UpdateCallback) updateChecker.callback).onComplete();
            }
        } else {
            ((UpdateCallback) updateChecker.callback).onComplete();
        }

    }

    /**
     * An inner class, so it writes the outer config and calls the outer methods. onPostExecute
     * runs on the UI thread, which lets it show toasts and dialogs.
     */
    public class ConfigLoadTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... urls) {
            // Only the first URL is used; calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException.
            return HttpHelper.fetch(urls[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("YVW", "AdsOnline Task PostExecute");

            // A null or empty response ends with a toast and completion, without a dialog.
            if (result != null && result.length() != 0) {
                try {
                    // All four keys are required, and a missing key or a non-numeric
                    // updateDialogType throws JSONException. getString turns non-string values
                    // into text, so a JSON boolean true yields "true".
                    JSONObject object = new JSONObject(result);
                    String checkUpdate = object.getString("checkUpdate");
                    String versionName = object.getString("versionName");
                    String appPackageName = object.getString("appPackageName");
                    int updateDialogType = object.getInt("updateDialogType");

                    // config is replaced only after every key parses, so a failed parse leaves any
                    // earlier config in place.
                    config = new UpdateConfig();
                    config.checkUpdate = checkUpdate;
                    config.versionName = versionName;
                    config.packageName = appPackageName;
                    config.updateDialogType = updateDialogType;

                    handleConfig(UpdateChecker.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((UpdateCallback) callback).onComplete();
                }
            } else {

                showToast("Error Load Config Update. Server Connection Error");
                ((UpdateCallback) callback).onComplete();
            }

        }
    }

    public final void showUpdateDialog() {
        if (fallbackCallback != null) {
            ((UpdateCallback) fallbackCallback).onComplete();
        }

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_update_message);
        // Copies the current window attributes first so that only width, height and gravity
        // change.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        TextView tvMessage = dialog.findViewById(R.id.tv_message);

        Button btnUpdate = dialog.findViewById(R.id.bt_Update);
        btnUpdate.setOnClickListener(new UpdateClickListener(this));

        Button btnNoUpdate = dialog.findViewById(R.id.bt_notnow);
        btnNoUpdate.setOnClickListener(new DismissListener(this, dialog));

        // Back presses and outside touches cannot close the dialog, so only its buttons can.
        dialog.setCancelable(false);

        // updateDialogType 1 hides the not-now button and makes the update mandatory. Any other
        // value, such as 0 or 2, keeps that button visible.
        String message;
        // Cek Setting Konfigurasi Dialog Update Type
        if (config.updateDialogType == 1) {
            // Must Update
            btnNoUpdate.setVisibility(View.GONE);
            message = activity.getString(R.string.update_question_mustupdate);
        } else {
            // Just information, can be ignored
            btnNoUpdate.setVisibility(View.VISIBLE);
            message = activity.getString(R.string.update_question_justinfo);
        }

        // Check Custom Message Setup
        if (customMessage != null && !customMessage.isEmpty()) {
            // A custom message replaces the type-specific text, but the button visibility still
            // follows updateDialogType.
            tvMessage.setText(customMessage);
        } else {
            tvMessage.setText(message);
        }

        dialog.show();
    }
}
