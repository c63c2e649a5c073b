/*
 * Compares with the Separator object, so a null receiver gives false.
 */
package ui.foundation.list

import menu.MenuComponent
import menu.Separator

internal fun MenuComponent?.isSeparator(): Boolean =
    this == Separator
