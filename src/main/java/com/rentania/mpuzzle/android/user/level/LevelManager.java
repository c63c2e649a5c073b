/*
 * Keeps the player's experience and level. Local finished-puzzle counts per difficulty slot and
 * the server's experience total are added into one total, which is then looked up in a level table
 * read from a bundled JSON asset. One shared instance loads its saved state when created. addGame
 * is the main path: it raises a count, recomputes the level, saves, pushes local data to the
 * server and reports analytics. syncFinished takes the server totals, may clear local data,
 * recomputes the level borders, saves and broadcasts. Level products are kept by level in a second
 * store and feed level-up rewards.
 */
package com.rentania.mpuzzle.android.user.level;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.ExpParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.statistic.LevelInfo;
import com.rentania.mpuzzle.android.statistic.UserExpStats;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ad.RewardType;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.FacebookAnalyticsUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LevelManager {

	/**
	 * Broadcast by syncFinished once the server totals are saved.
	 */
	public static final String ACTION_LEVEL_SYNC_FINISHED = "com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED";
	
	/**
	 * Keys in the two Settings stores: PRODUCTS_KEY is in the level-products store and all the
	 * others are in the exp store.
	 */
	private static final String PRODUCTS_KEY = "products_key";
	private static final String OPERATION_KEY = "operation_key";
	private static final String LEVEL_KEY = "level_key";
	private static final String SERVER_OPERATION_KEY = "server_operation_key";
	private static final String SERVER_EXP_KEY = "server_exp_key";
	private static final String PROGRESS_KEY = "progress_key";
	private static final String PLAYED_SEC_KEY = "played_sek_key";
	private static final String SERVER_PLAYED_SEC_KEY = "server_played_sek_key";

	/**
	 * Coins given on odd levels by getLevelUpRewardByLevel: the small amount below
	 * MIN_LEVEL_FOR_BIG_COINS_REWARD and the big amount from that level on.
	 */
	public static final int LEVEL_UP_SMALL_COINS_REWARD = 100;
	public static final int LEVEL_UP_BIG_COINS_REWARD = 150;
	public static final int MIN_LEVEL_FOR_BIG_COINS_REWARD = 10;

	private static LevelManager sInstance;

	private int mLevel = 1;
	/**
	 * Level-ups not yet shown. calculateLevel(true) sets this to the levels gained in that call,
	 * and levelAppShown lowers it.
	 */
	private int mLevelAppCount = 0;
	/**
	 * Number of rows in the level table; a level-up check never passes this level.
	 */
	private int mMaxLevel;

	/**
	 * Thresholds of the current and the next level. mNextLevelExp equal to zero means the borders
	 * are not computed yet, which makes calculateLevel call updateLevelBorders.
	 */
	private float mCurrentLevelExp;
	private float mNextLevelExp;
	/**
	 * Fraction of the way from mCurrentLevelExp to mNextLevelExp, for example 0.4; getProgress
	 * turns it into percent.
	 */
	private float mProgress;

	private List<Level> mLevelsTable;

	/**
	 * Finished-puzzle counts indexed by difficulty slot: local counts since the last cleaning
	 * sync, and the counts last reported by the server.
	 */
	private int[] mLocalPuzzleMap = null;
	private int[] mServerPuzzleMap = null;
	/**
	 * Extra experience from card rewards. It is added to the total and sent on sync, but save()
	 * does not store it, so it lasts only as long as this instance.
	 */
	private float mBonusExp;
	/**
	 * Experience total reported by the server. mLocalExp is never loaded; calculateLevel derives
	 * it from mLocalPuzzleMap.
	 */
	private float mServerExp;
	private float mLocalExp;
	private int mServerPlayedSec = 0;
	private int mLocalPlayedSec = 0;
	/**
	 * Level products keyed by their level; only levels above zero are put here.
	 */
	private HashMap<Integer, LevelProduct> mLevelProductMap = null;

	private Settings mExpSettings = null;
	private Settings mLevelSettings = null;

	private Context mContext;
	private FileLogger.Tagged mFileLogger;

	/**
	 * Created on first use, so mContext must already be set; the constructor assigns it before
	 * load calls this.
	 */
	public Settings getExpSettings() {
		if (mExpSettings == null)
			mExpSettings = new Settings(mContext, "exp_prefs");
		return mExpSettings;
	}

	public Settings getLevelSettings() {
		if (mLevelSettings == null)
			mLevelSettings = new Settings(mContext, "level_products_prefs");
		return mLevelSettings;
	}

	/**
	 * Creates the one shared instance lazily; the first call reads both stores and the level asset
	 * on the calling thread.
	 */
	public static synchronized LevelManager getInstance() {
		if (sInstance == null) {
			sInstance = new LevelManager();
		}
		return sInstance;
	}

	private LevelManager() {
		mContext =  ResUtils.getInstance().getAppContext();
		// Twelve zeroed slots, one per difficulty index; a saved ExpOperation with an index
		// outside 0 to 11 throws when it is loaded.
		mLocalPuzzleMap = new  int[]{0,0,0,0,0,0,0,0,0,0,0,0};
		mServerPuzzleMap = new  int[]{0,0,0,0,0,0,0,0,0,0,0,0};
		mLevelProductMap = new HashMap<Integer, LevelProduct>();
		mFileLogger = new FileLogger.Tagged("LogLevelManager");
		load();
	}

	/**
	 * The level table must be parsed before calculateLevel, which reads it. mNextLevelExp is still
	 * zero at that point, so the stored level and progress are replaced by a fresh table lookup.
	 */
	private void load() {
		Settings settings = getExpSettings();	
		
		String savedJson = settings.load(OPERATION_KEY, "");
		String downloadedSavedJson = settings.load(SERVER_OPERATION_KEY, "");
		mFileLogger.write("Load \n local json " + savedJson + "\n server json " + downloadedSavedJson );
			
		mLevel = settings.load(LEVEL_KEY, 1);	
		mServerExp = settings.load(SERVER_EXP_KEY, 0.0f);
		mProgress = settings.load(PROGRESS_KEY, 0.0f);
		
		mLocalPlayedSec = settings.load(PLAYED_SEC_KEY, 0);
		mServerPlayedSec = settings.load(SERVER_PLAYED_SEC_KEY, 0);
		
		if (savedJson != null && savedJson.length() > 0) {
			List<ExpOperation> operations = getGson().fromJson(savedJson, 
					new TypeToken<ArrayList<ExpOperation>>(){}.getType());
			for (ExpOperation op : operations) {
				// The operation's difficulty picks the slot, and its count is stored as it is.
				mLocalPuzzleMap[op.getDifficulty()] = op.getCount();
			}
		}

		Type type = new TypeToken<ArrayList<Level>>(){}.getType();
		mLevelsTable = getGson().fromJson(loadLevelJSONFromAsset(), type);
		mMaxLevel = mLevelsTable.size();
		
		if (downloadedSavedJson != null && downloadedSavedJson.length() > 0) {
			List<ExpOperation> operations = getGson().fromJson(downloadedSavedJson, 
					new TypeToken<ArrayList<ExpOperation>>(){}.getType());
			for (ExpOperation op : operations) {
				mServerPuzzleMap[op.getDifficulty()] = op.getCount();
			}
		}
		calculateLevel(false);
		
		String logLoad = "Load game stats \n Operations " + savedJson 
				+ "\n Server operations " + downloadedSavedJson 
				+ "\n Local Played Sec " + mLocalPlayedSec
				+ "\n Server Exp " + mServerExp
				+ "\n Local Exp " + mLocalExp
				+ "\n Progress " + mProgress
				+ "\n Level " + mLevel + "\n";
		mFileLogger.write("Load " + logLoad);
		Log.v("LevelManager", logLoad);
		
		loadProducts();
	}

	/**
	 * Writes both count arrays as ExpOperation lists, plus level, seconds, server experience and
	 * progress; the summary text goes only to the platform log.
	 */
	private void save() {
		String saveJson = convertToJson(mLocalPuzzleMap);	
		String downloadedJson = convertToJson(mServerPuzzleMap);	

		Settings settings = getExpSettings();	
		settings.save(OPERATION_KEY, saveJson);	
		settings.save(SERVER_OPERATION_KEY, downloadedJson);
		settings.save(LEVEL_KEY, mLevel);
		
		settings.save(PLAYED_SEC_KEY, mLocalPlayedSec);		
		settings.save(SERVER_PLAYED_SEC_KEY, mServerPlayedSec);
		
		settings.save(SERVER_EXP_KEY, mServerExp);
		settings.save(PROGRESS_KEY, mProgress);

		String logSave = "Save game stats \n Operations " + saveJson 
				+ "\n Server operations " + downloadedJson 
				+ "\n Local Played Sec " + mLocalPlayedSec
				+ "\n Server Exp " + mServerExp
				+ "\n Local Exp " + mLocalExp
				+ "\n Progress " + mProgress
				+ "\n Level " + mLevel + "\n";
		
		Log.v("LevelManager", logSave);
	}

	@SuppressWarnings("rawtypes")
	private String convertToJson(HashMap map) {
		Set keys = map.keySet();
		List<Object> elist = new ArrayList<Object>();
		for(Object key : keys) {
			elist.add(map.get(key));
		}

		return getGson().toJson(elist);
	}

	/**
	 * One ExpOperation per slot, zero counts included, with the slot index as difficulty and 1 as
	 * the third argument; load reads back only difficulty and count.
	 */
	private String convertToJson(int[] map) {
		List<Object> elist = new ArrayList<Object>();
		for(int i=0; i < map.length; i++) {
			elist.add(new ExpOperation(i, map[i], 1f));
		}
		
		return getGson().toJson(elist);
	}

	/**
	 * Half the index rounded down, plus one, plus one more for odd indexes: 0 gives 1, 1 and 2
	 * give 2, 3 and 4 give 3, 5 gives 4. Negative input gives 0.
	 */
	public static int convertDiffToStar(int stars) {
		
		if (stars < 0)
			return 0;
		
		int res = stars / 2 + 1 + stars % 2;
		return res;
	}
	
	/**
	 * Finds the first row whose threshold is above the total. The level is one below that row's
	 * level, that row's threshold is the next border and the previous row's threshold is the
	 * current border. With rows (1, 0), (2, 10), (3, 25) and 12 points, row 3 matches, which gives
	 * level 2 with borders 10 and 25. If no row matches, the level becomes the table size, the
	 * next border becomes the last threshold and the current border stays 0.
	 */
	private void updateLevelBorders() {
		
		float points = getExp();
		mCurrentLevelExp = 0;
		mLevel = mLevelsTable.size();
		mNextLevelExp = mLevelsTable.get(mLevelsTable.size()-1).getExp();
		for (int i=0; i < mLevelsTable.size(); i++) {
			Level level = mLevelsTable.get(i);
			if(points < level.getExp()) {
				mLevel = level.getLevel() - 1;
				mNextLevelExp = level.getExp();
				if (i > 0) {
					mCurrentLevelExp = mLevelsTable.get(i-1).getExp();
				}
				return;
			}

		}
	}
	
	public static float getExp(DifficultyLevel diff, boolean isRotated) {		
		return getExp(diff.getDifficulty(isRotated));
	}
	
	/**
	 * Experience per puzzle is 2 to the power of (star number minus one), halved: index 0 gives
	 * 0.5, 1 and 2 give 1, 3 and 4 give 2, 5 gives 4.
	 */
	public static float getExp(int star) {
		if (star < 0)
			return 0;
		return (float) Math.pow(2, (convertDiffToStar(star) - 1)) / 2;
	}
	
	/**
	 * Converts through experience at two stars per point: index 3 earns 2 points, so it gives 4
	 * stars.
	 */
	public static int getStarsForDifficulty(int star) {
		if (star < 0)
			return 0;
		return getStarsForExp(getExp(star));
	}
	
	public static int getStarsForDifficulty(DifficultyLevel diff,
			boolean isRotated) {
		return  getStarsForDifficulty(diff.getDifficulty(isRotated));
	}

	/**
	 * Truncated: with a next border of 25 and 12.3 points, 12.7 times 2 gives 25.
	 */
	public int getStarsToNextLevel() {	
		float currentExp = getExp();	
		return getStarsForExp(mNextLevelExp - currentExp);	
	}

	/** Calculate new level and modify level up count
	 *  @param modifyNeedLevelUpCount modify level up data (level up popup need level up count)
	*/
	private boolean calculateLevel(boolean modifyNeedLevelUpCount) {	
		
		boolean levelUpAchieved = false;

		// Local experience is rebuilt from nothing on each call, as count times per-puzzle
		// experience summed over every local slot.
		mLocalExp = 0;
		for (int i = 0; i < mLocalPuzzleMap.length; i++) {
			float expMultiplier = getExp(i);
			mLocalExp += expMultiplier * mLocalPuzzleMap[i];
		}	
		
		float exp = getExp();
		// A level-up needs computed borders, a total at or past the next border, and a level below
		// the top one.
		if (mNextLevelExp != 0 && exp >= mNextLevelExp && mMaxLevel > mLevel)
			levelUpAchieved = true;
			
		int prevLevelCount = mLevel;
		// Borders are refreshed only on the first run or after a level-up, so they stay fixed
		// while experience grows inside a level.
		if (mNextLevelExp == 0 || levelUpAchieved)
			updateLevelBorders();
		
		// Levels gained in this call. The value replaces any count still pending rather than
		// adding to it, and it is forced to 0 when the caller does not ask for it.
		mLevelAppCount = mLevel - prevLevelCount;
		
		if (!modifyNeedLevelUpCount)		
			mLevelAppCount = 0;
			
		// Example: borders 10 and 25 with 16 points give (16 - 10) / 15 = 0.4.
		mProgress = (exp - mCurrentLevelExp) 
				/(mNextLevelExp - mCurrentLevelExp);

		return levelUpAchieved;
	}
	
	public void addPlayedSec(int playedSec) {		
		mLocalPlayedSec += playedSec;	
	}
	
	public void levelAppShown() {	
		mLevelAppCount--;
	}

	public boolean isNeedLevelUp() {	
		return mLevelAppCount > 0;	
	}

	/**
	 * Throws if the difficulty is outside the local slots. The count is raised and the level
	 * recomputed before the save and the sync request, so both carry the new game.
	 */
	public boolean addGame(int difficulty) {
		mLocalPuzzleMap[difficulty]++;
		boolean levelUpAchieved = calculateLevel(true);
		mFileLogger.write(" addGame " + " difficulty " + difficulty);
		save();
		
		startAddSync();
		
		// Reports the experience this puzzle earned and the new total.
		EvritoAnalyticsManager.getInstance().sendEventXPChanged(
				"AfterPlay", getExp(difficulty), getExp());

		// Level events fire only when calculateLevel found a level-up, and they carry the updated
		// level.
		if (levelUpAchieved) {
			FacebookAnalyticsUtils.newLevelAchieved(mLevel);
			BaseAnalyticsManager.sendGotLevelEvent(mContext, mLevel);
		}
		
		return levelUpAchieved;
	}	
	
	/**
	 * When enough local experience has not been synced, this pushes it instead of only fetching.
	 */
	public void startGetSync() {	
		boolean needAdd = LevelManager.getInstance().isNeedAddSync();
		if (needAdd) {
			startAddSync();
		} else {
			Client.getInstance().executeRequest(RequestType.EXP_GET, new LegacyParamsBuilder().build());
		}
	}

	/**
	 * Sends only local values: local seconds, local plus bonus experience, and local counts per
	 * slot.
	 */
	public void startAddSync() {
		ExpParamsBuilder builder = new ExpParamsBuilder()
					.addPlayedSeconds(mLocalPlayedSec)
					.addPlayedExp(mLocalExp + mBonusExp)
					.addDifficulties(mLocalPuzzleMap);

		Client.getInstance().executeRequest(RequestType.EXP_ADD_SYNC, builder.build());
	}	

	/**
	 * True when local experience is more than a quarter of the current level's span; with borders
	 * 10 and 30, 6 local points give 0.3, so the result is true.
	 */
	public boolean isNeedAddSync() {
		float levelExp  = mNextLevelExp - mCurrentLevelExp;
		return mLocalExp / levelExp > 0.25f;
	}

	/**
	 * Server counts and seconds replace the stored ones. With clean set, local counts, seconds,
	 * local experience and bonus experience are zeroed so they are not added on top of the server
	 * total. updateLevelBorders then replaces the server's level with a table lookup for the new
	 * total, but it keeps the server's progress.
	 */
	public synchronized void syncFinished(UserExpStats info, boolean clean) {	
		Log.v("LevelManager", "SyncFinished " + "\n");
		mFileLogger.write("SyncFinished ");

		mServerPlayedSec =  info.getPlayedSec();
		mServerPuzzleMap = info.getAssambledPuzzles();
		LevelInfo levelInfo = info.getLevelInfo();

		if (clean) {
			mFileLogger.write("CleanLocalData");

			mLocalExp  = 0;
			mBonusExp = 0;
			mLocalPuzzleMap = new  int[]{0,0,0,0,0,0,0,0,0,0,0,0};
			mLocalPlayedSec = 0;
		}
		mServerExp = levelInfo.getExp();		
		mLevel = levelInfo.getLevel();		
		mProgress = levelInfo.getProgress();
		updateLevelBorders();

		save();
		// Listeners receive the action only after the new state is saved.
		sendBroadcast(mContext);
		Log.v("LevelManager", "SendBroadcast " + "\n");
	}
	
	private void sendBroadcast(Context context) {
		Intent intent = new Intent(ACTION_LEVEL_SYNC_FINISHED);
		context.sendBroadcast(intent);
	}

	/**
	 * Reads the whole asset with one read into a buffer sized by available() and decodes it as
	 * UTF-8; on an IOException it logs the exception and returns null.
	 */
	public String loadLevelJSONFromAsset() {
		String json = null;
		try {
			InputStream is = mContext.getAssets().open("Levels.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			FabricUtils.logException(ex);
			ex.printStackTrace();
			return null;
		}

		return json;
	}
	
	/**
	 * Builds a new Gson on every call, with the ExpOperation deserializer registered.
	 */
	private Gson getGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(ExpOperation.class, new ExpOperationDeserializer());
		return gsonBuilder.create();
	}

	public int getLevelUpCount() {
		return mLevelAppCount;
	}
	
	public int getLevel() {
		return mLevel;
	}

	public float getProgress() {
		return mProgress * 100;
	}
	
	/**
	 * Total used for levels: local, server and bonus experience added together.
	 */
	public float getExp() {
		return mLocalExp + mServerExp + mBonusExp;
	}
	
	public int getPlayedSec() {
		return mServerPlayedSec + mLocalPlayedSec;
	}

	/**
	 * Adds server and local counts for the first ten slots only; getDifficult indexes this array,
	 * so an index of 10 or more throws.
	 */
	private int[] getDifficulties() {
		int[] diffCount =new int[10];
		for (int i = 0; i < 10; i++) {
			diffCount[i] += mServerPuzzleMap[i];
			diffCount[i] += mLocalPuzzleMap[i];
		}
	
		return diffCount;
	}

	public LevelProduct getLevelProductByLevel(int level) {
		if (mLevelProductMap != null)
			return mLevelProductMap.get(level);
		return null;
	}
	
	/**
	 * Removes products at level zero or below from the caller's own list, then stores the rest by
	 * level. A later product replaces an earlier one with the same level, and products stored for
	 * other levels stay. A null list does nothing.
	 */
	public void setLevelsProducts(List<LevelProduct> packs) {	
		if (packs == null)
			return;	
		Iterator<LevelProduct> iter = packs.iterator();	
		while(iter.hasNext()) {
			if (iter.next().getLevel() <= 0) {
				iter.remove();
			}
		}
		for (LevelProduct pack : packs) {
			mLevelProductMap.put(pack.getLevel(), pack);
		}
	
		saveProducts();
	}
	
	private void saveProducts() {
	
		String downloadedJson = convertToJson(mLevelProductMap);		
		Settings settings = getLevelSettings();		
		settings.save(PRODUCTS_KEY, downloadedJson);
	
		Log.v("LevelManager", "Save products " 
				+ "\n Level products: " + "\n " + downloadedJson + "\n");
	}

	/**
	 * Runs during load. It goes through setLevelsProducts, so the loaded products are filtered and
	 * written back to the store.
	 */
	private void loadProducts() {
		Settings settings = getLevelSettings();	
		String downloadedJson = settings.load(PRODUCTS_KEY, "");	
		if (downloadedJson != null && downloadedJson.length() > 0) {
			List<LevelProduct> packs = getGson().fromJson(downloadedJson, 
					new TypeToken<ArrayList<LevelProduct>>(){}.getType());
			setLevelsProducts(packs);
		}
	
		Log.v("LevelManager", "Load products " 
				+ "\n Level products: " + "\n " + downloadedJson + "\n");
	}

	public int getDifficult(DifficultyLevel diff, boolean isRotated) {
		int difficult = diff.getDifficulty(isRotated);
		int[] diffList = getDifficulties();		
		return diffList[difficult];	
	}

	/**
	 * Position times two, plus one when rotated; for example, position 2 rotated gives 5.
	 */
	public static int getDifficultLevel(DifficultyLevel type, boolean isRotated) {
		return type.getPosition() * 2 + (isRotated ? 1 : 0);
	}
	
	/**
	 * Gives 1 for BEGINNER up to 5 for GRANDMASTER, plus one when rotated; any other type returns
	 * 1 whatever the rotation.
	 */
	public static int getStarsLevel(DifficultyLevel type, boolean isRotated)
	{
		int result = 1;	
		switch(type) {	
			case BEGINNER: result = 1; break;	
			case ADVANCED: result = 2; break;	
			case PROFESSIONAL: result = 3; break;	
			case MASTER: result = 4; break;	
			case GRANDMASTER: result = 5; break;	
			default: return 1;
		}	
	
		return result + (isRotated ? 1 : 0);
	}

	public int getMaxLevel() {
		return mMaxLevel;
	}
	
	/**
	 * Only adds to the bonus; the level is not recomputed and nothing is saved here.
	 */
	public void addCardReward(float exp) {
		mBonusExp += exp;
		EvritoAnalyticsManager.getInstance().sendEventXPChanged(
				"VideoAds", exp, getExp());
	}

	/**
	 * Even levels give the stored product for that level, or null if there is none. Odd levels
	 * give coins: level 7 gives 100 and level 11 gives 150.
	 */
	@Nullable
	public LevelUpReward getLevelUpRewardByLevel(int level) {
		if (level % 2 == 0) {
			LevelProduct reward = getLevelProductByLevel(level);
			if (reward != null) {
				return new LevelUpReward(RewardType.PACK, reward);
			}
		} else {
			int coins = level < MIN_LEVEL_FOR_BIG_COINS_REWARD ? LEVEL_UP_SMALL_COINS_REWARD : LEVEL_UP_BIG_COINS_REWARD;
			return new LevelUpReward(RewardType.COINS, coins);
		}
		return null;
	}

	/**
	 * Returns the highest level whose threshold is at or below exp, scanning in table order and
	 * stopping at the first higher threshold; gives 0 below the first row.
	 */
	private int getLevelForExp(float exp) {
		int levelSelector = 0;

		for (int i=0; i < mLevelsTable.size(); i++) {
			Level lvl = mLevelsTable.get(i);
			if (exp >= lvl.getExp()) {
				levelSelector = lvl.getLevel();
			} else {
				break;
			}
		}
		return levelSelector;
	}

	/**
	 * Uses the level as a row index, giving the span from that level's threshold to the next row's
	 * threshold; gives 0 at or past the last row.
	 */
	private float getLevelUpExpTarget(int level) {
		if (level < mLevelsTable.size()) {
			return mLevelsTable.get(level).getExp() - mLevelsTable.get(level - 1).getExp();
		}
		return 0;
	}

	private float getLevelExp(int level) {
		return mLevelsTable.get(level-1).getExp();
	}

	/**
	 * Replays addedExp from the total before it was added and emits start and end entries built
	 * from level, progress within the level and the level's span. Each fully crossed level gives a
	 * pair that ends at its span. The final partial level gives a pair only if no level was
	 * crossed or isMultiLevel is set. With thresholds 0, 10, 25 and 28 points after adding 20, the
	 * result is (1, 8, 10), (1, 10, 10), (2, 0, 15), (2, 15, 15), and then level 3 is the top, so
	 * the loop stops.
	 */
	public List<LevelProgress> getLevelProgressForAddedExp(float addedExp, boolean isMultiLevel) {
		List<LevelProgress> levelProgress = new ArrayList<LevelProgress>();

		float currentLevelExp = getExp() - addedExp;
		int currentLevel = getLevelForExp(currentLevelExp);
		float levelLoadedProgress = currentLevelExp - getLevelExp(currentLevel);

		// With nothing added, one entry shows the current state.
		if (addedExp == 0) {
			levelProgress.add(new LevelProgress(currentLevel, levelLoadedProgress, getLevelUpExpTarget(currentLevel)));
		} else {
			boolean isLevelUpPerform = false;
			while (addedExp > 0) {
				final float expTarget = getLevelUpExpTarget(currentLevel);
				final float expLeft = expTarget - levelLoadedProgress;
				if (addedExp < expLeft) {
					if (!isLevelUpPerform || isMultiLevel) {
						levelProgress.add(new LevelProgress(currentLevel, levelLoadedProgress, expTarget));
						levelProgress.add(new LevelProgress(currentLevel, levelLoadedProgress + addedExp, expTarget));
					}
					addedExp = 0;
				} else {
					levelProgress.add(new LevelProgress(currentLevel, levelLoadedProgress, expTarget));
					levelProgress.add(new LevelProgress(currentLevel, levelLoadedProgress + expLeft, expTarget));
					addedExp -= expLeft;
					currentLevel += 1;
					// At the top level, the rest of addedExp is dropped.
					if (currentLevel >= mMaxLevel) {
						addedExp = 0;
					} else {
						isLevelUpPerform = true;
						levelLoadedProgress = 0;
					}
				}
			}
		}
		return levelProgress;
	}

	/**
	 * Two stars per point, truncated: 1.7 gives 3.
	 */
	public static int getStarsForExp(float exp) {
		return (int) (exp * 2);
	}
	
	public float getExpForStars(int stars) {
		return stars / 2.0f;
	}
}
