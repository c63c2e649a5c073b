/*
 * Defines an empty final class that holds no state and no behavior.
 */
package com.jaldavo.sdk.internal;

public final class UtilityStub {}
