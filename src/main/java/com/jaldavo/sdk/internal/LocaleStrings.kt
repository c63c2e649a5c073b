/*
 * Builds eleven-language LocalizedName values from JSON and resolves the server language from app
 * resources.
 */
package com.jaldavo.sdk.internal

import java.util.Locale
import org.json.JSONObject
import com.rentania.mpuzzle.android.puzzle.LocalizedName
import com.rentania.utils.Language

internal object LocaleStrings {
    @JvmStatic
    fun getLocalized(name: String, jo: JSONObject): LocalizedName {
        // Reads one named string out of each per-language object; every language key must hold an
        // object, and a name missing inside one of them yields an empty string.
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

    @JvmStatic
    fun getLocalizedFromKeys(jo: JSONObject): LocalizedName {
        // Here the languages are top-level keys, and a missing key yields null instead of an empty
        // string.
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
    fun getServerLang(): String {
        // The value comes from a resource, so it follows whatever resource qualifiers the device
        // configuration selects.
        return AppContextHolder.get().resources.getString(ServerLangIds.server_lang)
    }

    @JvmStatic
    fun getLocale(): Locale {
        // Builds a Locale whose language is that server code.
        return Locale(getServerLang())
    }
}
