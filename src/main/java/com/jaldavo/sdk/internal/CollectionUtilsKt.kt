/*
 * Small list and exception helpers, plus a joinToString for List that builds its text in a
 * StringBuilder. The public joinToString hands every argument to joinToAppendable, which writes
 * prefix, elements, separators, an optional truncation marker and postfix, rendering each element
 * through appendElement.
 */
package com.jaldavo.sdk.internal

inline fun <T : Any> filterNotNullList(list: List<T?>): List<T> {
    // Capacity is the full input size, so no regrowth occurs even when nothing is null.
    val result = ArrayList<T>(list.size)
    for (i in list) {
        i ?: continue
        result.add(i)
    }
    return result
}

inline fun noSuchElement(message: String): Nothing =
    throw NoSuchElementException(message)

inline fun unsupportedOperation(message: String) {
    throw UnsupportedOperationException(message)
}

private inline fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // Checked before Char and toString, so a null element matches here and goes to
        // append(null).
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinToAppendable(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // The separator is written before the limit check, so a cut-off list ends with a separator
        // before the truncation marker.
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) buffer.appendElement(element, transform)
        else break
    }
    // Example: three elements with limit 2 give "a, b, ..."; an empty list leaves count 0, so no
    // marker, only prefix and postfix.
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String =
    joinToAppendable(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
