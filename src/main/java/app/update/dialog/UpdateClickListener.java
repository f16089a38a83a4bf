/*
 * Click handler for the update button: it opens a view intent on a market link built from the
 * package name in the checker's update config, started from that checker's activity.
 */
package app.update.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class UpdateClickListener implements View.OnClickListener {

    public final UpdateChecker updateChecker;

    public UpdateClickListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(View v) {
        // Opens the store page of the package that the config names.
        updateChecker.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + updateChecker.config.getPackageName())));
    }
}
