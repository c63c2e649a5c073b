/*
 * Event pairing a dialog's class with whether that dialog is now visible or hidden, so a handler
 * can tell which dialog type changed.
 */
package com.rentania.mpuzzle.android.api.events.local;

public class DialogVisibilityChangeEvent {
    private Class dialogClass;
    private boolean isVisible;

    public DialogVisibilityChangeEvent(Class dialogClass, boolean isVisible) {
        this.dialogClass = dialogClass;
        this.isVisible = isVisible;
    }

    public Class getDialogClass() {
        return dialogClass;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
