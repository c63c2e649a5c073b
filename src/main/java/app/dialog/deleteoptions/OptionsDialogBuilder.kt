/*
 * Collects an options dialog's request type, texts, option list and closable flag through chained
 * setters, then packs them into a Bundle under fixed keys. The resource-id overloads resolve their
 * strings at once through the app context, and a later call to title or description replaces an
 * earlier one.
 */
package app.dialog.deleteoptions

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option
import com.rentania.utils.AppContext

class OptionsDialogBuilder {

    private var requestType: OptionsRequestType? = null
    private var title: String? = null
    private var description: String? = null
    private var options = ArrayList<Option>()
    /**
     * Dialogs stay closable unless notClosable is called; no method switches it back.
     */
    private var closable = true

    fun requestType(requestType: OptionsRequestType): OptionsDialogBuilder {
        this.requestType = requestType
        return this
    }

    fun title(title: String): OptionsDialogBuilder {
        this.title = title
        return this
    }

    fun title(titleResId: Int): OptionsDialogBuilder {
        this.title = AppContext.getInstance().getString(titleResId)
        return this
    }

    fun description(description: String): OptionsDialogBuilder {
        this.description = description
        return this
    }

    fun description(descriptionResId: Int): OptionsDialogBuilder {
        this.description = AppContext.getInstance().getString(descriptionResId)
        return this
    }

    fun addOption(option: Option): OptionsDialogBuilder {
        options.add(option)
        return this
    }

    fun notClosable(): OptionsDialogBuilder {
        closable = false
        return this
    }

    /**
     * An unset request type, title or description is written as a null entry, and the options list
     * is written even when empty. Readers must use these same key strings.
     */
    fun build(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("request_type", requestType)
        bundle.putString("title", title)
        bundle.putString("description", description)
        bundle.putParcelableArrayList("options", options)
        bundle.putBoolean("closable", closable)
        return bundle
    }

    companion object
}
