/*
 * Holds one atlas page: its ScaledPiecesInfo items plus the image file name taken from the page
 * element. The no-argument constructor leaves the name as an empty string.
 */
package com.rentania.mpuzzle.android.game.xml;

import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.ScaledPiecesInfo;

import java.util.ArrayList;

public class PiecesXMLPage extends ArrayList<ScaledPiecesInfo> {
	private static final long serialVersionUID = -89215962081687430L;
	private String              mFileName	= "";

	public PiecesXMLPage() {}

	public PiecesXMLPage(String fileName) {
		this.mFileName = fileName;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
	 */
	public PieceInfo getNorsaTia(int index) {
		return get(index);
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String pictureName) {
		this.mFileName = pictureName;
	}

	/**
	 * Taking PieceInfo, this overloads rather than overrides ArrayList.set; it does nothing and
	 * returns null, while set(int, ScaledPiecesInfo) still replaces items.
	 */
	@Deprecated
	public PieceInfo set(int location, PieceInfo object) {
		return null;
	}
}
