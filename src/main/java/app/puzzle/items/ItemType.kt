/*
 * Each list item kind has a fixed integer code, which fromCode maps back to the kind.
 */
package app.puzzle.items

enum class ItemType(val code: Int) {
    PUZZLE(1),
    SINGLE_PUZZLE(2),
    FOOTER(3),
    BTN_GALLERY(4),
    BTN_CAMERA(5),
    HEADER(6),
    PRODUCT_PICTURE(7);

    companion object {
        fun fromCode(code: Int): ItemType {
            for (type in entries) {
                if (code == type.code) {
                    return type
                }
            }
            // Any code outside 1 to 7 throws here rather than returning null.
            throw RuntimeException("unknown code")
        }
    }
}
