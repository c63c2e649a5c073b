/*
 * Mutable record of a saved group of pieces: its column and row, the column and row it rotates
 * around, a float rotation and how many pieces it holds. JsonSaveStorage stores these as "x", "y",
 * "cX", "cY", "r" and "count".
 */
package app.data.save;

public class PieceGroup {
    private int centerRotateColumn;
    private int centerRotateRow;
    private int column;
    /**
     * The constructor does not set this, so it stays 0 until setPiecesCount is called.
     * JsonSaveStorage calls it right after building each group.
     */
    private int piecesCount;
    private float rotation;
    private int row;

    public int getCenterRotateColumn() {
        return this.centerRotateColumn;
    }

    public int getCenterRotateRow() {
        return this.centerRotateRow;
    }

    public int getColumn() {
        return this.column;
    }

    public int getPiecesCount() {
        return this.piecesCount;
    }

    public float getRotation() {
        return this.rotation;
    }

    public int getRow() {
        return this.row;
    }

    public void setCenterRotateColumn(int centerRotateColumn) {
        this.centerRotateColumn = centerRotateColumn;
    }

    public void setCenterRotateRow(int centerRotateRow) {
        this.centerRotateRow = centerRotateRow;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setPiecesCount(int piecesCount) {
        this.piecesCount = piecesCount;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Column and row come first, then the rotation centre, matching the order in which "x", "y",
     * "cX" and "cY" are read from JSON.
     */
    public PieceGroup(int column, int row, int centerRotateColumn, int centerRotateRow, float rotation) {
        this.column = column;
        this.row = row;
        this.centerRotateColumn = centerRotateColumn;
        this.centerRotateRow = centerRotateRow;
        this.rotation = rotation;
    }
}
