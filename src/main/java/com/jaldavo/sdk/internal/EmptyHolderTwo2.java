/*
 * Non-final class with no fields or methods beyond its public constructor.
 */
package com.jaldavo.sdk.internal;

public class EmptyHolderTwo2 {
   public EmptyHolderTwo2() {
   }
}
