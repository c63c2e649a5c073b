/*
 * Declares one operation that gives a fragment to a given FragmentManager for display, leaving how
 * that is done to implementations.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentNavigator3 {

  void show(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment);
}
