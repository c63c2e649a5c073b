/*
 * Keeps one signed data string and its signature in a private SharedPreferences file, loading both
 * in the constructor and writing both in save. Reads go through a presence check that needs
 * non-empty data and a non-null signature. The signature must also be non-empty unless
 * PlatformInfo2 reports the relaxed mode. getGoldPackForKey further limits results to keys listed
 * by GoldPackWhitelist.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public class GoldPackStore {

    private SharedPreferences prefs;

    private volatile String signedData;

    private volatile String signature;

    /**
     * AppContextHolder must already hold a context. The stored values are read only here, so a
     * later save through another instance is not seen by this one.
     */
    public GoldPackStore() {
        prefs = AppContextHolder.getInstance().getContext().getSharedPreferences("gold_pack_prefs", Context.MODE_PRIVATE);

        signedData = prefs.getString("signed_data", null);

        signature = prefs.getString("signature", null);
    }

    public GoldPack getGoldPack() {
        if (!hasValidSignature()) {
            return null;
        }

        return new GoldPack(signedData, signature);
    }

    @Nullable
    public GoldPack getGoldPackForKey(String key) {
        if (hasValidSignature() && GoldPackWhitelist.getKeys().contains(key)) {
            return getGoldPack();
        }

        return null;
    }

    /**
     * Example: data "x" with signature "" passes only in relaxed mode, while null or empty data,
     * or a null signature, fails in both modes.
     */
    public boolean hasValidSignature() {
        boolean goldPackExists = signedData != null && !signedData.isEmpty() && signature != null;

        // an empty signature is accepted when the relaxed check is on
        if (PlatformInfo2.isSignatureCheckRelaxed()) {
            return goldPackExists;
        }

        return goldPackExists && !signature.isEmpty();
    }

    /**
     * The in-memory fields are set before the asynchronous apply, so this instance returns the new
     * pair at once. Passing null to putString removes that key from the file.
     */
    public void save(String signedData, String signature) {
        this.signedData = signedData;
        this.signature = signature;

        prefs.edit()
                .putString("signed_data", signedData)
                .putString("signature", signature)
                .apply();
    }
}
