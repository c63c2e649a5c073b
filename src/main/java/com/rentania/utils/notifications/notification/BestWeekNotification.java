/*
 * A Notification2 whose data is a JSON array of BestWeekPuzzle objects, decoded whenever data is
 * set and, failing that, on the first getPuzzles call.
 */
package com.rentania.utils.notifications.notification;

import app.json.GsonProvider;
import app.puzzle.model.Notification2;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BestWeekNotification extends Notification2 {

    List<BestWeekPuzzle> puzzles;

    private List<BestWeekPuzzle> parsePuzzles(String data)
    {
        Type type = new TypeToken<ArrayList<BestWeekPuzzle>>() {}.getType();
        return GsonProvider.getGson().fromJson(data, type);
    }

    @Override
    public void setData(String value) {
        super.setData(value);
        puzzles = parsePuzzles(value);
    }

    @Override
    public List<BestWeekPuzzle> getPuzzles() {
        // A null result, such as from null data, is parsed again on each call.
        if (puzzles == null) {
            puzzles = parsePuzzles(getData());
        }
        return puzzles;
    }
}
