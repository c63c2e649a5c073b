/*
 * Defines the string identifiers for every achievement as public constants, grouped by kind:
 * monthly packs, any completed puzzles, four piece-count bands and puzzles the player creates. A
 * static initializer then builds one read-only map from each identifier to the count needed to
 * unlock it. The map is the only link between an identifier and its threshold, so a new
 * achievement needs both a constant and a put call there. The map's order follows the put calls,
 * not the order the constants are declared in.
 */
package com.rentania.mpuzzle.android.account;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AchieveIds {

	/**
	 * Monthly pack identifiers; in the map their thresholds are 1, 2, 3, 6 and 12.
	 */
	public static final String Complete1monthlypack   = ("CgkI-JrmhZsSEAIQBg");
	public static final String Complete2monthlypack   = ("CgkI-JrmhZsSEAIQBw");
	public static final String Complete3monthlypack   = ("CgkI-JrmhZsSEAIQCA");
	public static final String Complete6monthlypack   = ("CgkI-JrmhZsSEAIQCQ");
	public static final String Complete12monthlypack  = ("CgkI-JrmhZsSEAIQCg");
	
	/**
	 * Any-puzzle identifiers, whose thresholds in the map match the number in each name, from 10
	 * up to 500.
	 */
	public static final String Completeany10puzzles   = ("CgkI-JrmhZsSEAIQAQ");
	public static final String Completeany50puzzles   = ("CgkI-JrmhZsSEAIQAg");
	public static final String Completeany100puzzles  = ("CgkI-JrmhZsSEAIQAw");
	public static final String Completeany250puzzles  = ("CgkI-JrmhZsSEAIQBA");
	public static final String Completeany500puzzles  = ("CgkI-JrmhZsSEAIQBQ");

	/**
	 * Each piece-count band has four identifiers, with thresholds of 5, 10, 25 and 50 in the map.
	 */
	public static final String Complete5puzzleswith70or72pieces    = ("CgkI-JrmhZsSEAIQCw");
	public static final String Complete10puzzleswith70or72pieces   = ("CgkI-JrmhZsSEAIQDA");
	public static final String Complete25puzzleswith70or72pieces   = ("CgkI-JrmhZsSEAIQDQ");
	public static final String Complete50puzzleswith70or72pieces   = ("CgkI-JrmhZsSEAIQDg");

	public static final String Complete5puzzleswith140or144pieces  = ("CgkI-JrmhZsSEAIQDw");
	public static final String Complete10puzzleswith140or144pieces = ("CgkI-JrmhZsSEAIQEA");
	public static final String Complete25puzzleswith140or144pieces = ("CgkI-JrmhZsSEAIQEQ");
	public static final String Complete50puzzleswith140or144pieces = ("CgkI-JrmhZsSEAIQEg");

	public static final String Complete5puzzleswith280or288pieces  = ("CgkI-JrmhZsSEAIQEw");
	public static final String Complete10puzzleswith280or288pieces = ("CgkI-JrmhZsSEAIQFA");
	public static final String Complete25puzzleswith280or288pieces = ("CgkI-JrmhZsSEAIQFQ");
	public static final String Complete50puzzleswith280or288pieces = ("CgkI-JrmhZsSEAIQFg");

	public static final String Complete5puzzleswith550or630pieces  = ("CgkI-JrmhZsSEAIQFw");
	public static final String Complete10puzzleswith550or630pieces = ("CgkI-JrmhZsSEAIQGA");
	public static final String Complete25puzzleswith550or630pieces = ("CgkI-JrmhZsSEAIQGQ");
	public static final String Complete50puzzleswith550or630pieces = ("CgkI-JrmhZsSEAIQGg");

	/**
	 * Own-puzzle identifiers, with thresholds of 5, 10 and 25.
	 */
	public static final String Create5yourownpuzzles   = ("CgkI-JrmhZsSEAIQGw");
	public static final String Create10yourownpuzzles  = ("CgkI-JrmhZsSEAIQHA");
	public static final String Create25yourownpuzzles  = ("CgkI-JrmhZsSEAIQHQ");

	// Achievement id -> count needed to unlock it
	public static Map<String, Integer> mAchieveEvents;
	
	static {
		// LinkedHashMap keeps insertion order, so anyone iterating sees the any-puzzle entries
		// first and the monthly packs last.
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();

		// All 29 identifier strings are distinct, so no put overwrites another and the map ends
		// with 29 entries; a duplicated string would keep only the later count.
		map.put(Completeany10puzzles, 10);
		map.put(Completeany50puzzles, 50);
		map.put(Completeany100puzzles, 100);
		map.put(Completeany250puzzles, 250);
		map.put(Completeany500puzzles, 500);

		map.put(Complete5puzzleswith70or72pieces, 5);
		map.put(Complete10puzzleswith70or72pieces, 10);
		map.put(Complete25puzzleswith70or72pieces, 25);
		map.put(Complete50puzzleswith70or72pieces, 50);

		map.put(Complete5puzzleswith140or144pieces, 5);
		map.put(Complete10puzzleswith140or144pieces, 10);
		map.put(Complete25puzzleswith140or144pieces, 25);
		map.put(Complete50puzzleswith140or144pieces, 50);

		map.put(Complete5puzzleswith280or288pieces, 5);
		map.put(Complete10puzzleswith280or288pieces, 10);
		map.put(Complete25puzzleswith280or288pieces, 25);
		map.put(Complete50puzzleswith280or288pieces, 50);

		map.put(Complete5puzzleswith550or630pieces, 5);
		map.put(Complete10puzzleswith550or630pieces, 10);
		map.put(Complete25puzzleswith550or630pieces, 25);
		map.put(Complete50puzzleswith550or630pieces, 50);

		map.put(Create5yourownpuzzles, 5);
		map.put(Create10yourownpuzzles, 10);
		map.put(Create25yourownpuzzles, 25);

		// These values count monthly packs rather than puzzles; for example, Complete6monthlypack
		// unlocks at 6.
		map.put(Complete1monthlypack, 1);
		map.put(Complete2monthlypack, 2);
		map.put(Complete3monthlypack, 3);
		map.put(Complete6monthlypack, 6);
		map.put(Complete12monthlypack, 12);

		// Callers get an unmodifiable view, so put or remove on mAchieveEvents throws
		// UnsupportedOperationException. The backing map is local to this block, so the contents
		// cannot change after class load.
		mAchieveEvents = Collections.unmodifiableMap(map);
	}
}
