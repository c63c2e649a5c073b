/*
 * Implements the traceback listener for the MiterixAdManager SDK. initialize fetches a WebView
 * script through IntegrationUtils, registers a MiterixValueListener as its callback, and then
 * builds the list of three integrations. When a value arrives, the static helpers store it and
 * call setupListeners on each integration in turn. Name, version and supported-range strings come
 * from decodeString, while the SDK version comes from MiterixAdManager. The static counters cursor
 * and altCursor are shared by all instances, are advanced by most methods, and are used by some
 * branches to pick a path by their parity.
 */
package com.dralatec.traceback.integrations.miterix;

import android.content.Context;
import android.text.TextUtils;

import com.miterix.api.ads.sdk.MiterixAdManager;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.TracebackListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MiterixListener implements TracebackListener {
    /**
     * Holds the last non-empty value given to setReceivedValue; it is read and written only under
     * the instance lock of the synchronized accessors.
     */
    private String receivedValue;
    /**
     * Filled by initialize and walked in insertion order by notifyIntegrations, so it has to be
     * set before the first value arrives.
     */
    List<BaseIntegration> listeners;
    /**
     * Each update is a sum mod 128, so this counter stays within 0 to 127.
     */
    static int altCursor = 0;

	
    /**
     * Lookup table that decodeString reads at each encoded code, offset by the shift.
     */
    private static char[] decodeTable = {};

    /**
     * bytesMode is checked first; if it is off, a cleared intArrayMode selects the int array, and
     * otherwise the character string is decoded.
     */
    private static boolean bytesMode = true;
    private static boolean intArrayMode = true;
    /**
     * Subtracted from each table entry in the reversed decoding paths.
     */
    private static int decodeShift = 197;

    /**
     * Called by MiterixValueListener to store a value; starting with altCursor at 0, cursor
     * becomes 7 and altCursor then becomes 54.
     */
    static void storeReceivedValue(MiterixListener listener, String value) {
        int counter = altCursor + 7;
        cursor = counter % 128;
        listener.setReceivedValue(value);
        counter = cursor + 47;
        altCursor = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * An exception from any setupListeners call ends the loop and propagates, so the integrations
     * after it are not set up.
     */
    static void notifyIntegrations(MiterixListener listener) throws UnsupportedEncodingException {
        Iterator<BaseIntegration> iterator = listener.listeners.iterator();
        while (iterator.hasNext()) {
            int counter = cursor + 91;
            altCursor = counter % 128;
            iterator.next().setupListeners();
            if (counter % 2 != 0) {
                ((MiterixListener) null).superHashCode();
            }
        }
        int counter = altCursor + 69;
        cursor = counter % 128;
    }

    /**
     *  String decoder
     * @param intArray - encoded values, used when intArrayMode is cleared
     * @param shift - offset into the decode table
     * @param strChar - encoded characters
     * @param strBytes - encoded bytes, used when bytesMode is set
     */

    private static String decodeString(int[] intArray, int shift, String strChar, String strBytes) {
        // Any Throwable raised here, checked or not, reaches the caller unchanged through
        // sneakyThrow.
        try {
            int counter = cursor + 79;
            altCursor = counter % 128;
            byte[] bytes = null;
            if (strBytes != null) {
                counter = cursor + 31;
                altCursor = counter % 128;
                bytes = strBytes.getBytes("");
            }
            char[] chars = strChar != null ? strChar.toCharArray() : null;

            char [] decodeTable = MiterixListener.decodeTable;
            int decodeShift = MiterixListener.decodeShift;

            char [] c = null;

            // On odd steps, output position i reads the byte at the opposite end, so the text
            // comes out reversed; each char is the table entry at byte plus shift, minus
            // decodeShift.
            if (bytesMode) {
                c = new char[bytes.length];

                int i = 0;
                while (i < c.length) {
                    int step = altCursor + 63;
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        char c0 = (char)decodeTable[bytes[bytes.length - 1 - i] + shift];
                        c0 = (char)(c0 - decodeShift);
                        c[i] = c0;
                        i++;
                    } else {
                        c[i] = (char)(decodeTable[bytes[i] / shift] >> decodeShift);
                        i += 6;
                    }
                }

                return  new String(c);
            }

            // when the flag is cleared, the int array is decoded instead of the characters
            if (!intArrayMode) {
                c = new char[intArray.length];

                for (int i = 0; i< c.length; i++) {
                    // The int array is read back to front, and shift is subtracted before the
                    // lookup; with shift 127, a code of 130 reads table entry 3.
                    char c0 = (char)decodeTable[intArray[intArray.length - 1 - i] - shift];
                    c0 = (char)(c0 - decodeShift);
                    c[i] = c0;
                }

                return new String(c);
            }

            c = new char[chars.length];

            for (int i = 0; i< c.length; i++) {
                int step = cursor + 113;
                altCursor = step % 128;
                // Works like the int path: reversed order, the code minus shift as the index, and
                // the entry minus decodeShift.
                c[i] = (char)(decodeTable[chars[chars.length - 1 - i] - shift]-decodeShift);
            }

            return new String(c);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
	/**
	 * Starts at 1 and, like altCursor, is kept within 0 to 127 by mod 128.
	 */
	static int cursor = 1;
    @Override
    public void initialize(Context context)
			throws UnsupportedEncodingException {
        // Because setReceivedValue skips empty strings, this decoded value is kept if the script
        // lookup on the next line returns empty.
        setReceivedValue(decodeString(null, 127,null,"").intern());
        // The MiterixValueListener sends later values from the script back to this instance.
        setReceivedValue(IntegrationUtils.getWebViewJs(decodeString(null, 127,null,"").intern(),decodeString(null, 127,null,"").intern(), new MiterixValueListener(this)));
		// The integrations are notified in the order they are added here.
		listeners = new ArrayList<>();
        listeners.add(new MiterixInterstitialIntegration(this));
        listeners.add(new MiterixIntegration(this));
	listeners.add(new MiterixBrowserListener(this));
		int counter = altCursor + 111;
		cursor = counter % 128;
    } 

    /**
    * Returns the name of the Listener.
    *
    * @return listener name
    */
    @Override
    public String getListenerName() {
		int counter = altCursor + 123;
		cursor = counter % 128;
		String name = decodeString(null, 127,null,"").intern();
		counter = altCursor + 33;
		cursor = counter % 128;
		if (counter % 2 == 0) {
			((MiterixListener) null).superHashCode();
		}
		return name;

    } 

    /**
    * Returns the Listener version .
    *
    * @return listener version
    */
    @Override
    public String getListenerVersion() {
		int counter = altCursor + 17;
		cursor = counter % 128;
        String version = decodeString(null, 127,null,"").intern();
		counter = cursor + 73;
		altCursor = counter % 128;
		if (counter % 2 != 0) {
			int zero = 37 / 0;
		}
        return version;
    } 

    /**
    * Returns the Sdk version
    *
    * @return sdk version
    */
    @Override
    public String getSdkVersion(){
		int counter = altCursor + 81;
		cursor = counter % 128;
        // Read straight from the ad SDK instead of decoded.
        String version = MiterixAdManager.getVersion();
		if (counter % 2 == 0) {
			int zero = 17 / 0;
		}
        return version;
    }

    /**
    * Returns the min supported sdk  version
    *
    * @return min supported sdk version
    */
    @Override
    public String getMinSdkVersion(){
		int counter = altCursor + 53;
		cursor = counter % 128;
      // With altCursor at 0, counter is 53, which is odd, so shift 127 is used; an even counter
      // would give 26.
      String version = decodeString(null, counter % 2 == 0 ? 26 : 127,null,"").intern();
		counter = altCursor + 59;
		cursor = counter % 128;
		if (counter % 2 == 0) {
			int zero = 59 / 0;
		}
      return version;
    }

    /**
    * Returns the max supported sdk version
    *
    * @return max supported sdk version
    */
    @Override
    public String getMaxSdkVersion(){
		int counter = cursor + 51;
		altCursor = counter % 128;
	// With cursor at its starting value of 1, counter is 52, which is even, so shift 127 is used;
	// an odd counter would give 38.
	return decodeString(null, counter % 2 != 0 ? 38 : 127,null,"").intern();
     }

     /**
     * Stores the given value unless it is empty.
     *
     * @param values
     */
    final synchronized void setReceivedValue(String values) {
        // TextUtils.isEmpty is true for both null and "", so neither one replaces the stored
        // value.
        if (!TextUtils.isEmpty(values)) {
			int counter = cursor + 89;
			altCursor = counter % 128;
			receivedValue = values;
        }
		int counter = altCursor + 3;
		cursor = counter % 128;
		if (counter % 2 == 0) {
			int length = ((Object[]) null).length;
		}

    }

    /**
     * Uses the same instance lock as setReceivedValue, so it returns the most recently stored
     * value.
     */
    final synchronized String getReceivedValue() {
		int counter = cursor + 97;
		altCursor = counter % 128;
        String value = receivedValue;
		if (counter % 2 != 0) {
			int zero = 17 / 0;
		}
		counter = cursor + 17;
		altCursor = counter % 128;
        return value;
    }

    @Override
    public void shutdown() {
		// Only advances the shared counter; nothing is released.
		int counter = cursor + 69;
		altCursor = counter % 128;
     }

    /**
     * The cast to T is erased, so the original Throwable is thrown without wrapping; the return
     * type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
