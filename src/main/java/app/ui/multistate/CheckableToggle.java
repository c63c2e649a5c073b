/*
 * Two-sprite checkbox entity: both sprites are attached as children, and toggle shows exactly one
 * of them according to the checked flag, so setChecked updates the flag first and then refreshes
 * visibility.
 */
package app.ui.multistate;

import android.widget.Checkable;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class CheckableToggle extends Entity implements Checkable {

    private Sprite checkedView, uncheckedView;
    private boolean checked = false;

    public CheckableToggle(Sprite checkedView, Sprite uncheckedView){
        super(0, 0);
        this.checkedView = checkedView;
        this.uncheckedView = uncheckedView;
        attachChild(checkedView);
        attachChild(uncheckedView);
        // Runs once so that a new toggle starts with only the unchecked sprite visible.
        toggle();
    }

    /**
     * Size comes from the unchecked sprite only, and callers use it to center the toggle, so a
     * larger checked sprite is not accounted for.
     */
    public float getHeight() {
        return uncheckedView.getHeight();
    }

    public float getWidth() {
        return uncheckedView.getWidth();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        toggle();
    }

    // Shows the view that matches the current checked state; does not flip it.
    @Override
    public void toggle() {
        if (checked) {
            checkedView.setVisible(true);
            uncheckedView.setVisible(false);
        } else {
            checkedView.setVisible(false);
            uncheckedView.setVisible(true);
        }
    }
}
