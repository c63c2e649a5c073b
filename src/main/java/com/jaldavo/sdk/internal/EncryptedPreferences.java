/*
 * Keeps one string encrypted in the shared preferences file odt_storage, under the key odt. store
 * encrypts through CipherHelper and saves the returned pair as a two-element JSON array. load
 * reads that array back, Base64-decodes element 0 as the IV and decrypts element 1 with it.
 * Failures in either direction are logged as encryption errors instead of being thrown.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import api.response.ErrorReason;

public final class EncryptedPreferences {
    public final CipherHelper cipher;
    public final SharedPreferences preferences;

    public EncryptedPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("odt_storage", 0);
        cipher = new CipherHelper();
    }

    public final String load() {
        String json = preferences.getString("odt", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                String vector = jsonArray.getString(0);
                String odc = jsonArray.getString(1);
                // Flag 0 is Base64.DEFAULT; because of this read order, the pair saved by store
                // must hold the Base64 IV first and the ciphertext second.
                byte[] iv = Base64.decode(vector, 0);
                return cipher.decrypt(odc, iv);
            } catch (IOException | JSONException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                ErrorLogger.log(ErrorCategory.ENCRYPTION_EXCEPTION, ErrorDetails.of(e, ErrorReason.FAILED_EXTRACT_ENCRYPTED_DATA));
            } catch (Exception e2) {
                ErrorLogger.log(ErrorCategory.ENCRYPTION_EXCEPTION, ErrorDetails.of(e2, ErrorReason.FAILED_EXTRACT_ENCRYPTED_DATA));
            }
        }
        // Reached when nothing is stored, when the stored value is empty, or when parsing or
        // decryption failed, so callers cannot tell these cases from a stored empty string.
        return "";
    }

    public final void store(String json) {
        try {
            Pair pair = cipher.encrypt(json);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(pair.first).put(pair.second);
            // apply writes asynchronously; if encryption throws, nothing is written and the
            // previous value stays.
            preferences.edit().putString("odt", jsonArray.toString()).apply();
        } catch (IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            ErrorLogger.log(ErrorCategory.ENCRYPTION_EXCEPTION, ErrorDetails.of(e, ErrorReason.FAILED_STORE_ENCRYPTED_DATA));
        } catch (Exception e2) {
            ErrorLogger.log(ErrorCategory.ENCRYPTION_EXCEPTION, ErrorDetails.of(e2, ErrorReason.FAILED_STORE_ENCRYPTED_DATA));
        }
    }
}
