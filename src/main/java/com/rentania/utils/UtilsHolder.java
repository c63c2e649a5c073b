/*
 * Declares an empty final class with no fields or methods.
 */
package com.rentania.utils;

public final class UtilsHolder {
}
