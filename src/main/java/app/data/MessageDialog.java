/*
 * Builds and shows an alert dialog with a title, a message and one OK button. The icon is chosen
 * by success and is left out when success is null.
 */
package app.data;

import android.app.AlertDialog;
import android.content.Context;

import com.soalcpns.soalskbskdtkptiutwk.R;

public class MessageDialog {

    public void show(Context context, String title, String message, Boolean success) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if(success != null){
            alertDialog.setIcon(success ? R.drawable.success : R.drawable.fail);
        }
        // Alert dialog buttons dismiss the dialog after the listener runs, so the empty listener
        // is enough.
        alertDialog.setButton("OK", new NoOpClickListener(this));
        alertDialog.show();
    }

}
