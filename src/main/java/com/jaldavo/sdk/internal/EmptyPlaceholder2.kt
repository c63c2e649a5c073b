/*
 * Declares a ResponseData type that has no fields or behavior.
 */
package com.jaldavo.sdk.internal

public class EmptyPlaceholder2 : ResponseData
