package app.heatmap

/**
 * Action ids recorded for the samples of a heatmap gesture.
 */
enum class TouchAction(val id: Int) {
    /**
     * These ids are written into actionIds, so changing a value changes recorded data.
     */
    DOWN(0),
    MOVE(1),
    UP(3),
    CANCEL(4),
}
