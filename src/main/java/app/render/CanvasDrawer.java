/*
 * Single-method callback that takes a j_2 and an Android Canvas, usable as a lambda.
 */
package app.render;

import android.graphics.Canvas;

import com.esotericsoftware.spine.android.j_2;

@FunctionalInterface
public interface CanvasDrawer {

    void execute(j_2 object, Canvas canvas);
}
