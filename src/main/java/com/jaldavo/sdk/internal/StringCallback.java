/*
 * Narrows ValueStore to String values without adding members.
 */
package com.jaldavo.sdk.internal;

public interface StringCallback extends ValueStore<String> {
}
