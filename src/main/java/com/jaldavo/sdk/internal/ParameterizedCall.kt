/*
 * A GroupNode subtype that passes its arguments to the superclass with box and location swapped in
 * order, and keeps the parameters list privately.
 */
package com.jaldavo.sdk.internal

class ParameterizedCall(
    key: Any?,
    name: String?,
    box: dU1,
    location: wq4?,
    identity: Any?,
    private val parameters: List<y53>,
    data: Collection<Any>,
    children: Collection<GroupNode>,
    isInline: Boolean,
) : GroupNode(
    key,
    name,
    location,
    identity,
    box,
    data,
    children,
    isInline
) {
}
