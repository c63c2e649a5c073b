/*
 * Turns a range of RecyclerView adapter positions into tutorial settings: one focus rectangle for
 * each qualifying item, plus animation steps that move between those items' centers. Each public
 * method picks a position range and a predicate. createTutorialSettings keeps the items that pass
 * the predicate and currently have a view holder, recording their indexes in the same order.
 * createAnimationSteps then walks those indexes to chain the steps. Positions come from ViewUtils,
 * measured against the content container view.
 */
package app.tutorial

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PackageAdapter
import app.adapters.PackageSelectorAdapter
import app.focus.FocusTarget
import app.puzzle.items.PuzzleItem
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.utils.ViewUtils

class DefaultTutorialSettingsProvider : TutorialSettingsProvider {

    /**
     * Each step runs from the previous item's center to this item's center, so steps join end to
     * start; centers (50,100) then (150,100) give (50→50,100→100) and then (50→150,100→100).
     */
    private fun createAnimationSteps(recyclerView: RecyclerView, availableIndexes: List<Int>) : List<AnimationStep> {
        val listOfFrameCenter = mutableListOf<AnimationStep>()
        var previousPositionX = 0f
        var previousPositionY = 0f

        for(index in availableIndexes) {
            recyclerView.findViewHolderForAdapterPosition(index)?.itemView?.let{
                val position = ViewUtils.getViewContentContainerPosition(it, AppResourceIds.content_container)
                // Integer division halves the size, so a 101-pixel-wide item at x 20 has center x
                // 70.
                val positionX = position[0] + it.width / 2
                val positionY = position[1] + it.height / 2
                // The first step starts where it ends, at the first item's center
                if (index == availableIndexes[0]) {
                    previousPositionX = positionX.toFloat()
                    previousPositionY = positionY.toFloat()
                }
                listOfFrameCenter.add(
                    AnimationStep(
                        previousPositionX,
                        positionX.toFloat(),
                        previousPositionY,
                        positionY.toFloat(),
                        DURATION_ANIMATION
                    )
                )
                previousPositionX = positionX.toFloat()
                previousPositionY = positionY.toFloat()
            }
        }
        return listOfFrameCenter
    }

    private fun createTutorialSettings(
        recyclerView: RecyclerView,
        firstPos: Int,
        lastPos: Int,
        sideOffset: Float,
        isConditionMet: (Int) -> Boolean
    ) : TutorialSettings {
        val availableFocuses = mutableListOf<FocusTarget>()
        val availableIndexes = mutableListOf<Int>()

        // The range is inclusive; positions that fail the predicate or have no laid-out view
        // holder are skipped, so focuses and indexes stay aligned.
        for(i in firstPos .. lastPos) {
            if (isConditionMet.invoke(i)) {
                recyclerView.findViewHolderForAdapterPosition(i)?.itemView?.let {
                    // With sideOffset 8, a 100-wide item at x 20 gets a focus starting at x 12
                    // that is 116 wide; the callers in this class pass 0f.
                    val screenPos = ViewUtils.getViewContentContainerPosition(it, AppResourceIds.content_container)
                    val l = screenPos[0].toFloat()
                    val t = screenPos[1].toFloat()

                    // The focus area is widened by sideOffset on every side
                    availableFocuses.add(
                        FocusTarget(
                            x = l - sideOffset,
                            y = t - sideOffset,
                            w = it.width + 2 * sideOffset,
                            h = it.height + 2 * sideOffset
                        )
                    )
                    availableIndexes.add(i)
                }
            }
        }

        val listOfFrameCenter = createAnimationSteps(recyclerView, availableIndexes)
        return TutorialSettings(availableFocuses, listOfFrameCenter)
    }

    fun isCanShowInTutorial(position: Int, puzzleAdapter: PackageAdapter): Boolean {
        // -1 equals RecyclerView.NO_POSITION; only PuzzleItem entries that are not subscription
        // puzzles qualify.
        if (position == -1) {
            return false
        }
        val item = puzzleAdapter.getItemAt(position)
        return item is PuzzleItem && !item.isSubscribePuzzle
    }

    override fun tutorialPackageSelectorSettings(
        recyclerView: RecyclerView,
        packagesAdapter: PackageSelectorAdapter,
        sideOffset: Float
    ): TutorialSettings {
        val firstPos = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastPos = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // Qualifying packages are the completely visible ones that isInternalPackageElement
        // accepts.
        return createTutorialSettings(recyclerView, firstPos, lastPos, 0f, packagesAdapter::isInternalPackageElement)
    }

    override fun tutorialPuzzleSelectorSettings(
        recyclerView: RecyclerView,
        puzzleAdapter: PackageAdapter,
        sideOffset: Float
    ) : TutorialSettings? {
        val firstPos = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastPos = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

        // If no item is completely visible, no settings are built and null is returned.
        if (firstPos == RecyclerView.NO_POSITION || lastPos == RecyclerView.NO_POSITION) {
            return null
        }
        return createTutorialSettings(recyclerView, firstPos, lastPos, 0f, isConditionMet = { pos -> isCanShowInTutorial(pos, puzzleAdapter) })
    }

    override fun tutorialShowcaseSettings(
        recyclerView: RecyclerView,
        blockTitlePosition: Int,
        blockLastItemPosition: Int,
        sideOffset: Float,
        isConditionMet: (Int) -> Boolean
    ): TutorialSettings {
        // The search skips the block's title row and its last item: title 4 and last 9 search
        // positions 5..8, and a last position below title + 2 gives empty lists.
        return createTutorialSettings(recyclerView, blockTitlePosition + 1, blockLastItemPosition - 1, 0f, isConditionMet)
    }

    private companion object {
        /**
         * Every step gets this same duration.
         */
        private const val DURATION_ANIMATION = 1000L
    }
}
