/*
 * Stateless pass-through helpers over Android's ViewStructure and AutofillValue, where each method
 * makes exactly one framework call and adds no logic. A virtual-view autofill tree is built by
 * reserving child slots with addChildCount, opening each slot with newChild, and then filling it
 * through the setters. Values move in and out through createTextValue, getTextValue and the
 * is*Value type checks.
 */
package com.jaldavo.sdk.internal

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillStructureHelper {
    fun setVisibility(structure: ViewStructure, visibility: Int) = structure.setVisibility(visibility)

    /**
     * AutofillValue.getTextValue throws IllegalStateException when the value is not text, so
     * callers should check isTextValue first.
     */
    fun getTextValue(value: AutofillValue): CharSequence = value.textValue

    /**
     * Returns the index where the newly reserved children begin. For example, with 2 existing
     * children, addChildCount(s, 3) returns 2, and indices 2 to 4 are then open for newChild.
     */
    fun addChildCount(structure: ViewStructure, num: Int): Int = structure.addChildCount(num)

    fun createTextValue(value: String): AutofillValue = AutofillValue.forText(value)

    fun isDateValue(value: AutofillValue): Boolean = value.isDate

    fun isListValue(value: AutofillValue): Boolean = value.isList

    fun isTextValue(value: AutofillValue): Boolean = value.isText

    fun isToggleValue(value: AutofillValue): Boolean = value.isToggle

    /**
     * The index must lie within the child count already reserved through addChildCount on the same
     * structure.
     */
    fun newChild(structure: ViewStructure, index: Int): ViewStructure = structure.newChild(index)

    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) = structure.setAutofillHints(hints)

    /**
     * Marks the node as a virtual child with its own virtualId under the parent's AutofillId,
     * rather than as a real view.
     */
    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) = structure.setAutofillId(parent, virtualId)

    fun setAutofillType(structure: ViewStructure, type: Int) = structure.setAutofillType(type)

    fun setAutofillValue(structure: ViewStructure, value: AutofillValue) = structure.setAutofillValue(value)

    fun setCheckable(structure: ViewStructure, checkable: Boolean) = structure.setCheckable(checkable)

    fun setChecked(structure: ViewStructure, checked: Boolean) = structure.setChecked(checked)

    fun setClassName(structure: ViewStructure, classname: String) = structure.setClassName(classname)

    fun setClickable(structure: ViewStructure, clickable: Boolean) = structure.setClickable(clickable)

    fun setContentDescription(structure: ViewStructure, contentDescription: CharSequence) = structure.setContentDescription(contentDescription)

    fun setDataIsSensitive(structure: ViewStructure, isSensitive: Boolean) = structure.setDataIsSensitive(isSensitive)

    /**
     * left and top are relative to the parent node, while scrollX and scrollY give the content's
     * scroll offset.
     */
    fun setDimens(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) =
        structure.setDimens(left, top, scrollX, scrollY, width, height)

    fun setEnabled(structure: ViewStructure, enabled: Boolean) = structure.setEnabled(enabled)

    fun setFocusable(structure: ViewStructure, focusable: Boolean) = structure.setFocusable(focusable)

    fun setFocused(structure: ViewStructure, focused: Boolean) = structure.setFocused(focused)

    /**
     * The three name parts may be null when id does not come from a resource.
     */
    fun setId(structure: ViewStructure, id: Int, packageName: String?, typeName: String?, entryName: String?) =
            structure.setId(id, packageName, typeName, entryName)

    fun setInputType(structure: ViewStructure, type: Int) = structure.setInputType(type)

    fun setLongClickable(structure: ViewStructure, longClickable: Boolean) = structure.setLongClickable(longClickable)

    fun setSelected(structure: ViewStructure, isSelected: Boolean) = structure.setSelected(isSelected)

    fun setText(structure: ViewStructure, text: CharSequence) = structure.setText(text)
}
