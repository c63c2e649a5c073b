/*
 * Enum of the three XML tag names the pieces parser reacts to. A static map from tag text to
 * constant is filled once, when the enum loads.
 */
package com.zaldaren.mpuzzle.android.xml;

import java.util.HashMap;
import java.util.Map;

public enum PiecesParserXMLElements {
	ATLAS("atlas"),
	PAGE("page"),
	ITEM("item");
	
	private static final Map<String, PiecesParserXMLElements> MAP_ENUMS = new HashMap<String, PiecesParserXMLElements>();
	
	static {
		final PiecesParserXMLElements[] values = values();
		for (PiecesParserXMLElements v : values) {
			MAP_ENUMS.put(v.getName(), v);
		}
	}
	
	/**
	 * Returns null for a null name and for any tag other than atlas, page or item. The match is
	 * exact and case-sensitive.
	 */
	public static PiecesParserXMLElements findByName(String name) {
		return null == name ? null : MAP_ENUMS.get(name);
	}
	
	private String mName;

	private PiecesParserXMLElements(String name) {
		mName = name;
	}
	
	public String getName() {
		return mName;
	}
}
