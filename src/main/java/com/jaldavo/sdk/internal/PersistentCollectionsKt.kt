/*
 * Factory functions returning the shared empty persistent list and ordered set.
 */
package com.jaldavo.sdk.internal

public fun <E> persistentListOf(): PersistentList<E> = TrieNodeFactory.emptyPersistentList()

public fun <E> persistentSetOf(): PersistentElementSet<E> = PersistentOrderedSet.empty()
