/*
 * Reads named settings from a configuration stream through ConfigurationReader, exposing typed
 * getters with defaults, and builds instances from file paths. Version defaults to 1; every other
 * getter returns null when its key is absent.
 */
package com.rentania.utils.xml;

import com.rentania.logging.Logger;
import com.rentania.utils.FabricUtils;
import settings.ConfigurationReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;

public class PListSettings extends ConfigurationReader
{
	public PListSettings(InputStream inputStream)
	{
		super(inputStream, null);
	}
	
	public Integer getVersion()
	{
		return getConfigurationIntegerWithDefault("Version", 1);
	}
	
	public String getPackSelector()
	{
		return getConfigurationWithDefault("pack-selector", null);
	}
	
	public String getPackSelectorHighlighted()
	{
		return getConfigurationWithDefault("pack-selector-highlighted", null);
	}
	
	public String getItemIconUnlocked()
	{
		return getConfigurationWithDefault("item-icon-unlocked", null);
	}
	
	public String getItemIconLocked()
	{
		return getConfigurationWithDefault("item-icon-locked", null);
	}
	
	public Integer getTextColorItem()
	{
		return getConfigurationIntegerWithDefault("item-text-color", null);
	}

	public String getLockedPreviewItem()
	{
		return getConfigurationWithDefault("item-preview-locked", null);
	}
	
	public Date getAvailableDate()
	{
		return getConfigurationDateWithDefault("available-date", null);
	}
	
	/**
	 * Looked up by file path in createFromFile before any file is opened.
	 */
	private static final HashMap<String, PListSettings> CACHE = 
			new HashMap<String, PListSettings>();
	
	public static PListSettings createFromFile(String filePath)
	{
		PListSettings ps = CACHE.get(filePath);
		if(ps != null)
		{
			return ps;
		}
		
		InputStream inputStream = null;
		File file = new File(filePath);
		// A missing file or a parse that throws leaves ps null, so callers get null; the exception
		// is logged both to FabricUtils and to Logger.
		if (file.exists())
		{
			try
			{
				inputStream = new FileInputStream(file);
				ps = new PListSettings(inputStream);
			}
			catch (Exception e)
			{
				FabricUtils.logException(e);
				Logger.w(e);
			}
			finally 
			{
				// Close errors are swallowed, including the case where opening the stream failed
				// and inputStream is still null.
				try
				{
					inputStream.close();
				} catch (Exception e1) {}
			}
		}
		
		return ps;
	}
	
	
}
