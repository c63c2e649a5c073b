/*
 * Declares AttributedString2 as an empty sealed base class with no members.
 */
package com.jaldavo.sdk.internal

internal sealed class AttributedString2 {

}
