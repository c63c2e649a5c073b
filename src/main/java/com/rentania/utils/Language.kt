/*
 * Lists the supported language codes and looks them up.
 */
package com.rentania.utils

enum class Language(val code: String) {
    EN("en"),
    RU("ru"),
    DE("de"),
    ES("es"),
    PT("pt"),
    FR("fr"),
    IT("it"),
    TR("tr"),
    ZH("zh"),
    JA("ja"),
    KO("ko");

    companion object {
        /**
         * Throws when the current language code matches no entry.
         */
        fun current() = values().firstOrNull { it.code == LocalizationHelper.lang }
            ?: throw RuntimeException("wrong lang")

        @JvmStatic
        fun fromCode(code: String) = values().firstOrNull { it.code == code }
    }
}
