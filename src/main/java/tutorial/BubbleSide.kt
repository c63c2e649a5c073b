/*
 * Four constants naming the side given by a step's bubbleSide.
 */
package tutorial

enum class BubbleSide {
    Left, Right, Top, Bottom
}
