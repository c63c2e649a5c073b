/*
 * A final class with no members, so it holds no state or behavior.
 */
package com.jaldavo.sdk.internal;

public final class Placeholder13
{

}
