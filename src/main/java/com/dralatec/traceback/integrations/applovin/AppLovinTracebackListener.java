package com.dralatec.traceback.integrations.applovin;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinAd;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.TracebackListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AppLovinTracebackListener implements TracebackListener {
    // Control-flow counters updated throughout the class
    private static int opCounter = 1;
    private static int opIndex;
    private static char gridSize = '\u0005';
    private static char[] charTable = {};

    private List<TracebackListener> listeners;

    public AppLovinTracebackListener() {
        this.listeners = new ArrayList<TracebackListener>();
        AdClassSource adClassSource;
        if (IntegrationUtils.isProde()) {
            adClassSource = new ProdAdClassSource();
        } else {
            adClassSource = new DebugAdClassSource();
        }

        boolean isRegistered = false;

        // Registers a listener for each AppLovin ad class found on the classpath
        if (AdClassSource.isAdClassAvailable(adClassSource)) {
            listeners.add(new AppLovinIntegration());
            isRegistered = true;
        }

        if (AdClassSource.isSdkAdClassAvailable(adClassSource)) {
            TracebackListener tracebackListener = new AppLovinVideoAdapter();
            String bundledSdkVersion = tracebackListener.getSdkVersion();
            if (TextUtils.isEmpty(bundledSdkVersion) ||
                    IntegrationUtils.versionCompare(bundledSdkVersion, tracebackListener.getMinSdkVersion()) < 0 ||
                    IntegrationUtils.versionCompare(bundledSdkVersion, tracebackListener.getMaxSdkVersion()) > 0) {
                throw new RuntimeException(tracebackListener.getListenerName()
                        + decodeString("", 22, (byte) 111).intern() + tracebackListener.getSdkVersion()
                        + decodeString("", 47, (byte) 44).intern() + tracebackListener.getListenerVersion());
            }
            listeners.add(tracebackListener);
            isRegistered = true;
        }

        if (!isRegistered) {
            throw new RuntimeException(decodeString("", 21, (byte) 125).intern());
        }
    }

    @Override
    public void initialize(Context context) throws UnsupportedEncodingException {
        int step = opCounter + 53;
        opIndex = step % 128;
        Iterator<TracebackListener> iterator;
        if (step % 2 != 0) {
            iterator = listeners.iterator();
            int trap = 27 / 0;
        } else {
            iterator = listeners.iterator();
        }
        step = opCounter + 109;
        opIndex = step % 128;
        while (iterator.hasNext()) {
            step = opCounter + 25;
            opIndex = step % 128;
            iterator.next().initialize(context);
        }
    }

    @Override
    public String getListenerName() {
        int step = opIndex + 59;
        opCounter = step % 128;
        return (step % 2 != 0 ? listeners.get(0) : listeners.get(1)).getListenerName();
    }

    @Override
    public String getListenerVersion() {
        int step = opIndex + 53;
        opCounter = step % 128;
        return listeners.get(0).getListenerVersion();
    }

    @Override
    public String getSdkVersion() {
        int step = opIndex + 117;
        opCounter = step % 128;
        String sdkVersion = listeners.get(0).getSdkVersion();
        step = opCounter + 65;
        opIndex = step % 128;
        if (step % 2 == 0) {
            return sdkVersion;
        }
        int trap = 54 / 0;
        return sdkVersion;
    }

    @Override
    public String getMinSdkVersion() {
        int step = opCounter + 85;
        opIndex = step % 128;
        return (step % 2 == 0 ? listeners.get(0) : listeners.get(1)).getMinSdkVersion();
    }

    @Override
    public String getMaxSdkVersion() {
        int step = opCounter + 95;
        opIndex = step % 128;
        String maxSdkVersion = listeners.get(0).getMaxSdkVersion();
        step = opCounter + 93;
        opIndex = step % 128;
        return maxSdkVersion;
    }

    @Override
    public void shutdown() {
        int step = opCounter + 109;
        opIndex = step % 128;
        Iterator<TracebackListener> iterator;
        if (step % 2 == 0) {
            iterator = listeners.iterator();
        } else {
            iterator = listeners.iterator();
            int trap = ((Object[]) null).length;
        }
        while (iterator.hasNext()) {
            step = opIndex + 43;
            opCounter = step % 128;
            iterator.next().shutdown();
        }
    }

    // Decodes an encoded string constant of the given length
    private static String decodeString(String encoded, int length, byte shift) {
        char[] input = null;
        int step = opIndex + 5;
        opCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 22 / 0;
            if (encoded != null) {
                input = encoded.toCharArray();
            }
        } else if (encoded != null) {
            input = encoded.toCharArray();
        }
        char[] data = charTable;
        char size = gridSize;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
            step = opIndex + 29;
            opCounter = step % 128;
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                step = opIndex + 9;
                opCounter = step % 128;
                char first = input[pos];
                int next = pos + 1;
                char second = input[next];
                if (first == second) {
                    step = opIndex + 113;
                    opCounter = step % 128;
                    if (step % 2 == 0) {
                        output[pos] = (char) (first - shift);
                        output[pos + 0] = (char) (second | shift);
                    } else {
                        output[pos] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    }
                } else {
                    int firstRow = ModularMath.divide(first, size);
                    int firstColumn = ModularMath.remainder(first, size);
                    int secondRow = ModularMath.divide(second, size);
                    int secondColumn = ModularMath.remainder(second, size);
                    if (firstColumn == secondColumn) {
                        step = opCounter + 93;
                        opIndex = step % 128;
                        int shiftedFirstRow = ModularMath.previousIndex(firstRow, size);
                        int shiftedSecondRow = ModularMath.previousIndex(secondRow, size);
                        int firstIndex = ModularMath.linearIndex(shiftedFirstRow, firstColumn, size);
                        int secondIndex = ModularMath.linearIndex(shiftedSecondRow, secondColumn, size);
                        output[pos] = data[firstIndex];
                        output[next] = data[secondIndex];
                        step = opCounter + 55;
                        opIndex = step % 128;
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = ModularMath.previousIndex(firstColumn, size);
                        int shiftedSecondColumn = ModularMath.previousIndex(secondColumn, size);
                        int firstIndex = ModularMath.linearIndex(firstRow, shiftedFirstColumn, size);
                        int secondIndex = ModularMath.linearIndex(secondRow, shiftedSecondColumn, size);
                        output[pos] = data[firstIndex];
                        output[next] = data[secondIndex];
                    } else {
                        int firstIndex = ModularMath.linearIndex(firstRow, secondColumn, size);
                        int secondIndex = ModularMath.linearIndex(secondRow, firstColumn, size);
                        output[pos] = data[firstIndex];
                        output[next] = data[secondIndex];
                    }
                }
            }
        }
        return new String(output);
    }


    abstract static class AdClassSource {
        private static int opCounter = 1;
        private static char keyC = '\u3f98';
        private static char keyD = '\u9449';
        private static char keyA = '\uee0f';
        private static char keyB = '\u703e';
        private static int opIndex;

        private AdClassSource() {
        }

        static boolean isSdkAdClassAvailable(AdClassSource source) {
            int step = opCounter + 107;
            opIndex = step % 128;
            boolean available = source.verifySdkAdClass();
            step = opIndex + 97;
            opCounter = step % 128;
            return available;
        }

        static boolean isAdClassAvailable(AdClassSource source) {
            int step = opIndex + 27;
            opCounter = step % 128;
            boolean available = source.verifyAdClass();
            step = opCounter + 21;
            opIndex = step % 128;
            return available;
        }

        abstract Class getAdClass() throws ClassNotFoundException;

        private boolean verifyAdClass() {
            int step = opCounter + 87;
            opIndex = step % 128;
            try {
                getAdClass();
                LogUtils.LogDebug(decodeString("").intern(), decodeString("").intern());
            } catch (Throwable e) {
                LogUtils.LogDebug(decodeString("").intern(), decodeString("").intern());
                return false;
            }
            step = opCounter + 49;
            opIndex = step % 128;
            if (step % 2 == 0) {
                return true;
            }
            ((AdClassSource) null).superHashCode();
            return true;
        }

        abstract Class getSdkAdClass() throws ClassNotFoundException;

        private boolean verifySdkAdClass() {
            int step = opIndex + 97;
            opCounter = step % 128;
            try {
                String tag;
                String message;
                if (step % 2 != 0) {
                    getSdkAdClass();
                    tag = decodeString("").intern();
                    message = decodeString("");
                } else {
                    getSdkAdClass();
                    tag = decodeString("").intern();
                    message = decodeString("");
                }
                LogUtils.LogDebug(tag, message.intern());
                return true;
            } catch (Throwable e) {
                LogUtils.LogDebug(decodeString("").intern(), decodeString("").intern());
                return false;
            }
        }

        // Decodes an encoded string constant; the first decoded char holds the length
        private static String decodeString(String encoded) {
            char[] input = null;
            int step = opIndex + 119;
            opCounter = step % 128;
            if (encoded != null) {
                input = encoded.toCharArray();
                step = opCounter + 41;
                opIndex = step % 128;
            }
            char[] output = new char[input.length];
            char[] block = new char[2];
            for (int pos = 0; pos < input.length; pos += 2) {
                block[0] = input[pos];
                int next = pos + 1;
                block[1] = input[next];
                CharBlockCipher.decrypt(block, keyA, keyB, keyC, keyD);
                output[pos] = block[0];
                output[next] = block[1];
            }
            char length = output[0];
            return new String(output, 1, length);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    static final class ProdAdClassSource extends AdClassSource {

        private ProdAdClassSource() {
        }

        @Override
        public final Class getSdkAdClass() {
            return com.upsight.mediation.al.sdk.AppLovinAd.class;
        }

        @Override
        public final Class getAdClass() {
            return AppLovinAd.class;
        }
    }

    static final class DebugAdClassSource extends AdClassSource {
        private static int opCounter = 1;
        private static int charShift = 181;
        private static boolean useBytes = true;
        private static int opIndex;
        private static boolean useChars = true;
        private static char[] charTable = {};

        private DebugAdClassSource() {
        }

        @Override
        public final Class getAdClass() throws ClassNotFoundException {
            int step = opIndex + 15;
            opCounter = step % 128;
            Class adClass = Class.forName(decodeString(null, null, 127, "").intern());
            step = opIndex + 83;
            opCounter = step % 128;
            return adClass;
        }

        @Override
        public final Class getSdkAdClass() throws ClassNotFoundException {
            int step = opIndex + 107;
            opCounter = step % 128;
            Class sdkAdClass = Class.forName(decodeString(null, null, step % 2 == 0 ? 123 : 127, "").intern());
            step = opIndex + 103;
            opCounter = step % 128;
            return sdkAdClass;
        }

        // Decodes an encoded string constant from bytes, chars or codes, read in reverse
        private static String decodeString(String charSource, int[] codes, int offset, String byteSource) {
            try {
                byte[] bytes = null;
                char[] chars = null;
                int step = opIndex + 39;
                opCounter = step % 128;
                int index = 0;
                if (step % 2 == 0) {
                    ((DebugAdClassSource) null).superHashCode();
                }
                if (byteSource != null) {
                    bytes = byteSource.getBytes("");
                    step = opIndex + 45;
                    opCounter = step % 128;
                }
                if (charSource != null) {
                    step = opCounter + 73;
                    opIndex = step % 128;
                    chars = charSource.toCharArray();
                }
                char[] data = charTable;
                int shift = charShift;
                if (useBytes) {
                    step = opCounter + 59;
                    opIndex = step % 128;
                    int length;
                    char[] output;
                    if (step % 2 != 0) {
                        length = bytes.length;
                        output = new char[length];
                        index = 1;
                    } else {
                        length = bytes.length;
                        output = new char[length];
                    }
                    for (; index < length; index++) {
                        output[index] = (char) (data[bytes[length - 1 - index] + offset] - shift);
                    }
                    return new String(output);
                }
                if (useChars) {
                    int length = chars.length;
                    char[] output = new char[length];
                    for (int pos = 0; pos < length; pos++) {
                        output[pos] = (char) (data[chars[length - 1 - pos] - offset] - shift);
                    }
                    return new String(output);
                }
                int length = codes.length;
                char[] output = new char[length];
                for (; index < length; index++) {
                    output[index] = (char) (data[codes[length - 1 - index] - offset] - shift);
                }
                return new String(output);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

}
