/*
 * Names the two move modes, MANUAL and MAGNET, with no attached data.
 */
package mode

enum class MoveMode {
    MANUAL,
    MAGNET
}
