/*
 * Reads vector drawable attributes from a TypedArray and XML parser while gathering the
 * changing-configuration bits of every array it reads. Each read helper delegates to TypedArray or
 * AttributeReader, then ORs that array's changingConfigurations into config. getConfig therefore
 * returns the union over all reads made through this instance so far. Attributes read directly,
 * without these helpers, add nothing to that union.
 */
package com.jaldavo.sdk.internal

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/**
 * This class holds temporary state across multiple attribute reads such as configuration changes.
 */
internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    private var config: Int = 0
) {

    /**
     * Declared in the class body, so it is not part of the data class equals, hashCode or copy. A
     * copy gets a new, empty GroupStack.
     */
    @JvmField
    val groupStack = GroupStack()

    /**
     * Returns the configuration flags collected from the attribute reads so far.
     */
    fun getConfig(): Int {
        return config
    }

    /**
     * Bits only accumulate and are never cleared. For example, config 0x1 merged with 0x4 gives
     * 0x5, and merging 0x4 again leaves it at 0x5.
     */
    private fun mergeConfig(resConfig: Int) {
        config = config or resConfig
    }

    fun readDimension(typedArray: TypedArray, index: Int, defValue: Float): Float {
        // The value is read first and returned unchanged; also only adds the merge as a side step.
        return typedArray.getDimension(index, defValue).also {
            mergeConfig(typedArray.changingConfigurations)
        }
    }

    fun readFloat(typedArray: TypedArray, index: Int, defaultValue: Float): Float {
        return typedArray.getFloat(index, defaultValue).also {
            mergeConfig(typedArray.changingConfigurations)
        }
    }

    fun readInt(typedArray: TypedArray, index: Int, defaultValue: Int): Int {
        return typedArray.getInt(index, defaultValue).also {
            mergeConfig(typedArray.changingConfigurations)
        }
    }

    fun readBoolean(
        typedArray: TypedArray,
        attrName: String,
        resId: Int,
        defaultValue: Boolean
    ): Boolean {
        return AttributeReader.readBoolean(typedArray, xmlParser, attrName, resId, defaultValue).also {
            mergeConfig(typedArray.changingConfigurations)
        }
    }

    fun readColorStateList(
        typedArray: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        resId: Int,
    ): ColorStateList? {
        return AttributeReader.readColorStateList(typedArray, xmlParser, theme, attrName, resId)
            .also { mergeConfig(typedArray.changingConfigurations) }
    }

    fun readValue(
        typedArray: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        resId: Int,
        defaultValue: Int,
    ): AttributeValue {
        return AttributeReader.readValue(typedArray, xmlParser, theme, attrName, resId, defaultValue).also {
            mergeConfig(typedArray.changingConfigurations)
        }
    }

    fun readFloatAttribute(
        typedArray: TypedArray,
        attrName: String,
        resId: Int,
        defaultValue: Float
    ): Float {
        return AttributeReader.readFloatAttribute(
            typedArray,
            xmlParser,
            attrName,
            resId,
            defaultValue
        ).also {
            mergeConfig(typedArray.changingConfigurations)
        }
    }

    fun readIntAttribute(
        typedArray: TypedArray,
        attrName: String,
        resId: Int,
        defaultValue: Int
    ): Int {
        return AttributeReader.readIntAttribute(typedArray, xmlParser, attrName, resId, defaultValue)
            .also { mergeConfig(typedArray.changingConfigurations) }
    }

    /**
     * Merges configuration bits even when the string is null.
     */
    fun readString(typedArray: TypedArray, index: Int): String? {
        return typedArray.getString(index).also {
            mergeConfig(typedArray.changingConfigurations)
        }
    }

    fun obtainStyledAttributes(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray,
    ): TypedArray {
        // The new array's changing configurations are merged as soon as it is obtained, before any
        // value is read from it.
        val attrArray = AttributeReader.obtainStyledAttributes(res, theme, set, attrs)
            .also { mergeConfig(it.changingConfigurations) }
        return attrArray
    }
}
