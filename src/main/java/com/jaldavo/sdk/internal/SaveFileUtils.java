/*
 * Manages save files keyed by puzzle settings. It hashes those settings into a key, maps the key
 * to a .sav file under the app's files directory, writes and loads saves through SaveFileLoader,
 * and records the latest save path in default SharedPreferences. It also derives a completion
 * percentage from a PlacementState.
 */
package com.jaldavo.sdk.internal;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

import kotlin.collections.CollectionsKt;

public class SaveFileUtils {
    private static void appendIndex(StringBuilder sb, int i) {
        sb.append("#").append(i);
    }

    private static void appendIndexPair(StringBuilder sb, int i, int j) {
        sb.append("#").append(i).append("#").append(j);
    }
    /**
     * Example: flags 10, items 4 and size 3 give 1 - (10 - 4 + 3 - 1) / 9 = 1 - 8/9 ≈ 0.111, which
     * truncates to 11. A result of 0 is raised to 1 whenever the item list is non-empty.
     */
    public static int calculateCompletion(PlacementState CP) {
        int flags = CP.getFlags();
        int items = CollectionsKt.h1(CollectionsKt.J0(CP.getItems(), GroupRect::getPieceCount));
        float progressRatio = 1.0F - (float) (flags - items + CP.getSize() - 1) / (CP.getFlags() - 1);
        int percentage = (int) (progressRatio * 100);
        return percentage == 0 && CP.getItems().size() > 0 ? 1 : percentage;
    }

    public static File saveFileFor(String key){
        final String sf_name = String.format("%s.sav", key);
        // getSaveDirectory always ends with a separator, so plain concatenation yields a path
        // ending in save/KEY.sav.
        return new File(getSaveDirectory() + sf_name);
    }

    /**
     * Example: picture "p", name "q", n 4, m 5, rotation false and a non-CIRCLE type build
     * "p#q#4#5#false#" plus the type id before hashing. CIRCLE uses circleN in place of n and m.
     */
    public static String buildHashedKey(String picture, String puzzleName, int n, int m, int circleN, boolean rotation, PatternType type){
        StringBuilder sb = new StringBuilder();
        sb.append(picture).append("#").append(puzzleName);
        
        // Handle pattern-specific indices
        if (type == PatternType.CIRCLE) {
            appendIndex(sb, circleN);
        } else {
            appendIndexPair(sb, n, m);
        }
        
        sb.append("#").append(rotation).append("#").append(type.getId());
        String keyF = sb.toString();
        return KeyHasher.hash(keyF);
    }

    public static String buildKeyFor(String picture, String puzzleName, Difficulty difficulty) {
        return buildHashedKey(picture, puzzleName, difficulty.getDimensions().getN(), difficulty.getDimensions().getM(), difficulty.getDimensions().getCircleN(), difficulty.getRotation(), difficulty.getPatternType());
    }

    public static File getLastSaveFile(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
        // Null until setLastSaveFilePath has stored a path, so callers must handle a null File.
        String path = sp.getString("last_save_file_path",null);
        return path!=null ? new File(path) : null;
    }

    public static String getSaveDirectory(){
        String sdRoot = AppContextHolder.getInstance().getContext().getFilesDir().getAbsolutePath();
        return ensureSaveDirectory(sdRoot);
    }

    public static String ensureSaveDirectory(String sdRoot){
        String dirPath;
        String PS = File.separator;
        // Checks for a trailing separator so the path never gets a doubled separator.
        if(sdRoot.endsWith(PS)){
            dirPath = sdRoot + "save" + PS;
        }else{
            dirPath = sdRoot + PS + "save" + PS;
        }
        File data = new File(dirPath);
        if (!data.exists()) {
            data.mkdirs();
        }
        return dirPath;
    }
    
    public static PlacementState loadSave(String path, Difficulty difficulty, boolean fromLocal){
        File file = new File(path);
        if (file.exists()) {
            // With fromLocal true, an existing file is deleted and null is returned, the same
            // result as when no file exists.
            if(fromLocal){
                file.delete();
                return null;
            }else {
                return SaveFileLoader.loadSave(difficulty, file);
            }
        }
        return null;
    }



    public static void deleteFile(String path){
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void writeSave(File sf, PlacementState state, Difficulty difficulty) {
        final SaveLoader sfe = SaveFileLoader.createLoader(difficulty, sf, state.getType());
        sfe.write(state);
        // Recorded only after write returns, so an exception from write leaves the previous
        // last-save path in place.
        setLastSaveFilePath(sf.getAbsolutePath());
    }

    public static void setLastSaveFilePath(final String path){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
        sp.edit().putString("last_save_file_path", path).apply();
    }


}
