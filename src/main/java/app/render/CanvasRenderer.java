/*
 * Single-method callback that takes a j_2, a Canvas and a c_2 listener typed by i_2.b_2.
 */
package app.render;

import android.graphics.Canvas;

import b4.c_2;

import com.esotericsoftware.spine.android.i_2;
import com.esotericsoftware.spine.android.j_2;

@FunctionalInterface
public interface CanvasRenderer {

    void execute(j_2 object, Canvas canvas, c_2<i_2.b_2> onRenderedToBitmapListener);
}
