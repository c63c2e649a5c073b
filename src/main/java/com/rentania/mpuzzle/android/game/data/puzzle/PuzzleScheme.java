/*
 * Holds a puzzle's grid width and height together with an ordered list of scaled piece
 * descriptors. Pieces are appended and then looked up by list position or by their own number.
 * getImageSize measures all pieces together to get the bounding size of the assembled image.
 * initRelated passes the grid dimensions on to every piece, so it must run after the size is set
 * and the pieces are added.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

import com.rentania.mpuzzle.android.game.data.Point2D;

import java.util.ArrayList;
import java.util.List;

public class PuzzleScheme {
	/**
	 * Grid column count. initRelated hands it to each piece as the first argument, and Puzzle
	 * reads it as the x size of the level.
	 */
	private int mWidth;
	private int mHeight;
	/**
	 * Kept in insertion order. getPiecesInfoByNumber expects position i to normally hold the piece
	 * numbered i.
	 */
	private List<ScaledPiecesInfo> mPiecesList = new ArrayList<ScaledPiecesInfo>();

	public PuzzleScheme(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public void addPieces(ScaledPiecesInfo piece) {
		mPiecesList.add(piece);
	}

	public void addPiecesList(List<ScaledPiecesInfo> pieces) {
		mPiecesList.addAll(pieces);
	}

	public int getCountPieces() {
		return mPiecesList.size();
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Takes, over all pieces, the largest right edge (dst x + width) and bottom edge (dst y +
	 * height). Example: a piece at (100, 50) sized 40 x 30 yields {140, 80}. An empty list yields
	 * {0, 0}.
	 */
	public float[] getImageSize() {
		float[] imageSize = new float[] { 0, 0 };
		for (ScaledPiecesInfo piece : mPiecesList) {
			Point2D pivot = piece.getDst();
			imageSize[0] = Math.max(imageSize[0], pivot.getX()
					+ piece.getWidth());
			imageSize[1] = Math.max(imageSize[1], pivot.getY()
					+ piece.getHeight());
		}
		return imageSize;
	}

	public ScaledPiecesInfo getPiecesInfo(int index) {
		return mPiecesList.get(index);
	}

	/**
	 * First tries the fast case where the list position equals the piece number. If that fails, or
	 * the number is out of range, it scans for the first piece with that number and returns null
	 * when none matches.
	 */
	public ScaledPiecesInfo getPiecesInfoByNumber(int number) {
		ScaledPiecesInfo result = null;
		if (number >= 0 && number < mPiecesList.size()) {
			result = mPiecesList.get(number);
			// возможно нет смысла проверять, вроде все привязано по индексу
			if (result.getNumber() == number) {
				return result;
			}
		}

		result = null;
		for (ScaledPiecesInfo piece : mPiecesList) {
			if (piece.getNumber() == number) {
				result = piece;
				break;
			}
		}

		return result;
	}

	/**
	 * Returns the live list, so changes made through it change the scheme.
	 */
	public List<ScaledPiecesInfo> getPiecesList() {
		return mPiecesList;
	}

	public int getWidth() {
		return mWidth;
	}

	public void initRelated() {
		for (ScaledPiecesInfo piece : mPiecesList) {
			piece.initRelated(mWidth, mHeight);
		}
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	/**
	 * Stores the given list itself as the scheme's storage, without copying it.
	 */
	public void setPiecesList(List<ScaledPiecesInfo> mPiecesList) {
		this.mPiecesList = mPiecesList;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

}
