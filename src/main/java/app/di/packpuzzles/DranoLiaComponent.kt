package app.di.packpuzzles

import app.dranolia.DranoLiaDialog

/**
 * Injects a DranoLiaDialog; built only through the factory below.
 */
interface DranoLiaComponent {
    fun inject(fragment: DranoLiaDialog)
}
