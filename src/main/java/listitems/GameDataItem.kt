/*
 * A ClickEvent wrapping one PreviewType value, read-only after construction.
 */
package listitems

import com.rentania.mpuzzle.android.game.data.PreviewType

class GameDataItem(val param: PreviewType) : ClickEvent
