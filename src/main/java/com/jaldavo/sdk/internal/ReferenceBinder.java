/*
 * Injection helper that stores the given ProgressView in the dialog fragment's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class ReferenceBinder {
  public static void setReference(BraneDorDialogFragment receiver, ProgressView reference) {
    receiver.presenter = reference;
  }
}
