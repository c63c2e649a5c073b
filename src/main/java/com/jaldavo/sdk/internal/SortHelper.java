/*
 * Lazily creates one shared instance and, on its first sort, one ArraySorter that every later sort
 * call reuses with the given comparator and range.
 */
package com.jaldavo.sdk.internal;

import java.util.Comparator;

public class SortHelper {
	private ArraySorter sorter;
	private static SortHelper instance;

	public static SortHelper getInstance() {
		if (instance == null) {
			instance = new SortHelper();
		}

		return instance;
	}

	public <T> void sort(T[] array, Comparator<? super T> comparator, int first, int last) {
		if (sorter == null) {
			sorter = new ArraySorter<>();
		}

		sorter.sort(array, comparator, first, last);
	}
}
