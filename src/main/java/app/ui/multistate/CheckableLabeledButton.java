/*
 * Labeled button that keeps its own checked flag on top of the inherited numeric state. setChecked
 * stores the flag and copies it onto the toggle; while unchecked, the toggle follows state instead
 * and shows checked only for state 1.
 */
package app.ui.multistate;

import android.widget.Checkable;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CheckableLabeledButton extends LabeledButton implements Checkable {

    private boolean checked = false;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        toggle();
    }

    @Override
    public void toggle() {
        button.setChecked(checked);
    }

    @Override
    public void updateButtonState() {
        if (!checked){
            if (state == 1) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
        }
    }

    public CheckableLabeledButton(CheckableToggle checkBox, Text text, float textPadding, VertexBufferObjectManager vertexBufferObjectManager) {
        super(checkBox, text, textPadding, vertexBufferObjectManager);
    }
}
