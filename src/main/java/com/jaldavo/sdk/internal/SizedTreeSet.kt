/*
 * TreeSet ordered by the supplied comparator. size just returns TreeSet's own count.
 */
package com.jaldavo.sdk.internal

import java.util.Comparator
import java.util.TreeSet

internal class SizedTreeSet<E>(comparator: Comparator<in E>) : TreeSet<E>(comparator) {

    override val size: Int
        get() = super.size
}
