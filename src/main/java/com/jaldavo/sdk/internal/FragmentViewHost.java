/*
 * Defines an abstract host that reports whether it is showing and looks up views by ID; subclasses
 * supply both. A deprecated helper creates fragments by class name through Fragment.instantiate,
 * with optional arguments.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class FragmentViewHost {
  @Deprecated
  @NonNull
  public Fragment instantiateFragment(@NonNull Context context, @NonNull String className,
                                      @Nullable Bundle args) {
    return Fragment.instantiate(context, className, args);
  }
  public abstract boolean isShowing();
  @Nullable
  public abstract View getViewById(int viewId);
}
