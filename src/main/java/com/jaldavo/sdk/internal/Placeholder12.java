/*
 * Final class with no members, so it holds no state and has no behaviour.
 */
package com.jaldavo.sdk.internal;

public final class Placeholder12 {

}
