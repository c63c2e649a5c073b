/*
 * Holds one string-to-string map per language code, filled by Gson from the JSON keys named in the
 * annotations. Each map is reachable only through its getter, and equals, hashCode and toString
 * are written by hand over all eleven maps, giving value semantics like a data class.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Fields are private vars with no setters, so after construction only code in this class could
 * reassign them.
 */
class QualaVanLocalization(

    @SerializedName("en")
    private var en: Map<String, String>,
    @SerializedName("de")
    private var de: Map<String, String>,
    @SerializedName("ru")
    private var ru: Map<String, String>,
    @SerializedName("it")
    private var it: Map<String, String>,
    @SerializedName("es")
    private var es: Map<String, String>,
    @SerializedName("fr")
    private var fr: Map<String, String>,
    @SerializedName("ja")
    private var ja: Map<String, String>,
    @SerializedName("zh")
    private var zh: Map<String, String>,
    @SerializedName("tr")
    private var tr: Map<String, String>,
    @SerializedName("pt")
    private var pt: Map<String, String>,
    @SerializedName("ko")
    private var ko: Map<String, String>
) {

    /**
     * Each getter returns the stored map instance itself rather than a copy.
     */
    fun getDe(): Map<String, String> {
        return de
    }

    fun getEn(): Map<String, String> {
        return en
    }

    fun getEs(): Map<String, String> {
        return es
    }

    fun getFr(): Map<String, String> {
        return fr
    }

    fun getIt(): Map<String, String> {
        return it
    }

    fun getJa(): Map<String, String> {
        return ja
    }

    fun getKo(): Map<String, String> {
        return ko
    }

    fun getPt(): Map<String, String> {
        return pt
    }

    fun getRu(): Map<String, String> {
        return ru
    }

    fun getTr(): Map<String, String> {
        return tr
    }

    fun getZh(): Map<String, String> {
        return zh
    }

    /**
     * Equal only when all eleven maps are equal under Map equality, which compares entries
     * regardless of implementation or order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QualaVanLocalization) return false

        if (en != other.en) return false
        if (de != other.de) return false
        if (ru != other.ru) return false
        if (it != other.it) return false
        if (es != other.es) return false
        if (fr != other.fr) return false
        if (ja != other.ja) return false
        if (zh != other.zh) return false
        if (tr != other.tr) return false
        if (pt != other.pt) return false
        if (ko != other.ko) return false

        return true
    }

    /**
     * Folds the map hashes in field order with multiplier 31, e.g. en hash 1 and de hash 2 give
     * 31*1+2 = 33 before ru joins; overflow wraps.
     */
    override fun hashCode(): Int {
        var result = en.hashCode()
        result = 31 * result + de.hashCode()
        result = 31 * result + ru.hashCode()
        result = 31 * result + it.hashCode()
        result = 31 * result + es.hashCode()
        result = 31 * result + fr.hashCode()
        result = 31 * result + ja.hashCode()
        result = 31 * result + zh.hashCode()
        result = 31 * result + tr.hashCode()
        result = 31 * result + pt.hashCode()
        result = 31 * result + ko.hashCode()
        return result
    }

    /**
     * Prints every map in full, so the length grows with the translations.
     */
    override fun toString(): String {
        return "QualaVanLocalization(en=$en, de=$de, ru=$ru, it=$it, es=$es, fr=$fr, ja=$ja, zh=$zh, tr=$tr, pt=$pt, ko=$ko)"
    }
}
