/*
 * A closed set of four singleton size modifiers: Wrap, Fill, Min, Fixed.
 */
package com.jaldavo.sdk.internal

public sealed interface SizeModifier {

    public object Wrap : SizeModifier

    public object Fill : SizeModifier

    public object Min : SizeModifier

    public object Fixed : SizeModifier
}
