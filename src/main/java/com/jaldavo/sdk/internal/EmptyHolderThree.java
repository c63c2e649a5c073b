/*
 * Final class with no fields or methods beyond its public constructor.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolderThree {
   public EmptyHolderThree() {
   }
}
