/*
 * Loads a puzzle's piece-layout atlas from XML, taken either from a bundled resource chosen by
 * difficulty or from a per-puzzle coordinates file, and stamps it with the level's rows and
 * columns. loadPuzzleScheme turns an atlas into a PuzzleScheme.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.puzzle.PuzzleScheme;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLAtlas;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLContentHandler;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.xml.SAXLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class PuzzleAtlasSchemeLoader {

	private static final String TAR_MASK_PATH_NAME = "info/coordinates.xml";

	public static PiecesXMLAtlas getPiecesXMLAtlas(DifficultyLevel level){
		return loadPiecesXMLAtlas(findLevelXML(level), level.getSize());
	}
	
	/**
	 * Maps each difficulty to its bundled layout XML. A null level throws on the switch, and 0 is
	 * returned only for a level with no case here.
	 */
	public static int findLevelXML(DifficultyLevel level){
		switch (level) {
			case KID:
				return game.scene.R.xml.kid;
			case BEGINNER:
				return game.scene.R.xml.beginer;
			case ADVANCED:
				return game.scene.R.xml.advanced;
			case PROFESSIONAL:
				return game.scene.R.xml.profesional;
			case MASTER:
				return game.scene.R.xml.master;
			case GRANDMASTER:
				return game.scene.R.xml.grandmaster;
		}	
		return 0;
	}

	public static PiecesXMLAtlas getPiecesXMLAtlas(DifficultyLevel level, String puzzleId){
		PiecesXMLContentHandler coordinatesHandler = new PiecesXMLContentHandler();
		int[] size = level.getSize();

		PiecesXMLAtlas atlas = null;
		try {
			// For puzzle id "0001" this reads <files dir>/0001/info/coordinates.xml.
			File maskFile = new File(ResUtils.getInstance().getAppContext().getFilesDir()
									+ File.separator + puzzleId
									+ File.separator + TAR_MASK_PATH_NAME);
			FileInputStream coordinatesFile = new FileInputStream(maskFile);
			SAXLoader.loadFromInputStream(coordinatesFile, coordinatesHandler);
			atlas = coordinatesHandler.getPiecesAtlas();
			// getSize holds columns at index 0 and rows at index 1.
			atlas.setRows(size[1]);
			atlas.setColumns(size[0]);	
		} catch (Exception e) {
			FabricUtils.logException(e);
			return null;
		}

		return atlas;		
	}

	private static PiecesXMLAtlas loadPiecesXMLAtlas(int xmlResId, int[] dimension){
		PiecesXMLContentHandler piecesXMLContentHandler = new PiecesXMLContentHandler();
		SAXLoader.loadFromXMLResource(ResUtils.getInstance().getAppContext(), xmlResId, piecesXMLContentHandler);
		PiecesXMLAtlas atlas = piecesXMLContentHandler.getPiecesAtlas();
		atlas.setRows(dimension[1]);
		atlas.setColumns(dimension[0]);
		return atlas;
	}

	public static PuzzleScheme loadPuzzleScheme(PiecesXMLAtlas piecesXMLAtlas) {
		PuzzleScheme scheme = new PuzzleScheme(piecesXMLAtlas.getColumns(), piecesXMLAtlas.getRows());
		for (int i = 0; i < piecesXMLAtlas.size(); i++) {
			scheme.addPiecesList((List) piecesXMLAtlas.get(i));
		}
		// This runs after every piece list is added, so relations are built over the full set.
		scheme.initRelated();
		return scheme;
	}
	
}
