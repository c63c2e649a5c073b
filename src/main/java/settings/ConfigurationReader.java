package settings;

import androidx.annotation.Nullable;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.xml.SAXLoader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Reads the top-level dict of a plist settings file (package-settings.plist,
 * content-settings.plist) into key/value text. The whole stream is consumed in the constructor;
 * a file that cannot be parsed leaves the keys read so far (possibly none).
 */
public class ConfigurationReader {

    /** Plist dates are ISO 8601 in UTC; a plain day is also accepted. */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private final Map<String, String> values = new HashMap<>();

    public ConfigurationReader(InputStream stream, File file) {
        try {
            SAXLoader.loadFromInputStream(stream, new PListHandler(values));
        } catch (IOException | SAXException e) {
            CrashLogger.logException(e);
            Timber.w(e, "Cannot read settings %s", file);
        }
    }

    @Nullable
    public String getConfigurationWithDefault(String key, @Nullable String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Decimal, 0x or # hex values; hex colours with alpha above 0x7FFFFFFF wrap to a negative int
     * as Android colour ints do. A value that is not a number gives the default.
     */
    @Nullable
    public Integer getConfigurationIntegerWithDefault(String key, @Nullable Integer defaultValue) {
        String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return (int) (long) Long.decode(value.trim());
        } catch (NumberFormatException e) {
            Timber.w(e);
            return defaultValue;
        }
    }

    @Nullable
    public Date getConfigurationDateWithDefault(String key, @Nullable Date defaultValue) {
        String value = values.get(key);
        Date date = value != null ? parseDate(value) : null;
        return date != null ? date : defaultValue;
    }

    /** Null when the text matches none of the accepted formats. */
    @Nullable
    public static Date parseDate(String value) {
        for (String format : DATE_FORMATS) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return dateFormat.parse(value.trim());
            } catch (ParseException ignored) {
                // next format
            }
        }
        return null;
    }

    /**
     * Keeps each key of the outer dict with the text of the value element after it
     * (string, integer, real, date); true/false elements give "true"/"false". Nested dicts
     * and arrays are skipped.
     */
    private static class PListHandler extends DefaultHandler {
        private final Map<String, String> values;
        private final StringBuilder text = new StringBuilder();
        private int dictDepth = 0;
        private int arrayDepth = 0;
        private String key = null;

        PListHandler(Map<String, String> values) {
            this.values = values;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            String name = elementName(localName, qName);
            if ("dict".equals(name)) {
                dictDepth++;
            } else if ("array".equals(name)) {
                arrayDepth++;
            }
            text.setLength(0);
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String name = elementName(localName, qName);
            if ("dict".equals(name)) {
                dictDepth--;
                key = null;
                return;
            }
            if ("array".equals(name)) {
                arrayDepth--;
                key = null;
                return;
            }
            if (dictDepth != 1 || arrayDepth != 0) {
                return;
            }
            if ("key".equals(name)) {
                key = text.toString().trim();
            } else if (key != null) {
                if ("true".equals(name) || "false".equals(name)) {
                    values.put(key, name);
                } else {
                    values.put(key, text.toString().trim());
                }
                key = null;
            }
        }

        private static String elementName(String localName, String qName) {
            return localName != null && !localName.isEmpty() ? localName : qName;
        }
    }
}
