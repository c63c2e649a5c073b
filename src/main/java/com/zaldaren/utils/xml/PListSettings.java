/*
 * Reads settings from a stream through the parent configuration class and exposes fixed keys as
 * typed getters. createFromFile opens rootDir/filename and returns null when the file is absent or
 * when opening or parsing throws; in that case the exception is logged as a warning. Most getters
 * default to null, while getVersion defaults to 1.
 */
package com.zaldaren.utils.xml;

import com.zaldaren.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

public class PListSettings extends PListPropertyConfiguration {

	/**
	 * Callers must handle a null result.
	 */
	public static PListSettings createFromFile(File rootDir, String filename) {
		final File file = new File(rootDir, filename);
		if (file.exists()) {
			try {
				FileInputStream in = new FileInputStream(file);
				return in != null ? new PListSettings(in) : null;
			} catch (Exception e) {
				Logger.w(e);
			}
		}
		return null;
	}

	public PListSettings(InputStream in) {
		super(in);
	}

	public String getLockedPrewievItem() {
		return getConfigurationWithDefault("item-preview-locked", null);
	}

	public Integer getVersion() {
		return getConfigurationIntegerWithDefault("Version", 1);
	}

	public Date getAvailableDate() {
		return getConfigurationDateWithDefault("available-date", null);
	}

	public String getItemIconUnlocked() {
		return getConfigurationWithDefault("item-icon-unlocked", null);
	}

	public String getItemIconLocked() {
		return getConfigurationWithDefault("item-icon-locked", null);
	}

	public String getPackSelector() {
		return getConfigurationWithDefault("pack-selector", null);
	}

	public String getPackSelectorHighlighted() {
		return getConfigurationWithDefault("pack-selector-highlighted", null);
	}

	/**
	 * The text color is read as an Integer, and without the key this returns null rather than a
	 * color value.
	 */
	public Integer getTextColorItem() {
		return getConfigurationIntegerWithDefault("item-text-color", null);
	}
}
