/*
 * Holds one group's saved grid column and row, its rotation centre, rotation angle and piece
 * count; loadFromJson fills it and saveToJson reads it.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

public class SaveGroup {
	private int column;
	private int row;
	private int centerRotateColumn;
	private int centerRotateRow;
	/**
	 * The constructor does not set this, so it stays 0 until setPiecesCount is called; the loader
	 * calls it right after construction.
	 */
	private int piecesCount;
	/**
	 * Rotation is a float here, while SavePiece keeps its rotation as an int.
	 */
	private float rotation;

	public SaveGroup(int column, int row,
			int centerRotateColumn, int centerRotateRow, float rotation) {
		this.column = column;
		this.row = row;
		this.centerRotateColumn = centerRotateColumn;
		this.centerRotateRow = centerRotateRow;
		this.rotation = rotation;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public int getCenterRotateColumn() {
		return centerRotateColumn;
	}

	public int getCenterRotateRow() {
		return centerRotateRow;
	}

	public float getRotation() {
		return rotation;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setCenterRotateColumn(int centerRotateColumn) {
		this.centerRotateColumn = centerRotateColumn;
	}

	public void setCenterRotateRow(int centerRotateRow) {
		this.centerRotateRow = centerRotateRow;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public int getPiecesCount() {
		return piecesCount;
	}

	public void setPiecesCount(int piecesCount) {
		this.piecesCount = piecesCount;
	}
}
