/*
 * Opens a save file by first reading only its "version" key and then choosing the storage class
 * for that version. loadSave chains these steps, so the file is read and parsed once for the
 * version and read again by the chosen storage's load.
 */
package app.data.save;

import androidx.annotation.Nullable;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.level.generator.LayoutStorage;
import app.pattern.Difficulty;

public class SaveFileLoader {
    // Returns -1 when the file can't be read or has no readable version
    private static int readVersion(File file) {
        try {
            String data = FileUtils.readFromAtomicFile(file);
            try {
                return parseVersion(data);
            } catch (JSONException e) {
                CrashLogger.logException(e);
                return -1;
            }
        } catch (IOException e) {
            CrashLogger.logException(e);
            return -1;
        }
    }

    /**
     * The whole text is parsed as one JSON object. A missing or non-numeric "version" throws
     * JSONException.
     */
    private static int parseVersion(String data) throws JSONException {
        JSONObject jsonData = new JSONObject(data);
        return jsonData.getInt("version");
    }

    @Nullable
    public static LayoutStorage createByVersion(Difficulty schemeSource, File file, int version) {
        // Versions 4 to 8 each map to one storage class. Any other value, including the -1 from
        // readVersion, gives null.
        switch (version) {
            case 4:
                return new JsonSaveStorage(schemeSource, file);
            case 5:
                return new JsonSaveStorageVersion5(schemeSource, file);
            case 6:
                return new AssemblyDifficultySave(schemeSource, file);
            case 7:
                return new DifficultySaveV2(schemeSource, file);
            case 8:
                return new DifficultySaveV3(schemeSource, file);
            default:
                return null;
        }
    }

    @Nullable
    public static SaveData loadSave(Difficulty difficulty, File file) {
        // A missing file is not an error; it simply means there is no save.
        if (!file.exists()) {
            return null;
        }
        int version = readVersion(file);
        LayoutStorage saveStorage = createByVersion(difficulty, file, version);
        // Unknown or unreadable versions stop here with null, and no reader is tried.
        if (saveStorage == null) {
            return null;
        }
        return saveStorage.load();
    }
}
