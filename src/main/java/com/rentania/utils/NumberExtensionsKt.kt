package com.rentania.utils

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L
