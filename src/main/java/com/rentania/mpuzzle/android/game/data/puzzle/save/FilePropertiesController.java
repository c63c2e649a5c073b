/*
 * Keeps a java.util.Properties map in memory and moves it to and from a single file, with typed
 * reads and writes over string values. Callers run load to merge the file's entries into the map,
 * then read and set values, then commit to rewrite the whole file from the map. The typed getters
 * return the given default when a key is missing or its text does not parse. I/O failures in load
 * and commit are logged and swallowed, so the caller gets no sign that the file was not read or
 * written.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

import com.rentania.logging.Logger;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class FilePropertiesController implements IFileDataController {

    private File mFile;
    private Properties mProperties;

    public FilePropertiesController(File file) {
        this(file, new Properties());
    }

    /**
     * The supplied Properties is used as it is, so any entries already in it stay unless load
     * overwrites the same keys.
     */
    public FilePropertiesController(File file, Properties properties) {
        mFile = file;
        mProperties = properties;
    }

    @Override
    public float getPropertiesFloat(String key, float defaultValue) {
        try {
            String value = mProperties.getProperty(key);
            if (value != null) {
                // Float.parseFloat accepts text such as "3" or "2.5". Text such as "abc" throws,
                // and the catch below turns that into defaultValue.
                return Float.parseFloat(value);
            }
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.d(e);
        }
        return defaultValue;
    }

    @Override
    public boolean getPropertiesBoolean(String key, boolean defaultValue) {
        try {
            String value = mProperties.getProperty(key);
            if (value != null) {
                // Boolean.parseBoolean never throws. Any present value other than a
                // case-insensitive "true" gives false, not defaultValue.
                return Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.d(e);
        }
        return defaultValue;
    }

    @Override
    public void setPropertiesInteger(String key, int value) {
        // Values are stored as Strings because getProperty returns null for non-String values,
        // which would make the typed getters fall back to their defaults.
        mProperties.put(key, String.valueOf(value));
    }

    @Override
    public void setPropertiesFloat(String key, float value) {
        mProperties.put(key, String.valueOf(value));
    }

    @Override
    public void setPropertiesBoolean(String key, boolean value) {
        mProperties.put(key, String.valueOf(value));
    }

    @Override
    public boolean containsKey(String key) {
        return mProperties.containsKey(key);
    }

    @Override
    public int getPropertiesInt(String key, int defaultValue) {
        try {
            String value = mProperties.getProperty(key);
            if (value != null) {
                // Integer.parseInt rejects decimal text, so "2.0" written by setPropertiesFloat
                // gives defaultValue here. Reading with getPropertiesFloat and casting accepts
                // both forms.
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.d(e);
        }
        return defaultValue;
    }

    @Override
    public void commit() {
        FileOutputStream outputStream = null;
        try {
            // Opening a FileOutputStream truncates the file, and store then writes every entry
            // currently in the map.
            outputStream = new FileOutputStream(mFile);
            mProperties.store(outputStream, "");
        } catch (IOException e) {
            FabricUtils.logException(e);
            Logger.e(e);
        } finally {
            // Closing in finally releases the stream whether or not store succeeded.
            StreamUtils.close(outputStream);
        }
    }

    @Override
    public void load() {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(mFile);
            // Properties.load adds to the map and replaces keys it finds. A missing file raises
            // FileNotFoundException, which is caught here, and the map is left unchanged.
            mProperties.load(inputStream);
        } catch (IOException e) {
            FabricUtils.logException(e);
            Logger.e(e);
        } finally {
            StreamUtils.close(inputStream);
        }
    }
}
