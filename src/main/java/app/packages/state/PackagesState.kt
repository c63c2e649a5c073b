/*
 * Serializable holder for the currently selected packages collection type.
 */
package app.packages.state

import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import java.io.Serializable

data class PackagesState(
    val selectedCollectionType: PackagesCollectionType
) : Serializable
