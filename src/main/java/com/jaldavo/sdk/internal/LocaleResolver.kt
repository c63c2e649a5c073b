/*
 * Supplies the device's locale preferences as a cached LocaleSnapshot and parses language tags
 * into Locale objects. It logs an error when a tag resolves to undetermined. The cache fields are
 * shared state guarded by the lock object.
 */
package com.jaldavo.sdk.internal

import android.os.LocaleList
import android.util.Log
import java.util.Locale

internal class LocaleResolver : HttpClient2 {
    private val lock = EmptyPlaceholder5()
    private var lastList: LocaleList? = null
    private var cachedLocales: LocaleSnapshot? = null

    // The snapshot is rebuilt only when the default LocaleList instance changes.
    override fun getLocales(): LocaleSnapshot {
        val newLocales = LocaleList.getDefault()
        synchronized(lock) {
            // The check compares identity with !==, so an equal but distinct LocaleList still
            // triggers a rebuild, and a null cachedLocales covers the first call.
            if (cachedLocales == null || newLocales !== lastList) {
                val size = newLocales.size()
                val tmpList = ArrayList<AppLocale>(size)
                for (i in 0 until size) {
                    @Suppress("NewApi")
                    tmpList.add(AppLocale(newLocales[i]))
                }
                cachedLocales = LocaleSnapshot(tmpList)
                lastList = newLocales
            }
            return cachedLocales!!
        }
    }

    override fun forLanguageTag(languageTag: String): Locale {
        return Locale.forLanguageTag(languageTag).also {
            // Locale.forLanguageTag does not throw on bad input. For example, "en_US" yields a
            // locale whose tag is "und", and that locale is still returned after the log.
            if (it.toLanguageTag() == UNRESOLVED_LANGUAGE_TAG) {
                Log.e(
                    LocaleConstants.localeName, "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. "
                            + "Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
                )
            }
        }
    }

    companion object {
        private const val UNRESOLVED_LANGUAGE_TAG = "und"
    }
}
