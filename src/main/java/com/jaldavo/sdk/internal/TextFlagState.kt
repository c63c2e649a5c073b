/*
 * Holds a nullable text and a boolean flag. The text starts empty, but clear sets it to null
 * rather than back to empty.
 */
package com.jaldavo.sdk.internal

class TextFlagState {

    private var text: String? = ""

    private var flag = false

    fun setText(text: String?) {
        this.text = text
    }

    fun getText(): String? {
        return text
    }

    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    fun isFlag() = flag

    fun clear() {
        text = null
        flag = false
    }
}
