/*
 * Turns folder and puzzle counts into bucket labels for analytics. Each key list is walked in
 * ascending order: small keys match only an exact count, and larger keys match any count below
 * them. The first match picks its label from the paired map, and counts past the last key get a
 * fixed "+" label.
 */
package com.rentania.utils.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCounter {

    private static final List<Integer> mFolderKeys;
    private static final List<Integer> mPuzzleKeys;
    private static final Map<Integer, String> mPuzzlesGroups;
    private static final Map<Integer, String> mFoldersGroups;

    static {
        ArrayList<Integer> fList = new ArrayList<>();
        fList.add(0);
        fList.add(1);
        fList.add(2);
        fList.add(3);
        fList.add(4);
        fList.add(5);
        fList.add(10);
        fList.add(20);
        fList.add(50);
        fList.add(100);
        mFolderKeys = Collections.unmodifiableList(fList);

        ArrayList<Integer> pList = new ArrayList<>();
        pList.add(0);
        pList.add(10);
        pList.add(20);
        pList.add(30);
        pList.add(50);
        pList.add(200);
        pList.add(500);
        pList.add(1000);
        mPuzzleKeys = Collections.unmodifiableList(pList);

        HashMap<Integer, String> pGroups = new HashMap<>();
        pGroups.put(0, "0");
        pGroups.put(10, "<10");
        pGroups.put(20, "<20");
        pGroups.put(30, "<30");
        pGroups.put(50, "<50");
        pGroups.put(200, "<200");
        pGroups.put(500, "<500");
        pGroups.put(1000, "<1000");
        mPuzzlesGroups = Collections.unmodifiableMap(pGroups);

        HashMap<Integer, String> fGroups = new HashMap<>();
        fGroups.put(0, "0");
        fGroups.put(1, "1");
        fGroups.put(2, "2");
        fGroups.put(3, "3");
        fGroups.put(4, "4");
        fGroups.put(5, "5");
        fGroups.put(10, "<10");
        fGroups.put(20, "<20");
        fGroups.put(50, "<50");
        fGroups.put(100, "<100");
        mFoldersGroups = Collections.unmodifiableMap(fGroups);
    }

    public static String groupFoldsers(Integer number) {
        for (Integer foldKey : mFolderKeys) {
            // Counts 0 to 5 get their own label, and 6 to 9 fall to "<10". For example, 45 gives
            // "<50" and 100 or more gives "100+". A negative count matches no exact key and lands
            // in "<10".
            if(foldKey < 10) {
                if(number.equals(foldKey)) {
                    return mFoldersGroups.get(foldKey);
                }
            } else {
                if(number < foldKey) {
                    return mFoldersGroups.get(foldKey);
                }
            }
        }

        return "100+";
    }

    public static String groupPuzzles(Integer puzzles) {
        for(Integer puzzleNum : mPuzzleKeys) {
            // Only 0 is matched exactly; each other bucket holds counts below its key and at or
            // above the previous key. So 10 gives "<20", 499 gives "<500" and 1000 gives "1000+".
            // A null argument throws NullPointerException at equals.
            if(puzzleNum < 1) {
                if(puzzles.equals(puzzleNum)) {
                    return mPuzzlesGroups.get(puzzleNum);
                }
            } else {
                if(puzzles < puzzleNum) {
                    return mPuzzlesGroups.get(puzzleNum);
                }
            }
        }

        return "1000+";
    }
}
