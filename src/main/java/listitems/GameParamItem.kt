/*
 * One read-only PreviewType, shaped like GameDataItem but a distinct type.
 */
package listitems

import com.rentania.mpuzzle.android.game.data.PreviewType

class GameParamItem(val param: PreviewType) : ClickEvent
