package app.fps

/**
 * Marker for dialogs that leave the frame rate as it is: FragmentFpsController does not limit it
 * while one of them is shown.
 */
interface NoFpsFragment
