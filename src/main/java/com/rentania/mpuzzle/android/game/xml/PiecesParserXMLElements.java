/*
 * Maps the three tag names of the pieces XML (atlas, page, item) to enum constants. A static block
 * fills a HashMap once at class load, so findByName is a single lookup.
 */
package com.rentania.mpuzzle.android.game.xml;

import java.util.HashMap;
import java.util.Map;

public enum PiecesParserXMLElements {

	ATLAS("atlas"),
	PAGE("page"),
	ITEM("item");

	private static final Map<String, PiecesParserXMLElements> MAP_ENUMS = new HashMap<String, PiecesParserXMLElements>();

	private String mName;

	static {
		PiecesParserXMLElements[] entities = PiecesParserXMLElements.values();
		for (PiecesParserXMLElements code : entities) {
			MAP_ENUMS.put(code.getName(), code);
		}
	}

	private PiecesParserXMLElements(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Matching is case-sensitive, and any name other than the three tags gives null, as a null
	 * name does.
	 */
	public static PiecesParserXMLElements findByName(String codeName) {
		if (codeName == null)
			return null;
		return MAP_ENUMS.get(codeName);
	}
}
