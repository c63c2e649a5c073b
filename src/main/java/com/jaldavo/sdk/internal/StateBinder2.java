package com.jaldavo.sdk.internal;

import androidx.lifecycle.D;

public final class StateBinder2 {
   public static void injectViewModelFactory(HowToDialogFragment fragment, D.c factory) {
      fragment.viewModelFactory = factory;
   }
}
