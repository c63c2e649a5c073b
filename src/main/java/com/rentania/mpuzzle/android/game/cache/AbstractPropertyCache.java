package com.rentania.mpuzzle.android.game.cache;

import android.content.Context;

import com.rentania.logging.Logger;
import com.rentania.utils.FabricUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.andengine.util.StreamUtils;

/**
 * Keeps cache entries as string pairs in a java.util.Properties table, which is read from and
 * written to a single .prop file under the app cache directory. refresh loads the file before the
 * base class checks the stored version. Every change sets a dirty flag, and commit uses that flag
 * to decide whether to write. With auto-save on, each put, remove or clear rewrites the whole
 * file.
 */
public abstract class AbstractPropertyCache<T, TypeKey> extends Cache<T, TypeKey>{

	private final Properties mProperties; // таманье значения кэша
	/**
	 * When this is true, every single change rewrites the whole file, so a subclass that writes
	 * several keys per entry saves the file once per key.
	 */
	private boolean mAutoSave;// сохранить значения в файл после каждого
								// добавления/измения
	private boolean mChanged = false;
	private final static String SUFFIX_FILES = ".prop";

	public AbstractPropertyCache(final Context pContext, final String pPathFolder, final boolean pAutoSave,
			boolean pCheckVersion)
	{
		// The suffix turns a folder name such as drawables_info into the file drawables_info.prop.
		super (pContext, pPathFolder + SUFFIX_FILES, pCheckVersion);
		
		this.mAutoSave = pAutoSave;
		this.mProperties = new Properties();
	}

	@Override
	protected void putCurrentVersion(final int pVersion)
	{
		// The version is stored as an ordinary property, so clear removes it along with the data.
		this.putValue(KEY_VERSION_CACHE, pVersion);
	}

	@Override
	public void refresh()
	{
		/* загрузка файла*/
		this.load();
		
		/*проверка актуальности*/
		super.refresh();
	}
	
	/**
	 * удаление всех значений
	 */
	public void clear()
	{
		this.mProperties.clear();
		this.mChanged = true;
		if (this.mAutoSave)
			this.save();
	}
	
	public int getCurrentVersion()
	{
		String number = this.getValue(KEY_VERSION_CACHE);
		if (number == null)
			return DEFAULT_VERSION;
		return Integer.parseInt(number);
	}
	
	protected boolean exitsValue(final Object pKey)
	{
		return this.mProperties.containsKey(pKey);
	}
	
	protected boolean removeValue(final String pKey)
	{		
		Object object = this.mProperties.remove(pKey);
		if (object != null)
		{
			this.mChanged = true;
			if (this.mAutoSave) this.save();
		}
		// Returns false when the key was absent, and in that case neither the flag nor the file
		// changes.
		return object != null;
	}

	protected void putValue(final String pKey, final Object pValue)
	{
		// Values are stored through toString, so readers get strings back and must parse them; a
		// null value throws here.
		this.mProperties.put(pKey, pValue.toString());
		this.mChanged = true;
		/*сохранение файла*/
		if (this.mAutoSave) this.save();
	}

	protected String getValue(final String pKey, final String pDefaultValue)
	{
		return this.mProperties.getProperty(pKey, pDefaultValue);
	}

	protected String getValue(final String pKey)
	{
		return this.getValue(pKey, null);
	}
	
	public void load()
	{
		File f = this.getFileCache();
		if (f.exists())
		{
			FileInputStream fis = null;
			try
			{
				fis = new FileInputStream(f);
				// Properties.load adds to the table without clearing it, so keys that exist only
				// in memory survive a reload.
				this.mProperties.load(fis);
			}
			catch (final FileNotFoundException pError)
			{
				Logger.e(pError);
				FabricUtils.logException(pError);
			}
			catch (final IOException pError)
			{				
				Logger.e(pError);
				FabricUtils.logException(pError);
			}finally
			{
				StreamUtils.close(fis);
			}
		}
		
		this.mChanged = false;
	}
	
	public void save()
	{
		File f = this.getFileCache();
		
		FileOutputStream fos = null;
		
		try
		{
			if (!f.exists())
			{
				// Creates any missing parent folders so that opening the output stream does not
				// fail.
				f.getParentFile().mkdirs();
				f.createNewFile();
			}
			
			fos = new FileOutputStream(f);
			this.mProperties.store(fos, null);
		}
		catch (final FileNotFoundException pError)
		{
			Logger.e(pError);
			FabricUtils.logException(pError);
		}
		catch (final IOException pError)
		{
			Logger.e(pError);
			FabricUtils.logException(pError);
		}
		finally
		{
			StreamUtils.close(fos);
		}
	}
	
	@Override
	public void commit()
	{
		// The file is written only if a value was changed since the last load.
		if (this.mChanged) 
		{
			this.save();
		}
	}
}
