package com.rentania.mpuzzle.android.game.cache;

import android.content.Context;

import com.rentania.logging.Logger;
import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.andengine.util.FileUtils;

/**
 * Stores each entry as its own one-line text file inside a cache folder, with the file named after
 * the key's toString. Writes go straight to disk, so commit has nothing to flush, and clear
 * deletes and recreates the whole folder. The version that refresh uses is kept in a file named
 * version-cache in the same folder.
 */
public abstract class FileCache<T> extends Cache<T, Object>
{

	public FileCache(final Context pContext, final String pCacheDirName, boolean pCheckVersion) 
	{
		super (pContext, pCacheDirName, pCheckVersion);
	}
	
	@Override
	protected void putCurrentVersion(int pVersion)
	{
		this.putLine(KEY_VERSION_CACHE, String.valueOf(pVersion));
	}
	
	public boolean putLine(final Object pKey, final String pLine)
	{
		try 
		{
			// getOutputStream creates any missing folders and the file, and opening a
			// FileOutputStream replaces any earlier content.
			StreamUtils.writeLine(getOutputStream(pKey), pLine);
			return true;
		}catch (final IOException pError) 
		{
			Logger.e(pError);
			// A failed write deletes the key's file, so no partly written file stays under that
			// key.
			remove(pKey);
			return false;
		}
	}
	
	@Override
	public void clear()
	{
		File folder = this.getFileCache();
		if (folder.exists())
			FileUtils.deleteDirectory(folder);
		folder.mkdirs();
	}
	
	@Override
	public int getCurrentVersion()
	{
		String line = getLine(KEY_VERSION_CACHE);
		if (line != null) 
		{
			return Integer.parseInt(line);
		}
		else
		{
			return DEFAULT_VERSION;
		}
	}
	
	public String getLine(final Object pKey)
	{
		try 
		{
			// When the key's file is missing, getInputStream passes null to readLine.
			return StreamUtils.readLine(getInputStream(pKey));
		}catch (final FileNotFoundException pError) 
		{
			Logger.w(pError);
			return null;
		}
	}
	
	@Override
	public boolean exits(final Object pKey)
	{
		return getFile(pKey).exists();
	}
	
	protected File getFile(final Object pKey)
	{
		// Keys with equal toString values share one file, and a key containing a slash ends up in
		// a subfolder.
		return new File(this.getFileCache(), pKey.toString());
	}
	
	protected InputStream getInputStream(final Object pKey) throws FileNotFoundException
	{
		File file = getFile(pKey);
		if (!file.exists()) return null;
		return new FileInputStream(file);
	}
	
	private static void createFile(File mFile) throws IOException
	{
		mFile.getParentFile().mkdirs();
		mFile.createNewFile();
	}
	
	protected OutputStream getOutputStream(final Object pKey) throws IOException
	{
		File file = getFile(pKey);
		if (!file.exists()) 
			createFile(file);
		return new FileOutputStream(file);
	}
	
	@Override
	public boolean remove(final Object pKey)
	{
		File file = getFile(pKey);
		return file.exists() && file.delete();
	}
	
	@Override
	public void commit()
	{
	}

}
