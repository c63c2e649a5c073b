/*
 * Fluent builder that collects a dialog's request type, title, description, options and closable
 * flag, then packs them into a Bundle under fixed keys. Every setter returns the builder so calls
 * can chain. A later title or description call overwrites the earlier one, whether it passes text
 * or a resource.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import androidx.annotation.StringRes
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option
import com.rentania.utils.AppContext

class DialogRequestBuilder {
    private var requestType: RequestType? = null
    private var title: String? = null
    private var description: String? = null
    private var options = ArrayList<Option>()
    /**
     * Dialogs are closable unless makeNotClosable is called, and nothing sets the flag back to
     * true.
     */
    private var closable = true

    fun addOption(option: Option) = apply {
        options.add(option)
    }

    /**
     * Each call makes a new Bundle from the current fields. An unset request type, title or
     * description is stored as null.
     */
    fun build() = Bundle().apply {
        putSerializable(FIELD_REQUEST_TYPE, requestType)
        putString(FIELD_TITLE, title)
        putString(FIELD_DESCRIPTION, description)
        putParcelableArrayList(FIELD_OPTIONS, options)
        putBoolean(FIELD_CLOSABLE, closable)
    }

    /**
     * Resolves the text at once through the app-wide context, so the string is fixed when this is
     * called.
     */
    fun setDescriptionRes(@StringRes descriptionRes: Int) = apply {
        description = AppContext.getInstance().getString(descriptionRes)
    }

    fun setDescription(description: String) = apply {
        this.description = description
    }

    fun makeNotClosable() = apply {
        closable = false
    }

    fun setRequestType(requestType: RequestType) = apply {
        this.requestType = requestType
    }

    fun setTitleRes(@StringRes titleRes: Int) = apply {
        title = AppContext.getInstance().getString(titleRes)
    }

    fun setTitle(title: String) = apply {
        this.title = title
    }

    companion object {
        private const val FIELD_REQUEST_TYPE = "request_type"
        private const val FIELD_TITLE = "title"
        private const val FIELD_DESCRIPTION = "description"
        private const val FIELD_OPTIONS = "options"
        private const val FIELD_CLOSABLE = "closable"
    }
}
