/*
 * Labeled button whose toggle reflects the inherited state: updateButtonState marks it checked
 * exactly when state is 0, and the constructor starts at state 0.
 */
package app.ui.multistate;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StatefulLabeledButton extends LabeledButton {

    public StatefulLabeledButton(CheckableToggle button, Text text, float textPadding, VertexBufferObjectManager vertexBufferObjectManager) {
        super(button, text, textPadding, vertexBufferObjectManager);
        setState(0);
    }

    @Override
    public void updateButtonState() {
        button.setChecked(state == 0);
    }
}
