package com.jaldavo.sdk.internal;

import android.view.autofill.AutofillId;

/**
 * Holder of an {@link AutofillId}, stored as a plain {@link Object}.
 */
public class AutofillIdHolder {
  /**
   * The field is typed Object, but the constructor takes only an AutofillId, so the cast in
   * getAutofillId cannot fail.
   */
  private final Object /* AutofillId */ autofillId;

  private AutofillIdHolder(AutofillId autofillId) {
    this.autofillId = autofillId;
  }

  public static AutofillIdHolder of(AutofillId autofillId) {
    return new AutofillIdHolder(autofillId);
  }

  public AutofillId getAutofillId() {
    return (AutofillId) autofillId;
  }
}
