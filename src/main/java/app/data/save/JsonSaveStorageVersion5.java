/*
 * Reads and writes saves exactly like JsonSaveStorage, as a separate type for version 5 files.
 */
package app.data.save;

import java.io.File;

import app.pattern.Difficulty;

public class JsonSaveStorageVersion5 extends JsonSaveStorage {
    public JsonSaveStorageVersion5(Difficulty difficulty, File file) {
        super(difficulty, file);
    }
}
