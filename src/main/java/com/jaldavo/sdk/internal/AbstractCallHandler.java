/*
 * Declares an abstract ArgumentHelper subclass with no members of its own; loading the class runs
 * five StringFog.decrypt calls in its static initializer.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class AbstractCallHandler extends ArgumentHelper {
  static {
    StringFog.decrypt("", "");
    StringFog.decrypt("", "");
    StringFog.decrypt("", "");
    StringFog.decrypt("", "");
    StringFog.decrypt("", "");
  }
}
