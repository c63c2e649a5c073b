/*
 * Maps four grid sizes to integer codes 0 to 3 and display labels, with a linear lookup from a
 * code back to its constant.
 */
package app.game.board;

public enum GridType {

    _1x1(0, "1x1"),
    _2x2(1, "2x2"),
    _3x3(2, "3x3"),
    _4x4(3, "4x4"),;
    private int code;
    private String description;

    GridType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static GridType getType(int code) {
        for (GridType mode : GridType.values()) {
            if (mode.getCode() == code) {
                return mode;
            }
        }
        // Any code outside 0 to 3 yields null.
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
