/*
 * Declares a final class with no fields, methods or nested types.
 */
package com.evtavio.sdk.utility;

public final class UtilityHelper {}
