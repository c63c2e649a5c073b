/*
 * Tests a raw List and returns true when its values match the implementation's condition.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

public interface ListPredicate {
    boolean matches(List values);
}
