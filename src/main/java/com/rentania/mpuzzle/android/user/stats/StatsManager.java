/*
 * Keeps puzzle completion stats in two forms: a server map from product id to picture id to
 * ImageState, and a list of puzzles reported locally. Both are loaded as JSON from
 * server_stats_prefs when an instance is built, and only saveServerStats writes them back.
 * saveServerStats fills database completeness through fillCompletenessFromStats, which asks
 * isLevelComplited about every difficulty level and mode, then posts an event for the package.
 * sendStats appends local results and sends them with ASSEMBLED_PUZZLES_ADD.
 */
package com.rentania.mpuzzle.android.user.stats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.api.builder.legacy.StatsParamsBuilder;
import com.rentania.mpuzzle.android.api.events.local.CompletenessEvent;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.statistic.PuzzleState;
import com.rentania.mpuzzle.android.statistic.ServerPuzzleState;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.ResUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatsManager
{
    private final static String LOCAL_OPERATION_KEY = "operation_key";
    private final static String SERVER_OPERATION_KEY = "server_operation_key";

    private final HashMap<String, HashMap<String, PuzzleState.ImageState>> mServerStats = new HashMap<>();
    /**
     * Holds every puzzle reported through sendStats. It is written to prefs only when
     * saveServerStats runs.
     */
    private final ArrayList<ServerPuzzleState> mLocalStats = new ArrayList<>();
    private Settings mStatsSettings = null;

    private static StatsManager sInstance;

    public synchronized static StatsManager getInstance()
    {
        if (sInstance == null)
            sInstance = new StatsManager();
        return sInstance;
    }

    public StatsManager()
    {
        loadStatsFromPrefs();
    }

    public Settings getSettings()
    {
        Context context = ResUtils.getInstance().getAppContext();
        // The Settings object is created on first use, which lets the constructor call it while
        // loading.
        if (mStatsSettings == null)
            mStatsSettings = new Settings(context, "server_stats_prefs");
        return mStatsSettings;
    }

    public void saveServerStats(PuzzleState[] puzzles, final String packageId)
    {
        // The previous server stats are replaced, not merged, and a repeated product or picture id
        // overwrites the earlier entry.
        mServerStats.clear();
        for (PuzzleState puzzle : puzzles)
        {
            HashMap<String, PuzzleState.ImageState> images = new HashMap<>();
            for (PuzzleState.ImageState image : puzzle.getImages())
                images.put(image.getPictureId(), image);
            mServerStats.put(puzzle.getProductId(), images);
        }
        saveStatsToPrefs();
        // The database write reads mServerStats, so it has to follow the rebuild above.
        addServerStatsToDatabase();
        SoDataHolder.bindCompletenessStats();
        if (packageId != null)
        {
            // The event is posted on the main Looper, so subscribers get it on the UI thread
            // whatever thread called this method.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    AppEventBus.getInstance().post(new CompletenessEvent(packageId));
                }
            });
        }
    }

    private void loadStatsFromPrefs()
    {
        // The empty-string default is what the loaders treat as "nothing saved".
        String localJson = getSettings().load(LOCAL_OPERATION_KEY, "");
        String serverJson = getSettings().load(SERVER_OPERATION_KEY, "");
        loadServerStatsFromPrefs(serverJson);
        loadLocalStatsfromPrefs(localJson);
    }

    private void saveStatsToPrefs()
    {
        String serverStatsJson = convertToJson(mServerStats);
        String localStatsJson = convertToJson(mLocalStats);
        getSettings().save(SERVER_OPERATION_KEY, serverStatsJson);
        getSettings().save(LOCAL_OPERATION_KEY, localStatsJson);
    }

    private void loadLocalStatsfromPrefs(String json)
    {
        mLocalStats.clear();
        if (json != null && json.length() > 0)
        {
            // Each StatsOperation read back through the custom deserializers becomes one
            // ServerPuzzleState.
            List<StatsOperation> operations = getGson().fromJson(json, new TypeToken<ArrayList<StatsOperation>>()
            {
            }.getType());
            for (StatsOperation operation : operations)
                mLocalStats.add(new ServerPuzzleState(operation));
        }
    }

    private void loadServerStatsFromPrefs(String json)
    {
        mServerStats.clear();
        if (json != null && json.length() > 0)
        {
            List<StatsOperation> operations = getGson().fromJson(json, new TypeToken<ArrayList<StatsOperation>>()
            {
            }.getType());
            for (StatsOperation operation : operations)
            {
                ServerPuzzleState state = new ServerPuzzleState(operation);
                HashMap<String, PuzzleState.ImageState> images = new HashMap<>();
                for (PuzzleState.ImageState image : state.getImages())
                    images.put(image.getPictureId(), image);
                mServerStats.put(state.getProductId(), images);
            }
        }
    }

    private String convertToJson(ArrayList<ServerPuzzleState> stats)
    {
        List<StatsOperation> operations = new ArrayList<>();
        for (ServerPuzzleState state : stats)
            operations.add(new StatsOperation(state.getProductId(), state.getImages()));

        return getGson().toJson(operations);
    }
    private String convertToJson(HashMap<String, HashMap<String, PuzzleState.ImageState>> stats)
    {
        List<StatsOperation> operations = new ArrayList<>();
        // Each map entry becomes one StatsOperation made of a product id and its image map, and
        // the HashMap's iteration order decides the JSON order.
        for (String productId : stats.keySet())
        {
            operations.add(new StatsOperation(productId, stats.get(productId)));
        }
        return getGson().toJson(operations);
    }

    private Gson getGson()
    {
        // A new Gson is built on every call, registering the deserializers that loading needs.
        return new GsonBuilder()
                .registerTypeAdapter(StatsOperation.class, new StatsOperationDeserializer())
                .registerTypeAdapter(StatsOperation.StatsImageOperation.class, new StatsImageOperationDeserializer())
                .create();
    }

    public void clearStatsPrefs()
    {
        // Only the in-memory list is emptied, and the prefs copy changes at the next
        // saveServerStats.
        mLocalStats.clear();
    }

    public void sendStats(NorsaTia puzzle, int difficulty)
    {
        String productId = puzzle.getParent().getPackageId();
        String imageId = puzzle.getPuzzleId();
        ServerPuzzleState newStats = new ServerPuzzleState(productId, imageId, difficulty);
        mLocalStats.add(newStats);

        // Each request carries the whole accumulated list, not only this puzzle, so earlier
        // entries are sent again.
        StatsParamsBuilder builder = new StatsParamsBuilder().addPuzzles(mLocalStats);
        Client.getInstance().executeRequest(RequestType.ASSEMBLED_PUZZLES_ADD, builder.build());
    }

    public void updateStats(String productId)
    {
        // Asks for all difficulties; without a productId the request is not limited to one
        // product.
        StatsParamsBuilder builder = new StatsParamsBuilder().addAllDifficulty();
        if(productId != null)
            builder.setProductCode(productId);
        Client.getInstance().executeRequest(RequestType.ASSEMBLED_PUZZLES_GET, builder.build());
    }

    /**
     * @param productId   - puzzle.getParent().getPackageId()
     * @param imageId     - puzzle.getPuzzleId()
     * @param level       - level of completeness
     */
    public boolean isLevelComplited(String productId, String imageId, DifficultyLevel level, boolean gameMode)
    {
        if(productId == null || imageId == null)
            return false;

        // Null ids return false above. The stored codes depend on the mode as well as the level,
        // through getDifficulty(gameMode).
        int difficulty = level.getDifficulty(gameMode);
        if (mServerStats != null)
        {
            HashMap<String, PuzzleState.ImageState> images = mServerStats.get(productId);
            if (images != null)
            {
                PuzzleState.ImageState image = images.get(imageId);
                if (image == null)
                    return false;

                for (Integer i : image.getDifficulties())
                    if (difficulty == i)
                        return true;

                // Example: a BEGINNER check in game mode is also true when the image lists 11, and
                // outside game mode when it lists 10, even if the level's own code is absent.
                if (level == DifficultyLevel.BEGINNER)
                    for (Integer i : image.getDifficulties())
                        if (gameMode)
                        {
                            if(i == 11)
                                return true;
                        }
                        else
                            if (i == 10)
                                return true;
            }
        }

        return false;
    }

    /**  Writes server image stats to the database. */
    private void addServerStatsToDatabase()
    {
        // Every package returned by getPackageInfos(null) has its completeness recomputed.
        // uploadToServer is false here, so no request follows.
        for (PackageInfo pack : DBPackageInfo.getInstance().getPackageInfos(null))
        {
            addServerCompletenessInfoToPackage(pack, false);
        }
    }

    public void addServerCompletenessInfoToPackage(PackageInfo pack, boolean uploadToServer)
    {
        List<PuzzleCompleteness> listCompleteness = new ArrayList<>();
        for (NorsaTia info : pack.getPuzzles())
        {
            String productImageId = info.getPuzzleId();
            PuzzleCompleteness completeness = info.getCompleteness();
            listCompleteness.add(fillCompletenessFromStats(pack.getPackageId(), productImageId, completeness));
        }
        // All of a package's puzzles are saved in one call. When uploadToServer is true, an
        // ASSEMBLED_PUZZLES_GET request for that package follows.
        DBPackageInfo.getInstance().savePuzzleCompleteness(listCompleteness);
        if (uploadToServer)
            updateStats(pack.getPackageId());
    }

    public PuzzleCompleteness fillCompletenessFromStats(String key1, String key2, PuzzleCompleteness completeness)
    {
        if (completeness == null)
            completeness = new PuzzleCompleteness(-1L);

        for(DifficultyLevel level : DifficultyLevel.values())
        {
            // Mode 0 is game mode and mode 1 is not, so every level is checked in both modes.
            // Server stats can only set completed to true and never clear it.
            for(int mode=0; mode<2; mode++)
            {
                boolean gameMode = mode == 0;
                if (isLevelComplited(key1, key2, level, gameMode))
                {
                    // Progress is read before setCompleted and written back afterwards only when
                    // it exceeds PuzzleCompleteness.MIN.
                    int p_local = completeness.getProgress(level, gameMode);
                    completeness.setCompleted(level, gameMode, true);
                    if (p_local > PuzzleCompleteness.MIN)
                        completeness.setProgress(level, gameMode, p_local);
                }
            }
        }

        return completeness;
    }
}
