/*
 * Button that adds a checked flag to TriStateButton. Selecting it flips the flag, redraws and
 * notifies listeners, and all of this happens before the parent's selection handling runs. While
 * checked, it draws state visual 1 instead of the parent's appearance.
 */
package com.jaldavo.sdk.internal;

import android.widget.Checkable;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleView extends TriStateButton implements Checkable {

    private boolean checked;
    private ObserverList<StateListener2<ToggleView>, ToggleView> listener;

    public ToggleView(float x, float y, AtlasRegion layer1, AtlasRegion layer2, VertexBufferObjectManager sharedParams) {
        super(x, y, layer1, layer2, sharedParams);
    }

    private void notifyListener() {
        if (listener != null) {
            // This is ObserverList's notifyAll, which takes an argument, not Object.notifyAll; it
            // is skipped while no list is set.
            listener.notifyAll(this);
        }
    }

    @Override
    public void fireSelected() {
        toggle();
        super.fireSelected();
    }

    @Override
    protected void updateAppearance() {
        if (checked) {
            // checked state visual
            applyStateVisual(1);
        } else {
            super.updateAppearance();
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // Checkable
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Toggles only on a real change, so setting the current value neither redraws nor
        // notifies.
        if (this.checked != checked) {
            toggle();
        }
    }

    @Override
    public void toggle() {
        checked = !checked;
        updateAppearance();
        notifyListener();
    }
}
