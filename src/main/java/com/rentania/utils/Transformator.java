/*
 * Single-method contract for converting a From value into a To value.
 */
package com.rentania.utils;

public interface Transformator<From, To> {
    public To transform(From pArg);
}
