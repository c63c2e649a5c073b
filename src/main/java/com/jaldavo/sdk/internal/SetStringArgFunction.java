/*
 * Stores the first argument, read as a String, into the target's stringValue field.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class SetStringArgFunction
    implements ArgumentFunction {
  public final ComponentInstance target;

  public SetStringArgFunction(ComponentInstance target) {
    this.target = target;
  }

  @Override
  public Object invoke(ArrayList list, InvocationCallback callback) {
    target.stringValue = (String) ArgumentHelper.getArgument(list, 0, String.class);
    // Returns the value just stored, so the caller sees what was written.
    return target.stringValue;
  }
}
