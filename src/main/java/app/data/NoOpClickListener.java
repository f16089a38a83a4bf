/*
 * A click listener that does nothing; its constructor ignores the MessageDialog it receives.
 */
package app.data;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public NoOpClickListener(MessageDialog messageDialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog
    }
}
