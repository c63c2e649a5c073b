package showcase.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * @param itemSpace Пиксели отступа между айтемами
 * @param itemWidth Функция, вычисляет ширину айтема по позиции в адаптере
 *
 * Ставит отступ itemSpace между айтемами, а первому (слева) и последнему (справа) айтему
 * даёт отступ, при котором они стоят по центру RecyclerView
 */
class CenteredItemDecoration(
    private val itemSpace: Int,
    private val itemWidth: (position: Int) -> Int
) : RecyclerView.ItemDecoration() {
    /**
     *
     * @param parentWidth ширина RecyclerView снаружи
     * @return Отступ по краям
     */
    private fun calculateLeftOffset(index: Int, parentWidth: Int): Int {
        val itemWidth = itemWidth(index)
        // Offset that centres the item, e.g. parent 1080 and item 600 give 240; integer division
        // drops odd pixels.
        return (parentWidth - itemWidth) / 2
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val index = parent.getChildAdapterPosition(view)
        val lastItem = parent.adapter!!.itemCount - 1
        // With a single item, index 0 takes the first branch, so its right offset stays unset.
        when (index) {
            0 -> outRect.left = calculateLeftOffset(index, parent.width)
            lastItem -> {
                outRect.left = itemSpace
                outRect.right = calculateLeftOffset(index, parent.width)
            }

            else -> outRect.left = itemSpace
        }
    }
}
