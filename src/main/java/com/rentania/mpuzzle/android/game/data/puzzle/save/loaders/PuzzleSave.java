/*
 * Holds one puzzle state that has been loaded or is about to be saved: the format version, piece
 * and group counts, the group and piece lists, flip, sector scheme, preview settings and mask
 * path. The loaders build it with the shorter constructor and may replace the mask afterwards, and
 * saveToJson reads it back through the getters. Setters only assign fields, and the lists and
 * scheme are stored by reference without copying.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.utils.Constants;

import java.util.List;

public class PuzzleSave {
	private int version;
	private int countPieces;
	/**
	 * countGroup is stored apart from groups, and setGroups does not update it, so a caller that
	 * replaces the list must keep the two in step.
	 */
	private int countGroup;
	private List<SaveGroup> groups;
	private List<SavePiece> mPieces;
	private Flip flip;
	private PiecesSectorsScheme sectorsScheme;
	private PreviewInfo previewInfo;
	private String puzzleMask;
	
	public PuzzleSave(int version, int countPieces,
			int countGroup,
			List<SaveGroup> groups,
			List<SavePiece> pieces, Flip flip,
			PiecesSectorsScheme sectorsScheme,
			PreviewInfo previewInfo) {
	    // Falls back to Constants.DEFAULT_ASSET_MASK, which a V5 load keeps when the file has no
	    // mask key.
	    this(version, countPieces, countGroup, groups, pieces, flip, sectorsScheme, previewInfo, Constants.DEFAULT_ASSET_MASK);
	}

    public PuzzleSave(int version, int countPieces,
                      int countGroup,
                      List<SaveGroup> groups,
                      List<SavePiece> pieces, Flip flip,
                      PiecesSectorsScheme sectorsScheme,
                      PreviewInfo previewInfo, String puzzleMask) {
        this.version = version;
        this.countPieces = countPieces;
        this.countGroup = countGroup;
        this.groups = groups;
        this.mPieces = pieces;
        this.flip = flip;
        this.sectorsScheme = sectorsScheme;
        this.previewInfo = previewInfo;
        this.puzzleMask = puzzleMask;
    }
	
	public int getCountPieces() {
		return countPieces;
	}

	public void setCountPieces(int countPieces) {
		this.countPieces = countPieces;
	}

	public int getCountGroup() {
		return countGroup;
	}

	public void setCountGroup(int countGroup) {
		this.countGroup = countGroup;
	}

	public List<SaveGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<SaveGroup> groups) {
		this.groups = groups;
	}

	public List<SavePiece> getPieces() {
		return mPieces;
	}

	public void setPieces(List<SavePiece> pieces) {
		mPieces = pieces;
	}

	public void setSectorsScheme(PiecesSectorsScheme sectorsScheme) {
		this.sectorsScheme = sectorsScheme;
	}
	
	public PiecesSectorsScheme getSectorsScheme() {
		return sectorsScheme;
	}

	public PreviewInfo getPreviewInfo() {
		return previewInfo;
	}

	public void setPreviewInfo(PreviewInfo previewInfo) {
		this.previewInfo = previewInfo;
	}

	public Flip getFlip() {
		return flip;
	}

	public void setFlip(Flip flip) {
		this.flip = flip;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getPuzzleMask() {
		return puzzleMask;
	}

	public void setPuzzleMask(String puzzleMask) {
		this.puzzleMask = puzzleMask;
	}
}
