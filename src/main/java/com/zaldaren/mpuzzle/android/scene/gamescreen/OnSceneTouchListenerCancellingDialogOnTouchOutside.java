/*
 * Scene touch listener for one dialog scene that closes the dialog with value 0 when a qualifying
 * touch falls outside a sprite's bounds. Every touch on that dialog scene is reported as consumed,
 * whether it lands inside or outside. Touches on any other scene are not consumed.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.scene.AbstractContextDialog;

import org.andengine.c.c.c_2;
import org.andengine.c.c.f;
import org.andengine.c.e.a_2;

public class OnSceneTouchListenerCancellingDialogOnTouchOutside implements c_2 {

  private final AbstractContextDialog dialog;
  /**
   * Only its position and size are read, and they serve as the dialog's bounds.
   */
  private final a_2 dialogSizeSprite;

  public OnSceneTouchListenerCancellingDialogOnTouchOutside(AbstractContextDialog dialog, a_2 dialogSizeSprite) {
    this.dialog           = dialog;
    this.dialogSizeSprite = dialogSizeSprite;
  }

  /**
   * Edges count as inside because the tests are strict. For example, a sprite at (100, 50) sized
   * 200 by 100 spans x 100 to 300 and y 50 to 150, so a touch at (300, 150) keeps the dialog open
   * while one at (301, 150) closes it.
   */
  private boolean touchIsOutsideOfDialog(org.andengine.input.a.a_2 touchEvent) {
    float touchX = touchEvent.b();
    float touchY = touchEvent.c();
    float minX = dialogSizeSprite.getX();
    float minY = dialogSizeSprite.getY();
    float maxX = minX + dialogSizeSprite.getWidth();
    float maxY = minY + dialogSizeSprite.getHeight();

    return touchX < minX || touchX > maxX || touchY < minY || touchY > maxY;
  }

  @Override
  public boolean onSceneTouchEvent(f scene, org.andengine.input.a.a_2 touchEvent) {
    boolean consumed = false;
    // Reference comparison: only the exact dialog instance given to the constructor is handled.
    if (scene == dialog) {
      // action 1 closes the dialog when the touch lands outside of it
      if (touchEvent.e() == 1 && touchIsOutsideOfDialog(touchEvent)) {
        dialog.close(0);
      }
      // The method returns true for every touch on the dialog scene, even inside touches and other
      // actions.
      consumed = true;
    }

    return consumed;
  }
}
