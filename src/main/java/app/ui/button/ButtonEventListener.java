package app.ui.button;

import app.scene.text.TouchButton;

/**
 * Listener of a scene button's click: a sprite StateButton or a TouchButton of the game menus. The
 * clicked button is passed to onClick.
 */
public interface ButtonEventListener extends TouchButton.ButtonClickListener {
}
