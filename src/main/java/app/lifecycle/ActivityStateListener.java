/*
 * Receives the tracker's resume, foreground and background events with their activity.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityStateListener {
    void notifyResumed(Activity activity);

    void notifyForeground(Activity activity);

    void notifyBackground(Activity activity);
}
