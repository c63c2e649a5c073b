/*
 * Builds a state saver that saves a value as a list after checking that each non-null item can be
 * saved, and restores it by passing the saved object to the given restore function.
 */
package com.jaldavo.sdk.internal

/**
 * Creates a [StateSaver] that saves a value as a list of saveable items.
 */
@Suppress("UNCHECKED_CAST")
fun <Original, Saveable> listSaver(
    save: StateSaverScope.(value: Original) -> List<Saveable>,
    restore: (list: List<Saveable>) -> Original?
): StateSaver<Original, Any> {
    return StateSavers.create(
        { saveableListSave(save, this, it) },
        restore as (Any) -> Original?
    )
}

private fun <Original, Saveable> saveableListSave(
    save: StateSaverScope.(value: Original) -> List<Saveable>,
    scope: StateSaverScope,
    value: Original
): Any? {
    val list = scope.save(value)
    for (index in list.indices) {
        val item = list[index]
        if (item != null) {
            // Null items skip the check, and any other item the scope cannot save throws
            // IllegalArgumentException naming its index.
            require(scope.canBeSaved(item)) {
                "item at index $index can't be saved: $item"
            }
        }
    }
    // An empty list is saved as null; otherwise a new ArrayList copy of the items is stored.
    return if (list.isNotEmpty()) ArrayList(list) else null
}
