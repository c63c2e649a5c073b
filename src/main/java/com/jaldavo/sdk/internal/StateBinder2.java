/*
 * Sets the viewModelFactory field of a HowToDialogFragment to the given factory.
 */
package com.jaldavo.sdk.internal;

import androidx.lifecycle.ViewModelProvider;

public final class StateBinder2 {
   public static void injectViewModelFactory(HowToDialogFragment fragment, ViewModelProvider.Factory factory) {
      fragment.viewModelFactory = factory;
   }
}
