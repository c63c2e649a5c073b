// Stand-in for com.esotericsoftware.spine:spine-android (SpineController): gives the code the
// animation state of the skeleton a SpineView shows, and says when that view has it ready.
package com.esotericsoftware.spine.android;

import com.esotericsoftware.spine.AnimationState;

public class SpineController {
    private final OnInitialized onInitialized;
    private AndroidSkeletonDrawable drawable;

    public SpineController(OnInitialized onInitialized) {
        this.onInitialized = onInitialized;
    }

    void initialize(AndroidSkeletonDrawable drawable) {
        this.drawable = drawable;
        onInitialized.onInitialized(this);
    }

    public AnimationState getAnimationState() {
        if (drawable == null) {
            throw new IllegalStateException("SpineController is not initialized yet");
        }
        return drawable.getAnimationState();
    }

    public interface OnInitialized {
        void onInitialized(SpineController controller);
    }
}
