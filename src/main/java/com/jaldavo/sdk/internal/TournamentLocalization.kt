/*
 * Holds one string map per language code, en through ko, keyed as in serialized data. The setters
 * are private, so from outside the class only reflection can assign them, as Gson does with the
 * @SerializedName keys.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

public class TournamentLocalization {

    /**
     * All eleven maps are lateinit, so reading one that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("en")
    public lateinit var en: Map<String, String>
        private set

    @SerializedName("de")
    public lateinit var de: Map<String, String>
        private set

    @SerializedName("ru")
    public lateinit var ru: Map<String, String>
        private set

    @SerializedName("it")
    public lateinit var it: Map<String, String>
        private set

    @SerializedName("es")
    public lateinit var es: Map<String, String>
        private set

    @SerializedName("fr")
    public lateinit var fr: Map<String, String>
        private set

    @SerializedName("ja")
    public lateinit var ja: Map<String, String>
        private set

    @SerializedName("zh")
    public lateinit var zh: Map<String, String>
        private set

    @SerializedName("tr")
    public lateinit var tr: Map<String, String>
        private set

    @SerializedName("pt")
    public lateinit var pt: Map<String, String>
        private set

    @SerializedName("ko")
    public lateinit var ko: Map<String, String>
        private set


    /**
     * Compares the maps by content and returns false at the first mismatch. It throws if it
     * reaches a map that is unset on either side.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TournamentLocalization) return false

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

    override fun hashCode(): Int {
        // Folds the content hashes with multiplier 31 from en onward. If all eleven maps are
        // empty, each hash is 0 and so is the result.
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
     * Prints every map in full, and throws if any map is unset.
     */
    override fun toString(): String {
        return "TournamentLocalization(en=$en, de=$de, ru=$ru, it=$it, es=$es, fr=$fr, ja=$ja, zh=$zh, tr=$tr, pt=$pt, ko=$ko)"
    }
}
