package app.callback;

/**
 * What UpdateChecker holds as its callback; the update check casts it to UpdateCallback.
 */
public interface Callback {
}
