/*
 * Loads a saved placement state by reading the version field of the save file's JSON and choosing
 * a loader for that version. loadSave returns null when the file is missing, when the version
 * can't be read, or when no loader exists for it. Otherwise it returns whatever the chosen
 * loader's load produces. Versions 4 through 8 have loaders.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveFileLoader {
   // Picks the loader for the given save format version, or null if the version is unsupported.
   @Nullable
   public static SaveLoader createLoader(Difficulty2 difficulty, File file, int version) {
      switch (version) {
         case 4:
            return new GameStateJsonStorage(difficulty, file);
         case 5:
            return new SaveLoaderV5(difficulty, file);
         case 6:
            return new SaveLoaderV6(difficulty, file);
         case 7:
            return new SaveLoaderV7(difficulty, file);
         case 8:
            return new PuzzleFile(difficulty, file);
         default:
            return null;
      }
   }

   /**
    * Reports any read or parse failure and returns -1, which matches no case in createLoader, so
    * loadSave then returns null. For example, a file holding {} makes getInt throw JSONException
    * and yields -1.
    */
   private static int readVersion(File file) {
      int version;
      try {
         version = parseVersion(FileUtils2.readText(file));
      } catch (IOException e) {
         CrashReporter.recordError(e);
         return -1;
      } catch (JSONException e) {
         CrashReporter.recordError(e);
         version = -1;
      }

      return version;
   }

   private static int parseVersion(String json) throws JSONException {
      return new JSONObject(json).getInt("version");
   }

   @Nullable
   public static PlacementState loadSave(Difficulty2 difficulty, File file) {
      if (!file.exists()) {
         return null;
      } else {
         SaveLoader loader = createLoader(difficulty, file, readVersion(file));
         return loader == null ? null : loader.load();
      }
   }
}
