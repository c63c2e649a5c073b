/*
 * Empty final class that declares no members of any kind.
 */
package com.jaldavo.sdk.internal;

public final class Stub {
}
