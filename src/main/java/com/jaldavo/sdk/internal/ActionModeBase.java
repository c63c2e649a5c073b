/*
 * Defines the contract for a contextual action mode. Subclasses supply the menu, the title and
 * subtitle (as text or resource id), the custom view, the menu inflater and the invalidate and
 * finish operations. This base class itself keeps only two pieces of caller-owned state, a tag
 * object and a boolean flag. Clients take part through the nested callback interface, which
 * receives the mode together with its menu when the mode is created and prepared, receives each
 * clicked item, and gets a final destroy notice.
 */
package com.jaldavo.sdk.internal;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
  /**
   * Arbitrary object attached by callers; the base class only stores it and returns it.
   */
  private Object tag;
  
  /**
   * Starts as false; nothing in this base class reads it, so its meaning comes from subclasses and
   * callers.
   */
  private boolean customFlag;
  
  public abstract void invalidate();
  
  public abstract void finish();
  
  public abstract Menu getMenu();
  
  public abstract CharSequence getTitle();
  
  public abstract void setTitleText(CharSequence title);
  
  public abstract void setTitleResId(int resId);
  
  public abstract CharSequence getSubtitle();
  
  public abstract void setSubtitleText(CharSequence subtitle);
  
  public abstract void setCustomView(View view);
  
  public abstract MenuInflater getMenuInflater();
  
  public boolean isCustomFlag() {
    return this.customFlag;
  }
  
  public void setCustomFlag(boolean customFlag) {
    this.customFlag = customFlag;
  }
  
  public void setTag(Object tag) {
    this.tag = tag;
  }
  
  public Object getTag() {
    return this.tag;
  }
  
  public abstract boolean isTitleOptional();
  
  public abstract void setSubtitleResId(int resId);
  
  public abstract View getCustomView();
  
  /**
   * The boolean results of the first three methods go back to whatever drives the mode;
   * onDestroyActionMode has no result.
   */
  public static interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeBase mode, Menu menu);
    
    boolean onPrepareActionMode(ActionModeBase mode, Menu menu);
    
    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);
    
    void onDestroyActionMode(ActionModeBase mode);
  }
}
