/*
 * Declares no members, so the class carries only its final type.
 */
package com.jaldavo.sdk.internal;

public final class EmptyShell {
}
