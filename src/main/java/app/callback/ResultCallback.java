/*
 * Reports an operation's outcome: completion, or failure with a reason string.
 */
package app.callback;

public interface ResultCallback {
    void onDone();
    void onFailed(String reason);
}
