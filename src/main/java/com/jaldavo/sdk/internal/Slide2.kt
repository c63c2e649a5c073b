/*
 * A slide's content with hand-written value equality: equals compares every constructor property,
 * and hashCode combines the same properties in the same order, counting a null playable URL as 0.
 */
package com.jaldavo.sdk.internal

class Slide2(
    val title: String,
    val text: String,
    val contentType: ContentType2,
    val contentUrl: String,
    val buttonText: String,
    var isCompleted: Boolean = false,
    val urlPlayable1: String? = null,
    val urlPlayable2: String? = null,
    val needShowInstallCustomPopup: Boolean = false,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Slide2) return false

        if (title != other.title) return false
        if (text != other.text) return false
        if (contentType != other.contentType) return false
        if (contentUrl != other.contentUrl) return false
        if (buttonText != other.buttonText) return false
        // isCompleted is a var, so changing it changes both the equality and the hashCode of an
        // existing slide.
        if (isCompleted != other.isCompleted) return false
        if (urlPlayable1 != other.urlPlayable1) return false
        if (urlPlayable2!= other.urlPlayable2) return false
        if (needShowInstallCustomPopup != other.needShowInstallCustomPopup) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash; for
        // hashes 1 and then 2 the result is 31*1+2 = 33.
        var result = title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + contentUrl.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + isCompleted.hashCode()
        result = 31 * result + (urlPlayable1?.hashCode() ?: 0)
        result = 31 * result + (urlPlayable2?.hashCode() ?: 0)
        result = 31 * result + needShowInstallCustomPopup.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is PromoActionSlide, and every property appears in declaration order.
        return "PromoActionSlide(title=$title, text=$text, contentType=$contentType, contentUrl=$contentUrl, buttonText=$buttonText, isCompleted=$isCompleted, urlPlayable1=$urlPlayable1, urlPlayable2=$urlPlayable2, needShowInstallCustomPopup=$needShowInstallCustomPopup)"
    }
}
