package ui.input.key

/**
 * Puts the code in the high 32 bits, so 29 becomes 124554051584, and nativeKeyCode shifts it back.
 */
fun Key(nativeKeyCode: Int) = Key(nativeKeyCode.toLong() shl 32)

    /**
     * The 32-bit native key code.
     */
    val Key.nativeKeyCode: Int
        get() = (value shr 32).toInt()
