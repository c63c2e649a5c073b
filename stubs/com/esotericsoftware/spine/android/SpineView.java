// Stand-in for com.esotericsoftware.spine:spine-android (SpineView): the view that shows a
// skeleton. It hands the skeleton's animation state to its controller; it draws nothing.
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.view.View;

public class SpineView extends View {

    private SpineView(Context context) {
        super(context);
    }

    public static SpineView loadFromDrawable(AndroidSkeletonDrawable drawable, Context context,
            SpineController controller) {
        SpineView view = new SpineView(context);
        controller.initialize(drawable);
        return view;
    }

    public void setContentMode(ContentMode contentMode) {
    }
}
