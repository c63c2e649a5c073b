/*
 * A single-method callback that receives one item of type T.
 */
package com.rentania.utils;

public interface Handler<T> {
	void handle(T item);
}
