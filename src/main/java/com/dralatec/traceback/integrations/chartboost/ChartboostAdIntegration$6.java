/*
 * Handles the result of a JS call for the owning ChartboostAdIntegration. A result that parses as
 * JSON without the error key is merged into the owner's JSON (access$7200), and then access$6900
 * runs. A result that carries the error key, or that fails to parse, is reported through
 * IntegrationUtils.sendErrorForIntegration. onError reports in the same way. On every report path,
 * access$6900 still runs afterwards if the owner's JSON already holds a checked key. Report text
 * and keys come from decodeString, which deciphers literals with CharBlockCipher and this class's
 * keys.
 */
package com.dralatec.traceback.integrations.chartboost;

import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.JsCallback;

import org.json.JSONObject;

final class ChartboostAdIntegration$6 implements JsCallback {
    @Override
    public final void onResult(String result) {
        handled: {
            try {
                // Malformed JSON throws JSONException here, and the catch then falls through to
                // the fallback check after the labeled block.
                JSONObject jsonobject = new JSONObject(result);
                if (jsonobject.has(decodeString("").intern())) {
                    // remove both reads and deletes the entry, so the JSON sent with the report
                    // holds only the other fields; a non-String value throws ClassCastException
                    // into the catch.
                    String errorMessage = (String) jsonobject.remove(decodeString("").intern());
                    IntegrationUtils.sendErrorForIntegration(decodeString("").intern(), errorMessage, decodeString("").intern(), null, jsonobject);
                    break handled;
                }
                // The merge happens before access$6900, so that call already sees the new entries.
                IntegrationUtils.copyJSONEntries(ChartboostAdIntegration.access$7200(owner), jsonobject);
                ChartboostAdIntegration.access$6900(owner);
            } catch (Exception exception) {
                // The message is a decoded prefix followed by access$7500(owner) as text, and the
                // exception is attached.
                IntegrationUtils.sendErrorForIntegration(decodeString("").intern(), (new StringBuilder())
                        .append(decodeString("").intern()).append(ChartboostAdIntegration.access$7500(owner).toString()).toString(), decodeString("").intern(), exception);
                break handled;
            }
            int step = counter + 107;
            lastIndex = step % 128;
            if (step % 2 != 0) {
                ((ChartboostAdIntegration$6) null).superHashCode();
            }
            // Only the success path returns here; both report paths break out of the block and
            // reach the check below instead.
            return;
        }
        // On failure, access$6900 runs only if the owner's JSON already holds the checked key, so
        // prior data can still be used.
        if (ChartboostAdIntegration.access$7200(owner).has(decodeString("").intern())) {
            int step = counter + 7;
            lastIndex = step % 128;
            ChartboostAdIntegration.access$6900(owner);
        }
    }

    @Override
    public final void onError(String error) {
        // Reported with no exception attached, followed by the same conditional access$6900 call
        // used by onResult's failure paths.
        IntegrationUtils.sendErrorForIntegration(decodeString("").intern(), error, decodeString("").intern(), null);
        if (ChartboostAdIntegration.access$7200(owner).has(decodeString("").intern())) {
            int step = lastIndex + 15;
            counter = step % 128;
            if (step % 2 == 0) {
                // Both branches call access$6900, so the outcome does not depend on the counter
                // parity.
                ChartboostAdIntegration.access$6900(owner);
                ((ChartboostAdIntegration$6) null).superHashCode();
            } else {
                ChartboostAdIntegration.access$6900(owner);
            }
        }
        // counter and lastIndex stay within 0..127; they are shared with onResult and
        // decodeString.
        int step = counter + 109;
        lastIndex = step % 128;
    }

    // Deciphers an encoded literal; the first decoded char holds the text length.
    private static String decodeString(String s) {
        Object obj = s;
        int step = counter + 87;
        lastIndex = step % 128;
        if (step % 2 == 0) {
            if (s != null) {
                obj = s.toCharArray();
            }
        } else {
            int trap = 91 / 0;
            if (s != null) {
                obj = s.toCharArray();
            }
        }
        // s must be non-null; a null input leaves obj null, and reading encoded.length then
        // throws.
        char[] encoded = (char[]) obj;
        char[] decoded = new char[encoded.length];
        char[] block = new char[2];
        // The loop reads index + 1 on each pass, so the encoded text must have even length.
        for (int index = 0; index < encoded.length; index += 2)
        {
            int loopStep = lastIndex + 89;
            counter = loopStep % 128;
            block[0] = encoded[index];
            block[1] = encoded[index + 1];
            CharBlockCipher.decipherBlock(block, keyA, keyB, keyC, keyD);
            decoded[index] = block[0];
            decoded[index + 1] = block[1];
        }

        // A 6-char encoded string gives at most 5 usable chars; a length char above that throws
        // StringIndexOutOfBoundsException.
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int counter = 1;
    private static int lastIndex;
    /**
     * Keys for decipherBlock, passed as A, B, C, D; they differ from ChartboostAdIntegration$3's
     * keys, so literals encoded for one class decode only with that class's keys.
     */
    private static char keyC = '\uEAE4';
    private static char keyB = '\u3CFA';
    private static char keyA = '\uEB8D';
    private static char keyD = '\uD9DA';
    private final ChartboostAdIntegration owner;

    ChartboostAdIntegration$6(ChartboostAdIntegration chartboostadintegration) {
        owner = chartboostadintegration;
    }
}
