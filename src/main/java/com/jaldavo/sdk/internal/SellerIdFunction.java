/*
 * Returns the seller id of the RequestExtension at index 0 of the argument list; an empty list
 * makes get throw IndexOutOfBoundsException.
 */
package com.jaldavo.sdk.internal;

import io.bidmachine.protobuf.RequestExtension;

import java.util.ArrayList;

public final class SellerIdFunction implements ArgumentFunction {
  public final RequestHolder requestHolder;

  public SellerIdFunction(RequestHolder requestHolder) {
    this.requestHolder = requestHolder;
  }

  @Override
  public Object invoke(ArrayList list, InvocationCallback callback) {
    return ((RequestExtension) list.get(0)).getSellerId();
  }
}
