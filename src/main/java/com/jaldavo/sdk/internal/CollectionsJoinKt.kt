package com.jaldavo.sdk.internal

/**
 * Creates a string from all the elements separated using [separator] and using the given [prefix] and [postfix] if supplied.
 *
 * @param separator the text is added between elements.
 * @param prefix the text is added before the whole list.
 * @param postfix the text is added after the whole list.
 * @param limit if not negative, sets the maximum number of appended elements
 *   appending [truncated] instead of the subsequent elements.
 * @param truncated the text is appended if the [limit] is not negative and
 *   the collection contains more elements.
 * @param transform a single-arg function to transform an element to a [CharSequence]
 *   the result of which will be appended into the buffer.
 */
public fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String {
    // Example: [a, b, c] with limit 2 gives "a, b, ...". An empty list gives just prefix +
    // postfix.
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

private fun <T> appendElement(buffer: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        buffer.append(transform(element))
        return
    }
    when {
        // Null elements print as "null" and never throw.
        element == null -> buffer.append("null")
        element is CharSequence -> buffer.append(element)
        element is Char -> buffer.append(element)
        else -> buffer.append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinTo(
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
    for (index in indices) {
        val element = get(index)
        // The separator is added before the limit check, so a truncated list keeps a separator
        // before the truncated text.
        if (++count > 1) buffer.append(separator)
        // With limit 0 the loop breaks on the first element, so [a] gives "...".
        if (limit < 0 || count <= limit) {
            appendElement(buffer, element, transform)
        } else break
    }
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

/**
 * Returns a [Set] containing all elements from this [List].
 */
public fun <T> List<T>.toHashSet(): Set<T> {
    // Sized to the list, and duplicates collapse, so the set may hold fewer elements.
    return toCollection(HashSet<T>(size))
}
