/*
 * Empty final class that declares no members and holds no state.
 */
package com.jaldavo.sdk.internal;

public final class SdkStub {
}
