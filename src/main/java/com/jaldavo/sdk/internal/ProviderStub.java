/*
 * Declares an empty final class with no fields, methods or constructors beyond the default.
 */
package com.jaldavo.sdk.internal;

public final class ProviderStub { }
