/*
 * Callback contract for events on a Player2 item: timestamp, scale and visibility changes; start,
 * stop, pause, resume and reset; selection; attach, detach and destroy. Attach and update also
 * carry an ErrorInfo.
 */
package com.jaldavo.sdk.internal;

public interface ItemEventListener {
    void setTimestamp(Player2 item, long timestamp);

    void setScale(Player2 item, float scale);

    void setVisible(Player2 item, boolean isVisible);

    void onStart(Player2 item);

    void onStop(Player2 item);

    void onPause(Player2 item);

    void onResume(Player2 item);

    void onReset(Player2 item);

    void onSelect(Player2 item);

    void onDeselect(Player2 item);

    void onAttach(Player2 item, ErrorInfo piece);

    void onDetach(Player2 item);

    void onDestroy(Player2 item);

    void onUpdate(Player2 item, ErrorInfo piece);
}
