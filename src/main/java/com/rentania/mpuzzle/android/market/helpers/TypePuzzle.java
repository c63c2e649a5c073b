/*
 * Lists the puzzle kinds, each holding the string that toString returns. withInfo picks a kind for
 * a puzzle from its package type, its settings and a database lookup, and otherwise from its
 * product's level.
 */
package com.rentania.mpuzzle.android.market.helpers;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.database.DBPackageInfo;
import app.localization.PackageType;

public enum TypePuzzle{
	Usual("Usual"),
	EveryDay("EveryDay"),
	Level("LevelPuzzle"),
	Community("Community"),
	Description ("Description"),
	Quest("Quest"),
	Own("Own"),
	Quick("Quick"),
    Mission("Mission"),
    EveryDayExtra("EveryDayExtra");
	
	private String mDescription;

	/**
	 * Checks run in a fixed order and the first match wins: user package, community package, an
	 * available date in the settings, then the database lookup by puzzle id. Level is picked only
	 * when a puzzle was given, it matched none of these, and the product level is above zero. A
	 * null puzzle stays Usual even for a level product.
	 */
	public static TypePuzzle withInfo(Puzzle norsaTia, Product product) {
        TypePuzzle type = TypePuzzle.Usual;
        // without puzzle info the type stays Usual
        boolean setType = norsaTia == null;
        if (norsaTia != null) {
            if (norsaTia.getParent().getType() == PackageType.USER) {
                type = TypePuzzle.Own;
                setType = true;
            } else if (norsaTia.getParent().getType() == PackageType.COMMUNITY) {
                type = TypePuzzle.Community;
                setType = true;
            } else if (norsaTia.getPuzzleSettings() != null && norsaTia.getPuzzleSettings().getAvailableDate() != null) {
                type = TypePuzzle.EveryDay;
                setType = true;
            } else if (DBPackageInfo.getInstance().isPuzzleFromPicture(norsaTia.getId())) {
                type = TypePuzzle.EveryDayExtra;
                setType = true;
            }
        }
        if (!setType && product != null && product.getLevel() > 0) {
            type = TypePuzzle.Level;
        }
        return type;
    }
	
	TypePuzzle(String description) {
		mDescription = description;
	}

	@Override
	public String toString() {
		return mDescription;
	}
}
