/*
 * A single-constant enum, usable as an enum-based singleton.
 */
package com.rentania.utils

enum class SingletonEnum {
    INSTANCE
}
