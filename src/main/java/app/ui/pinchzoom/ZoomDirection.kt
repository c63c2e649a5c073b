/*
 * Direction of a zooming move, passed to the pinch listener.
 */
package app.ui.pinchzoom

enum class ZoomDirection {
    ZOOM_IN,
    ZOOM_OUT
}
