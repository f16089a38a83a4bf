/*
 * Handles the not-now button of the update dialog. It closes the dialog and then reports
 * completion through the checker's callback, which must be an UpdateCallback or the cast throws.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import app.UpdateCallback;

public class DismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final UpdateChecker updateChecker;

    public DismissListener(UpdateChecker updateChecker, Dialog dialog) {
        this.updateChecker = updateChecker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((UpdateCallback) updateChecker.callback).onComplete();
    }
}
