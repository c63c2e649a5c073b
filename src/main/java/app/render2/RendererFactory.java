/*
 * Creates a new platform HardwareRenderer on each call and hands it to the caller, who then owns
 * it.
 */
package app.render2;

import android.graphics.HardwareRenderer;

public final class RendererFactory {

  public static HardwareRenderer createHardwareRenderer() {
    return new HardwareRenderer();
  }

}
