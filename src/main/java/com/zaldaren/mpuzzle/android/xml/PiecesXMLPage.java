/*
 * List of puzzle pieces from one atlas page, together with the image file name the page refers to.
 * The name is empty when the no-argument constructor is used.
 */
package com.zaldaren.mpuzzle.android.xml;

import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;
import com.zaldaren.mpuzzle.android.data.puzzle.ScaledPiecesInfo;

import java.util.ArrayList;

public class PiecesXMLPage extends ArrayList<ScaledPiecesInfo> {
	private static final long serialVersionUID = -89215962081687430L;
	
	private String mFileName = "";

	public PiecesXMLPage() {
		super();
	}

	public PiecesXMLPage(String fileName) {
		super();
		mFileName = fileName;
	}

	public String getFileName() {
		return mFileName;
	}

	public PiecesInfo getNorsaTia(int index) {
		return get(index);
	}

	/**
	 * @deprecated Don't use this method. This Method disable for us
	 */
	@Deprecated
	public PiecesInfo set(int index, PiecesInfo element) {
		// This overload takes PiecesInfo, so it leaves the list unchanged and returns null.
		// ArrayList's own set still applies when the argument is typed as ScaledPiecesInfo.
		return null;
	}

	public void setFileName(String fileName) {
		mFileName = fileName;
	}
}
