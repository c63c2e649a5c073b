/*
 * Fill style that paints with a single ContextAwareSource color.
 */
package com.jaldavo.sdk.internal

class SolidColorBrush(
    val color: ContextAwareSource,
) : FillStyle
