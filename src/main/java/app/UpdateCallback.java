package app;

import app.callback.Callback;

/**
 * Told when the update check is over and the caller's flow can go on.
 */
public interface UpdateCallback extends Callback {
    void onComplete();
}
