/*
 * Declares a single operation with no arguments and no result, which implementers run through
 * perform.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Single;

public interface Action {

  void perform();
}
