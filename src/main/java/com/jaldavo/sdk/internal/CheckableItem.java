/*
 * Item scene that keeps its own checked flag and mirrors it onto the header's checked state.
 */
package com.jaldavo.sdk.internal;

import android.widget.Checkable;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CheckableItem
  extends ItemScene
  implements Checkable
{
  private boolean checked = false;
  
  public CheckableItem(IconPair paramIconPair, TextEntity paramTextEntity, float paramFloat, VertexBufferObjectManager paramBufferManager)
  {
    super(paramIconPair, paramTextEntity, paramFloat, paramBufferManager);
  }
  
  @Override
  public boolean isChecked()
  {
    return this.checked;
  }
  
  /**
   * While unchecked, the header's state follows mode: it is checked when mode is 1 and unchecked
   * otherwise. While checked, the header is left as it is.
   */
  @Override
  public void onStateChanged()
  {
    if (!this.checked)
    {
      if (this.mode == 1)
      {
        this.header.setChecked(true);
        return;
      }
      this.header.setChecked(false);
    }
  }
  
  @Override
  public void setChecked(boolean paramBoolean)
  {
    this.checked = paramBoolean;
    toggle();
  }
  
  /**
   * Copies the flag to the header rather than inverting it.
   */
  @Override
  public void toggle()
  {
    this.header.setChecked(this.checked);
  }
}
