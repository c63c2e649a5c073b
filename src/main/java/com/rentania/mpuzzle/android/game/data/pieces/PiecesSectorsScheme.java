/*
 * Splits the board into the sectors loaded through Gson, routes each piece to the sector whose
 * cells contain it, and tracks one current sector. initialize must run first: it creates each
 * sector's lists and makes the first sector current. Later calls walk all sectors to rebuild,
 * reorder, count, shuffle or clear their sector and tray lists. moveToNextSector advances to the
 * first sector not yet completed.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import android.graphics.RectF;

import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PiecesSectorsScheme {
	
	private PiecesSector mCurrentSector;
	
	@SerializedName("type")
	private SectorSchemeType mType;
	
	@SerializedName("width")
	private int mWidth;
	
	@SerializedName("height")
	private int mHeight;
	
	@SerializedName("sectors")
	private List<PiecesSector> mSectors;
	
	private RectF mBounds;
	
	/**
	 * Private, so instances come only from reflective construction such as Gson's.
	 */
	private PiecesSectorsScheme() {}
	
	public void initialize() {
		for (PiecesSector sector : mSectors) {
			sector.initialize();
		}
		
		// Throws if the scheme has no sectors.
		mCurrentSector = mSectors.get(0); 
	}
	
	public void add(Piece piece) {
		// The first sector in list order that contains the cell wins. A piece outside every sector
		// is not stored.
		PiecesSector sector = getSector(piece.getColumn(), piece.getRow());
		
		if (sector != null) {
			sector.add(piece);
		}
	}
	
	public PiecesSector getSector(int column, int row) {
		for (PiecesSector sector : mSectors) {
			if (sector.contains(column, row)) {
				return sector;
			}
		}
		
		return null;
	}
	
	public PiecesSector getCurrentSector() {
		return mCurrentSector;
	}
	
	/**
	 * If no sector has this identifier, the current sector stays as it was.
	 */
	public void setCurrentSector(int sectorId) {
		for (PiecesSector sector : mSectors) {
			if (sector.getIdentifier() == sectorId) {
				mCurrentSector = sector;
				break;
			}
		}
	}

	public void initListPieces() {
		for (PiecesSector sector : mSectors) {
			sector.initListPieces();
		}
	}
	
	public void moveToNextSector() {
		// Picks the first incomplete sector in list order, which may be the current one. If all
		// are complete, nothing changes.
		for (PiecesSector sector : mSectors) {
			if (!sector.isCompleted()) {
				mCurrentSector = sector;
				return;
			}
		}
	}
	
	public void removePiece(Piece piece) {
		// Removes the piece from every list in every sector and marks it as in no tray. The tray
		// reset runs once per list, even for lists that did not hold the piece.
		for (PiecesSector sector : mSectors) {
			Collection<ArrayList<Piece>> listPieces = sector.getListPieces().values();
			for (List<Piece> list : listPieces) {
				list.remove(piece);
				piece.setCurrentPieceTray(-1);
			}
		}
	}

	public int getListPiecesCount() {
		int count = 0;
		
		for (PiecesSector sector : mSectors) {
			Collection<ArrayList<Piece>> listPieces = sector.getListPieces().values();
			for (List<Piece> list : listPieces) {
				count += list.size();
			}
		}
		
		return count;
	}
	
	public int getSectorsCount() {
		return mSectors.size();
	}
	
	public boolean isSectorsCompleted() {
		for (PiecesSector sector : mSectors) {
			if (!sector.isCompleted()) {
				return false;
			}
		}
		
		return true;
	}
	
	public void randomize() {
		for (PiecesSector sector : mSectors) {
			Collection<ArrayList<Piece>> listPieces = sector.getListPieces().values();
			for (List<Piece> list : listPieces) {
				int size = list.size();

				// Only lists that hold exactly one piece per cell are shuffled. Each index is
				// drawn on its own rather than as a permutation, so two pieces may get the same
				// value.
				if (size == sector.getAllPiecesInSectorCount()) {
					for (int i = 0; i < size; i++) {
						list.get(i).setIndex(MathUtils.random(0, size));
					}
				}
			}
		}
	}
	
	public void updateIndex() {
		for (PiecesSector sector : mSectors) {
			Collection<ArrayList<Piece>> listPieces = sector.getListPieces().values();
			for (List<Piece> list : listPieces) {
				// Sets each piece's index to its current position in its list.
				for (int i = 0; i < list.size(); i++)
					list.get(i).setIndex(i);
			}
		}
	}

	public void updateSectorsBounds(float cellWidth, float cellHeight) {
		for (PiecesSector sector : mSectors) {
			sector.updateBounds(cellWidth, cellHeight);
		}
		
		float width = mWidth * cellWidth;
		float height = mHeight * cellHeight;
		
		// Board bounds, inset by half a cell like each sector's, so they run between the centres
		// of the outer cells.
		mBounds = new RectF(cellWidth / 2, cellHeight / 2, width - cellWidth / 2, height - cellHeight / 2);
	}

	public void clear() {
		// Empties only the sector and tray lists; each sector's mPieces is kept.
		for (PiecesSector sector : mSectors) {
			sector.clearListPieces();
		}
	}

	public List<PiecesSector> getSectors() {
		return mSectors;
	}
	
	public RectF getBounds() {
		return mBounds;
	}

	public SectorSchemeType getType() {
		return mType;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public enum SectorSchemeType {
		_1x1(0), 
		_2x2(1), 
		_3x3(2);
		
		private int mCode;
		
		private SectorSchemeType (int code) {
			mCode = code;
		}
		
		public int getCode() {
			return mCode;
		}
		
		/**
		 * Returns null for a code that matches no constant.
		 */
		public static SectorSchemeType getType(int code) {
			for(SectorSchemeType type : SectorSchemeType.values()) {
				if(type.getCode() == code) {
					 return type;
				}
			}
			
			return null;
		}
		
		public String getDescription() {
			switch (this) {
			case _1x1: return "1x1";
			case _2x2: return "2x2";
			case _3x3: return "3x3";
			default: return null;
			}
		}
	}
}
