/*
 * Wires a presenter into a fragment by assigning its field directly.
 */
package com.jaldavo.sdk.internal;

public final class RendererBinder {
  public static void bindRenderer(SollaVexDialogFragment fragment, AgreementsDialog presenter) {
    fragment.presenter = presenter;
  }
}
