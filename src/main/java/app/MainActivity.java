/*
 * Starts the app: sets up the bookmark database holder with this activity, then runs an update
 * check that loads the update config from the configured URL in the background and reports back
 * through onComplete.
 */
package app;

import android.app.Activity;
import android.os.Bundle;

import app.data.BookmarkDatabase;
import app.update.dialog.UpdateChecker;

import com.soalcpns.soalskbskdtkptiutwk.R;

public class MainActivity extends Activity implements UpdateCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookmarkDatabase.DatabaseHolder.INSTANCE.init(this);
        UpdateChecker updateChecker = new UpdateChecker(this, getString(R.string.app_name), null);
        updateChecker.callback = this;
        updateChecker.new ConfigLoadTask().execute(getString(R.string.update_config_url));
    }

    @Override
    public void onComplete() {
    }
}
