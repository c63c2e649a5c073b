/*
 * Converts one value of type From into a value of type To.
 */
package com.zaldaren.utils;

public interface Transformator<From, To> {
	To transform(From from);
}
