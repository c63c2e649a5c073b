/*
 * Listener that receives a Line when it is displayed and when it is hidden.
 */
package com.jaldavo.sdk.internal;

public interface AdDisplayListener
extends AdListener5 {
    public void onDisplayed(Line line);

    public void onHidden(Line line);
}
