/*
 * Builds LocalizedName values from JSON, reads the app language and cycles the app language. The
 * current code comes from a string resource, so it follows whichever locale the resources resolve
 * to. Language looks entries up against this value.
 */
package com.rentania.utils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.rentania.mpuzzle.android.puzzle.LocalizedName
import org.json.JSONObject
import resources.Strings
import java.util.Locale

object LocalizationHelper {
    @JvmStatic
    fun createLocalizedString(jo: JSONObject): LocalizedName {
        // Each language is read from a flat object of code-to-text pairs. A missing key yields
        // null because of the null fallback.
        val en = jo.optString(Language.EN.code, null)
        val ru = jo.optString(Language.RU.code, null)
        val de = jo.optString(Language.DE.code, null)
        val es = jo.optString(Language.ES.code, null)
        val pt = jo.optString(Language.PT.code, null)
        val fr = jo.optString(Language.FR.code, null)
        val it = jo.optString(Language.IT.code, null)
        val tr = jo.optString(Language.TR.code, null)
        val zh = jo.optString(Language.ZH.code, null)
        val ja = jo.optString(Language.JA.code, null)
        val ko = jo.optString(Language.KO.code, null)
        return LocalizedName(en, ru, de, es, pt, fr, it, tr, zh, ja, ko)
    }

    @JvmStatic
    val lang: String
        get() = AppContext.instance.appContext.getString(Strings.server_lang)

    @JvmStatic
    val locale: Locale
        get() = Locale(lang)

    /**
     * Moves to the next Language in declaration order and wraps at the end. For example, KO at
     * index 10 gives (10+1) % 11 = 0, which is EN. It throws if the current code matches no entry.
     */
    fun changeLang() {
        val current = Language.current()
        val languages = Language.entries
        val indexOf = languages.indexOf(current)
        val languagesSize = languages.size
        val newLang = languages[(indexOf + 1) % languagesSize]
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(newLang.code))
    }

    /**
     * Here each language code maps to a nested object that holds the name. Every one of the eleven
     * nested objects must be present, since a null result from optJSONObject fails on the
     * optString call. A missing name inside an object gives optString's default rather than null.
     */
    @JvmStatic
    fun createLocalizedString(name: String, jo: JSONObject): LocalizedName {
        val en = jo.optJSONObject("en").optString(name)
        val ru = jo.optJSONObject("ru").optString(name)
        val de = jo.optJSONObject("de").optString(name)
        val es = jo.optJSONObject("es").optString(name)
        val pt = jo.optJSONObject("pt").optString(name)
        val fr = jo.optJSONObject("fr").optString(name)
        val it = jo.optJSONObject("it").optString(name)
        val tr = jo.optJSONObject("tr").optString(name)
        val zh = jo.optJSONObject("zh").optString(name)
        val ja = jo.optJSONObject("ja").optString(name)
        val ko = jo.optJSONObject("ko").optString(name)
        return LocalizedName(en, ru, de, es, pt, fr, it, tr, zh, ja, ko)
    }
}
