/*
 * Keeps integer settings in a private SharedPreferences file per package or car name, currently
 * only the last generated id. Writes commit at once, and reads fall back to a default when the key
 * is absent.
 */
package app.puzzle.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.AppContext;

public class PuzzlePreferences {
    private final Context context = AppContext.getInstance().getAppContext();
    private SharedPreferences preferences;

    public PuzzlePreferences(String packageOrCar) {
        // The argument is inserted into the file name, so each value gets its own file; mode 0 is
        // private.
        this.preferences = this.context.getSharedPreferences(String.format("prop_puzlle_%s", new Object[]{packageOrCar}), 0);
    }

    protected int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    protected void putInt(String key, int value) {
        SharedPreferences.Editor e = this.preferences.edit();
        e.putInt(key, value);
        // commit writes synchronously before returning.
        e.commit();
    }

    public int getLastGeneratedId() {
        // Returns 0 until an id has been saved.
        return getInt("last_generated_id", 0);
    }

    public void saveLastGeneratedId(int value) {
        putInt("last_generated_id", value);
    }
}
