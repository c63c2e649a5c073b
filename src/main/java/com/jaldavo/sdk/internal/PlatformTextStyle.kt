/*
 * Platform text style that keeps only paragraph options; the span style argument is accepted but
 * dropped, so getSpanStyle always returns null and equality, hash and string form depend only on
 * the paragraph options.
 */
package com.jaldavo.sdk.internal

class PlatformTextStyle(spanStyle: SpanStyleOptions?, paragraphStyle: ParagraphStyleOptions?){


    private val paragraphStyle: ParagraphStyleOptions? = paragraphStyle

    fun getSpanStyle(): SpanStyleOptions? {
        return null
    }
    fun getParagraphStyle(): ParagraphStyleOptions? {
        return paragraphStyle
    }




    override fun equals(obj:Any?):Boolean {
        if( this === obj){ return true}
        if (obj !is PlatformTextStyle) { return false}
        if (this.paragraphStyle != obj.paragraphStyle) { return false }
        if (null != null) { return false }
        return true
    }

    override fun hashCode(): Int {
        return this.paragraphStyle?.hashCode() ?: 0
    }


    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=${null}, paragraphSyle=${this.paragraphStyle})"
    }

    /**
     * Wraps the include-font-padding flag in ParagraphStyleOptions and passes no span style.
     */
    constructor(includeFontPadding: Boolean) : this(null, ParagraphStyleOptions(includeFontPadding))
}
