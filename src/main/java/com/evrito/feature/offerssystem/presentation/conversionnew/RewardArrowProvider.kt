/*
 * Chooses, for each reward item by index, which side its connecting arrow points to and whether it
 * is drawn. On tablets, six positions follow a zigzag; otherwise every item points right except
 * the sixth. Drawing depends on each item's state read from the holder.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

class RewardArrowProvider(
    private val isTablet: Boolean,
    private val holder: BraneDorNewRewardsHolder
) : ArrowPositionProvider {

    companion object {
        private const val FIRST = 0
        private const val SECOND = 1
        private const val THIRD = 2
        private const val FOURTH = 3
        private const val FIFTH = 4
        private const val SIXTH = 5
    }

    override fun getArrowPosition(position: Int, childCount: Int): ArrowPosition {
        return if (isTablet) {
            // On the 2x3 grid the arrows lead from item to item in a zigzag path
            when (position) {
                FIRST, THIRD -> ArrowPosition.BOTTOM
                SECOND, FOURTH -> ArrowPosition.RIGHT
                FIFTH -> ArrowPosition.TOP
                else -> ArrowPosition.NONE
            }
        } else {
            // Indices above 5 still get RIGHT here.
            if (position == SIXTH) {
                ArrowPosition.NONE
            } else {
                ArrowPosition.RIGHT
            }
        }
    }

    override fun needDrawArrow(position: Int): Boolean {
        // An item whose state is DONE gets no arrow.
        return holder.getItem(position).itemState != RewardState.DONE
    }

}
