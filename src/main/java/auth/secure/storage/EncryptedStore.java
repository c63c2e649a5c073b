/*
 * Keeps a single encrypted string in a private SharedPreferences file under one key.
 * saveEncryptedData encrypts the text with CipherHelper and stores the two returned strings as a
 * JSON array. loadEncryptedData reads the array back, Base64-decodes the first element and passes
 * it with the second to the decrypt call. Exceptions from either path are caught and passed to b.a
 * with ErrorFormatter output, and a failed load yields an empty string.
 */
package auth.secure.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.digitalturbine.ignite.authenticator.events.b;
import com.digitalturbine.ignite.authenticator.events.c;
import com.digitalturbine.ignite.authenticator.events.d;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;

import reporting.ErrorFormatter;
import cipher.CipherHelper;

public final class EncryptedStore {

    private static final String STORAGE_FILE_NAME = "odt_storage";
    private static final String STORAGE_FILE_KEY = "odt";

    public final SharedPreferences preferences;

    public final CipherHelper cipher;

    public EncryptedStore(final Context c) {
        preferences = c.getSharedPreferences(STORAGE_FILE_NAME, Context.MODE_PRIVATE);
        cipher = new CipherHelper();
    }

    public final void saveEncryptedData(final String data) {
        try {
            final Pair<String, String> pair = cipher.encrypt(data);
            final JSONArray array = new JSONArray();
            // Order matters: loading treats index 0 as Base64 key bytes and index 1 as the
            // encrypted value.
            array.put(pair.first).put(pair.second);
            // apply writes asynchronously, and each save replaces the previous entry.
            preferences.edit().putString(STORAGE_FILE_KEY, array.toString()).apply();
        } catch (IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException |
                NoSuchPaddingException | InvalidKeyException e) {
            b.a(d.ENCRYPTION_EXCEPTION,
                    ErrorFormatter.format(e, c.FAILED_STORE_ENCRYPTED_DATA));
        } catch (Exception e) {
            b.a(d.ENCRYPTION_EXCEPTION,
                    ErrorFormatter.format(e, c.FAILED_STORE_ENCRYPTED_DATA));
        }
    }

    public final String loadEncryptedData() {
        final String savedData = preferences.getString(STORAGE_FILE_KEY, null);
        // Stays empty when nothing is stored or when any step below throws, so callers cannot tell
        // a missing value from a failure.
        String decryptedData = "";
        if (!TextUtils.isEmpty(savedData)) {
            try {
                final JSONArray array = new JSONArray(savedData);
                final String key = array.getString(0);
                final String value = array.getString(1);
                // Invalid Base64 throws IllegalArgumentException, which the generic handler
                // catches.
                final byte[] keyByteValue = Base64.decode(key, Base64.DEFAULT);
                decryptedData = cipher.decrypt(value, keyByteValue);
            } catch (IOException | JSONException | InvalidAlgorithmParameterException |
                    NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                b.a(d.ENCRYPTION_EXCEPTION,
                        ErrorFormatter.format(e, c.FAILED_EXTRACT_ENCRYPTED_DATA));
            } catch (Exception e) {
                b.a(d.ENCRYPTION_EXCEPTION,
                        ErrorFormatter.format(e, c.FAILED_EXTRACT_ENCRYPTED_DATA));
            }
        }
        return decryptedData;
    }
}
