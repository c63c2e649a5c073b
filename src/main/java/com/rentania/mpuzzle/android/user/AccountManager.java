/*
 * Keeps the app's lists of restore codes and purchase codes, plus a flag for a Facebook like
 * prompt, in a lazily created Settings store named acc_prefs. Each list is held as one JSON array
 * string under its own key. Readers parse it into a fresh ArrayList, and writers save the whole
 * changed list back, so every add or remove is a load, modify and save cycle. Purchase codes are
 * always written to the restore list as well.
 */
package com.rentania.mpuzzle.android.user;

import android.content.Context;

import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.utils.ResUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public class AccountManager {

    private static final String PURCHASE_PACKS_KEY = "purchase_key";
    private static final String RESTORE_PACKS_KEY = "operation_key";

    private static final String NEED_SHOW_FACEBOOK_LIKE_KEY = "facebook_like";

    private static AccountManager sInstance;
    
    private Settings mAccSettings = null;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share one object.
     */
    public synchronized static AccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new AccountManager();
        }
        return sInstance;
    }
    
    private AccountManager() {
        load();
    }
    
    private void load() {
    }

    /**
     * Creates Settings on first use with the application context from ResUtils, so the first call
     * needs that context to be available.
     */
    public Settings getSettings() {
        Context context = ResUtils.getInstance().getAppContext();
        if (this.mAccSettings == null)
            this.mAccSettings = new Settings(context, "acc_prefs");
        
        return this.mAccSettings;
    }

    private Gson getGson() {
        return new GsonBuilder().create();
    }

    /**
     * Ignores null and codes already stored, which keeps the saved list free of repeats; for
     * example, adding "a" to [a, b] saves nothing.
     */
    public void addRestoreCode(String code) {
        if (null == code)
            return;

        Collection<String> srcCollection = getRestoreCodes();
        if (srcCollection.contains(code))
            return;
        
        srcCollection.add(code);
        saveRestoredCodes(srcCollection);
    }

    public void addRestoreCodes(Collection<String> codes) {
        if (null == codes)
            return;

        Collection<String> dstCollection = getRestoreCodes();
        for (String string : codes) {
            if (dstCollection.contains(string))
                continue;
            
            dstCollection.add(string);
        }
        saveRestoredCodes(dstCollection);
    }

    /**
     * Adds the codes to the restore list first and then to the purchase list, each step skipping
     * codes already present.
     */
    public void addPurchaseCodes(Collection<String> codes) {
        if (null == codes)
            return;

        addRestoreCodes(codes);
        
        Collection<String> dstCollection = getPurchaseCodes();
        for (String string : codes) {
            if (dstCollection.contains(string))
                continue;
            
            dstCollection.add(string);
        }
        savePurchaseCodes(dstCollection);
    }

    public void removePurchaseCode(String code) {
        if (null == code)
            return;

        Collection<String> srcCollection = getPurchaseCodes();
        srcCollection.remove(code);
        savePurchaseCodes(srcCollection);
    }

    /**
     * True only with a Facebook session and the stored flag set; the flag defaults to true until
     * setNeedShowFacebookLike saves false.
     */
    public boolean needShowFacebookLike() {
        boolean isFacebookLogged = Session.getInstance().isFbSession();
        boolean canShowFacebook = getSettings().load(NEED_SHOW_FACEBOOK_LIKE_KEY, true);
        return isFacebookLogged && canShowFacebook;
    }

    public void setNeedShowFacebookLike(boolean isShow) {
        getSettings().save(NEED_SHOW_FACEBOOK_LIKE_KEY, isShow);
    }

    public void saveRestoredCodes(Collection<String> codes) {
        String restoreString = getGson().toJson(codes);
        getSettings().save(RESTORE_PACKS_KEY, restoreString);
    }

    public void savePurchaseCodes(Collection<String> codes) {
        String restoreString = getGson().toJson(codes);
        getSettings().save(PURCHASE_PACKS_KEY, restoreString);
    }
    
    /**
     * Concatenates both lists without merging them, so a purchased code, which addPurchaseCodes
     * also puts in the restore list, appears twice.
     */
    public Collection<String> getAllCodes() {
        Collection<String> result = new ArrayList<String>();
        
        result.addAll(getRestoreCodes());
        result.addAll(getPurchaseCodes());
        
        return result;
    }

    /**
     * A missing or empty string yields a new empty list; otherwise Gson parses the JSON array into
     * an ArrayList, which callers may change before saving it back.
     */
    public Collection<String> getRestoreCodes() {
        String restoreString = getSettings().load(RESTORE_PACKS_KEY, "");
        if (restoreString == null || restoreString.length() <= 0)
            return new ArrayList<String>();
        
        Type collectionType = new TypeToken<ArrayList<String>>(){}.getType();
        return getGson().fromJson(restoreString, collectionType);
    }

    public Collection<String> getPurchaseCodes() {
        String purchaseString = getSettings().load(PURCHASE_PACKS_KEY, "");
        if (purchaseString == null || purchaseString.length() <= 0)
            return new ArrayList<String>();
        
        Type collectionType = new TypeToken<ArrayList<String>>(){}.getType();
        return getGson().fromJson(purchaseString, collectionType);
    }
}
