/*
 * An implementation of CallbackHost.Callback that declares no members of its own.
 */
package com.jaldavo.sdk.internal;

public final class EmptyCallback2 implements CallbackHost.Callback
{

}
