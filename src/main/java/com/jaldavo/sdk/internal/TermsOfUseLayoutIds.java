/*
 * Exposes the terms-of-use confirmation dialog's layout resource ID, copied from R.layout.
 */
package com.jaldavo.sdk.internal;

public final class TermsOfUseLayoutIds {
   public static int terms_of_use_confirmation_dialog = R.layout.terms_of_use_confirmation_dialog;
}
