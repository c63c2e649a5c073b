/*
 * Declares no fields or methods; only the implicit default constructor exists.
 */
package com.jaldavo.sdk.internal;

public final class ReservedHolderOne2 {
}
