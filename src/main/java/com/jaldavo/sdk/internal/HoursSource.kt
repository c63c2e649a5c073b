package com.jaldavo.sdk.internal

interface HoursSource {
    /**
     * Функция, которая возвращает часы
     */
    fun getHours(): String
}
