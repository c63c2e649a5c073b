package app.ui.button;

/**
 * Base for the click listeners the game screens build inline; subclasses supply onClick.
 */
public abstract class HandlerButtonListener implements ButtonEventListener {
}
