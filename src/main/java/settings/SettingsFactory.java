/*
 * Builds pack and puzzle descriptors from a settings file on disk. Each public factory checks that
 * the file exists and opens it through openConfiguration, which wraps its contents in a
 * ConfigurationReader. The factory then pulls integer and string entries by key. Entries that name
 * image files become absolute paths only when that file exists under the given directory, and
 * otherwise become null. A missing settings file or an IOException while opening it yields null
 * rather than an exception.
 */
package settings;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.PackResourceInfo;
import com.rentania.mpuzzle.android.puzzle.PuzzlePackInfo;
import com.rentania.utils.CrashLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SettingsFactory {
    private ConfigurationReader configuration;

    public SettingsFactory(InputStream stream, File file)
    {
        configuration = new ConfigurationReader(stream, file);
    }

    /**
     * Returns null when the file is absent or an IOException occurs; the failure is logged to
     * CrashLogger and Timber instead of being thrown.
     */
    private static SettingsFactory openConfiguration(File file)
    {
        SettingsFactory configurationReader = null;
        if (file.exists())
        {
            // Try-with-resources closes the stream once the constructor returns, so the reader can
            // use it only during construction.
            try (FileInputStream fis = new FileInputStream(file)) {
                configurationReader = new SettingsFactory(fis, file);
            } catch (IOException e)
            {
                CrashLogger.logException(e);
                timber.log.Timber.w(e);
            }
        }

        return configurationReader;
    }

    // Looks up a file name by key and returns its absolute path under parent, or null if unset or missing.
    private static String resolveFile(SettingsFactory configurationReader, File parent, String key)
    {
        String filename = configurationReader.getString(key);
        if (filename != null)
        {
            File f = new File(parent, filename);
            if (f.exists())
            {
                return f.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * Passes null as the default, so the result may be null and must be checked before unboxing.
     */
    private Integer getInteger(String key)
    {
        return this.getIntegerWithDefault(key, null);
    }

    @Nullable
    public static PackResourceInfo createPackageSettings(File parent, File puzzleSettingsFile)
    {
        if (puzzleSettingsFile.exists())
        {
            SettingsFactory configurationReader = openConfiguration(puzzleSettingsFile);
            if (configurationReader == null)
            {
                return null;
            }
            // Each image key is resolved against parent, so an entry pack-selector = sel.png
            // yields the absolute path of parent/sel.png if that file exists, otherwise null.
            return new PackResourceInfo(puzzleSettingsFile.getAbsolutePath()
                    , configurationReader.getIntegerWithDefault("Version", 1)
                    , resolveFile(configurationReader, parent, "pack-selector")
                    , resolveFile(configurationReader, parent, "pack-selector-highlighted")
                    , resolveFile(configurationReader, parent, "item-icon-unlocked")
                    , resolveFile(configurationReader, parent, "item-icon-locked")
                    , resolveFile(configurationReader, parent, "item-preview-locked")
            );
        }

        return null;
    }

    @Nullable
    public static PuzzlePackInfo createPuzzleSettings(File parent, File puzzleSettingsFile)
    {
        if (puzzleSettingsFile.exists())
        {
            SettingsFactory configurationReader = openConfiguration(puzzleSettingsFile);
            if (configurationReader == null)
            {
                return null;
            }
            // Unlike the pack variant, the locked preview is looked up one directory above parent,
            // and the text color may be null because getInteger passes no default.
            return new PuzzlePackInfo(puzzleSettingsFile.getAbsolutePath()
                    , configurationReader.getIntegerWithDefault("Version", 1)
                    , configurationReader.getInteger("item-text-color")
                    , resolveFile(configurationReader, parent.getParentFile(), "item-preview-locked")
                    , configurationReader.getString("available-date")
                    , configurationReader.getString("description")
            );
        }

        return null;
    }

    /**
     * Both integer lookups go through here to the reader.
     */
    private Integer getIntegerWithDefault(String key, Integer defaultValue)
    {
        return configuration.getConfigurationIntegerWithDefault(key, defaultValue);
    }

    /**
     * String entries use null as the fallback, which resolveFile treats as an unset key.
     */
    private String getString(String key)
    {
        return configuration.getConfigurationWithDefault(key, null);
    }
}
