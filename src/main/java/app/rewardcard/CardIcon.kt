/*
 * Lists the four kinds of card icon, each carrying what its binder needs: a BrineTixType, nothing,
 * a file, or an integer ratio. Because the class is sealed, a when over it can cover every kind
 * without an else.
 */
package app.rewardcard

import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import java.io.File

sealed class CardIcon {
    class ResourceIcon(val brineTixType: BrineTixType) : CardIcon()
    class ImageIcon : CardIcon()
    class FileIcon(val file: File) : CardIcon()
    class MultiplierIcon(val ratio: Int) : CardIcon()
}
