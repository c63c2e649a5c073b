/*
 * Holds the parsed atlas as a list of pages, each a list of piece infos, and answers lookups by
 * piece number by scanning the pages in order. Flipped pieces are mapped to their mirrored slot in
 * a grid of mColumns by mRows. setColumns and setRows must be called before any flip mapping,
 * because a zero column count makes the integer % and / throw ArithmeticException. The atlas size
 * is worked out lazily from the piece destinations and then cached.
 */
package com.rentania.mpuzzle.android.game.xml;

import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.data.pieces.Piece;
import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.ScaledPiecesInfo;

import java.util.ArrayList;

public class PiecesXMLAtlas extends ArrayList<PiecesXMLPage> {
	private static final long	serialVersionUID	= 1332963486632348595L;

	/**
	 * -1 means not yet computed; the first getWidth or getHeight call fills both fields.
	 */
	private float	mWidth			    = -1;
	private float	mHeight			= -1;

	private int mColumns	= 0;
	private int mRows		= 0;

	public PiecesXMLAtlas() {
	}

	public void setRows(int rows) {
		this.mRows	= rows;
	}

	public void setColumns(int columns) {
		this.mColumns	= columns;
	}

	/**
	 * Looks up the mirrored slot when the piece is flipped either way, and otherwise the piece's
	 * own number.
	 */
	public PieceInfo getPieceInfoForNumberInverted(Piece piece) {
		PieceInfo puzzleInver;
		int index = piece.getNumber();
		PieceInfo puzzleFor = getPieceInfoForNumber(index);
		if (piece.isFlippedHorizontal() || piece.isFlippedVertical()) {
			index = getInvertedNumber(index, piece);
			puzzleInver = getPieceInfoForNumber(index);
		} else {
			puzzleInver = puzzleFor;
		}
		return puzzleInver;
	}

	/**
	 * The first match wins, checking page 0 first and then each item in page order.
	 */
	public PieceInfo getPieceInfoForNumber(int number) {
		PieceInfo puzzle = null;
		int textrue = 0;
		int mass = 0;
		PiecesXMLPage page;
		while (textrue < size())
		{
			page = get(textrue);
			for (mass = 0; mass < page.size(); mass++)
			{
				puzzle = page.get(mass);
				int index = puzzle.getNumber();
				if (index == number) {
					return puzzle;
				}
			}
			textrue++;
		}
		// not found: the last examined piece (or null if there are none)
		return puzzle;
	}

	/**
	 * Returns the index of the first page holding the number, or 0 if none does, so a miss looks
	 * the same as page 0.
	 */
	public int getMaskIndexForNumber(int number)
	{
		int textrue = 0;
		int mass = 0;
		PiecesXMLPage page;
		PieceInfo puzzle;

		while (textrue < size()) {
			page = get(textrue);
			for (mass = 0; mass < page.size(); mass++) {
				puzzle = page.get(mass);
				int index = puzzle.getNumber();
				if (index == number) {
					return textrue;
				}
			}
			textrue++;
		}

		return 0;
	}

	/**
	 * Like getMaskIndexForNumber, but for the number mirrored by the piece's flips.
	 */
	public int getExtraMaskIndexForNumber(int num, Piece piece) {
		int index = getInvertedNumber(num, piece);
		int textrue = 0;
		int mass = 0;
		PiecesXMLPage page;
		PieceInfo puzzle;

		while (textrue < size()) {
			page = get(textrue);
			for (mass = 0; mass < page.size(); mass++) {
				puzzle = page.get(mass);
				int ind = puzzle.getNumber();
				if (ind == index) {
					return textrue;
				}
			}
			textrue++;
		}

		return 0;
	}

	/**
	 * With 4 columns and 3 rows, index 1 is column 1, row 0. Both flips give (3-1)+(2-0)*4 = 10,
	 * horizontal alone gives 2, vertical alone gives 9, and no flip returns 1 unchanged.
	 */
	public int getInvertedNumber(int index, Piece piece) {
		int tempColumn;
		int tempRow;

		if (piece.isFlippedHorizontal() && piece.isFlippedVertical())
		{
			tempColumn = index % mColumns;
			tempRow = index / mColumns;
			index = ((mColumns - 1) - tempColumn) + ((mRows - 1) - tempRow) * mColumns;
		} else if (piece.isFlippedHorizontal()) {

			tempColumn = index % mColumns;
			tempRow = index / mColumns;
			index = ((mColumns - 1) - tempColumn) + tempRow * mColumns;

		} else if (piece.isFlippedVertical()) {

			tempColumn = index % mColumns;
			tempRow = index / mColumns;
			index = tempColumn + ((mRows - 1) - tempRow) * mColumns;
		}

		return index;
	}

	public PiecesXMLPage getPuzzlePage(int i) {
		return get(i);
	}

	/**
	 * getWidth and getHeight are read first, so the size is computed before any piece gets its
	 * pivot.
	 */
	public void calculatePivot() {
		float w = getWidth();
		float h = getHeight();
		for (PiecesXMLPage page : this) {
			for (ScaledPiecesInfo pi : page) {
				pi.calculatePivot(mColumns, mRows, w, h);
			}
		}
	}

	/**
	 * The extent is the largest dst plus size over all pieces. A piece at (100, 50) sized 60x40
	 * proposes 160x90. An empty atlas gives 0x0, which is then cached.
	 */
	private void calculateSize() {
		PiecesXMLPage page;
		float w = 0;
		float h = 0;
		float maxW = 0;
		float maxH = 0;
		for (int i = 0; i < size(); i++) {
			page = get(i);
			for (int j = 0; j < page.size(); j++) {
				PieceInfo info = page.get(j);
				Point2D pivot = info.getDst();
				w = info.getWidth();
				h = info.getHeight();
				maxW = Math.max(maxW, pivot.getX() + w);
				maxH = Math.max(maxH, pivot.getY() + h);
			}
		}
		mWidth = maxW;
		mHeight = maxH;
	}

	public float getWidth() {
		if (mWidth < 0) {
			calculateSize();
		}
		return mWidth;
	}

	public float getHeight() {
		if (mHeight < 0) {
			calculateSize();
		}
		return mHeight;
	}

	public int getColumns() {
		return this.mColumns;
	}

	public int getRows() {
		return this.mRows;
	}

	/**
	 * Replacing a page is disabled: this does nothing and returns null, so pages can only be
	 * added.
	 */
	@Deprecated
	@Override
	public PiecesXMLPage set(int i, PiecesXMLPage obj) {
		return null;
	}
}
