/*
 * Describes one rectangular block of board cells, loaded through Gson from its origin and size
 * fields, and collects the pieces whose cells lie in it. After initialize creates the lists,
 * pieces are added to mPieces. initListPieces then splits them into two ordered lists, keyed "0"
 * for the sector and "1" for the tray, which movePiece reorders. updateBounds turns the cell
 * rectangle into pixel bounds.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import android.graphics.RectF;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PiecesSector {
	@SerializedName("identifier")
	private int						mIdentifier;
	
	@SerializedName("originX")
	private int						mOriginX;
	
	@SerializedName("originY")
	private int						mOriginY;
	
	@SerializedName("width")
	private int						mWidth;
	
	@SerializedName("height")
	private int						mHeight;
	
	/**
	 * Both stay null until initialize runs.
	 */
	private List<Piece> 			mPieces;
	private HashMap<String, ArrayList<Piece>> mListPieces;
	
	private RectF 					mBounds = new RectF();
	private boolean 				isCompleted;

	public PiecesSector() {}
	
	public void initialize() {
		mPieces = new ArrayList<Piece>();
		mListPieces = new HashMap<String, ArrayList<Piece>>();
	}
	
	public boolean contains(Piece piece) {
		return contains(piece.getColumn(), piece.getRow());
	}
	
	/**
	 * Ranges are half-open: origin 2 and width 3 cover columns 2, 3 and 4.
	 */
	public boolean contains(int column, int row) {
		return column >= mOriginX && row >= mOriginY && column < (mOriginX + mWidth) && row < (mOriginY + mHeight); 
	}
	
	public void add(Piece piece) {
		// New pieces go to the front, so mPieces holds them in reverse order of adding.
		mPieces.add(0, piece);
	}
	
	public void remove(Piece piece) {
		mPieces.remove(piece);
	}
	
	public HashMap<String, ArrayList<Piece>> getListPieces() {
		return mListPieces;
	}
	
	public void clearListPieces() {
		mListPieces.clear();
	}

	public List<Piece> getAllPieces() {
		return mPieces;
	}
	
	/**
	 * Rebuilds both lists from scratch and replaces any earlier ones. A piece whose tray is
	 * anything but 1 goes to the sector list.
	 */
	public void initListPieces() {
		final ArrayList<Piece> listPiecesInTray = new ArrayList<Piece>();
		final ArrayList<Piece> listPiecesInSector = new ArrayList<Piece>();
		ArrayList<Piece> allPieces = new ArrayList<Piece>();
		allPieces.addAll(mPieces);
	
		for(Piece p : allPieces) {
			if(p.getTray() == 1) {
				listPiecesInTray.add(p);
			} else {
				listPiecesInSector.add(p);
			}
		}
		mListPieces.put(String.valueOf(0), listPiecesInSector);
		mListPieces.put(String.valueOf(1), listPiecesInTray);
	}
	
	public void setPiecesList(ArrayList<Piece> list, int tray) {
		mListPieces.put(String.valueOf(tray), list);
	}
	
	public void movePiece(int src, int dst, int tray) {
		// dst is an index in the list after removal, so [a, b, c] with src 0 and dst 2 becomes [b,
		// c, a]. An unknown tray is ignored.
		final ArrayList<Piece> list = mListPieces.get(String.valueOf(tray));
		if(list != null) {
			list.add(dst, list.remove(src));
		}
	}
	
	public void updateBounds(float cellWidth, float cellHeight) {
		float x = mOriginX * cellWidth;
		float y = mOriginY * cellHeight;
		float width = mWidth * cellWidth;
		float height = mHeight * cellHeight;
		
		// The rectangle is inset by half a cell on each side, so it spans the centres of the edge
		// cells. Origin 2, width 3 and cell width 100 give left 250 and right 450.
		mBounds = new RectF(x + cellWidth / 2, y + cellHeight / 2, x + width - cellWidth / 2, y + height - cellHeight / 2);
	}
	
	public RectF getBounds() {
		return mBounds;
	}

	public int getIdentifier() {
		return mIdentifier;
	}

	public int[] getOrigin() {
		return new int[] { mOriginX, mOriginY };
	}
	
	public int getOriginX() {
		return mOriginX;
	}
	
	public int getOriginY() {
		return mOriginY;
	}
	
	public int[] getSize() {
		return new int[] { mWidth, mHeight };
	}
	
	public int getWidth() {
		return mWidth;
	}
	
	public int getHeight() {
		return mHeight;
	}
	
	/**
	 * This is the number of cells in the sector, not the number of pieces it holds now.
	 */
	public int getAllPiecesInSectorCount() {
		return mWidth * mHeight;
	}
	
	public boolean isCompleted() {
		// True only when every piece is unrotated and in its right place; an empty sector counts
		// as completed.
		for (Piece p : mPieces)	{
			if (!p.isRotated() && p.isInRightPlace())
				continue;

			return false;
		}

		return true;
	}
	
	public void setCompleted(boolean value) {
		isCompleted = value;
	}
	
	/**
	 * Same test as contains, but takes the row first.
	 */
	public boolean isInSector(int row, int column) {
		return column >= mOriginX && column < (mOriginX + mWidth) && row >= mOriginY && row < (mOriginY + mHeight);
	}
}
