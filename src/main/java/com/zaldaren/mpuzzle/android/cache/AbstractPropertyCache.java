/*
 * Keeps cache entries as string properties in one ".prop" file under the app cache directory, held
 * in memory between load and save. Subclasses map their elements onto keys through getValue,
 * putValue, removeValue and exitsValue. Each change marks the data as changed and, with autoSave
 * on, writes the whole file at once. refresh loads the file before the parent's version check, so
 * the stored version is read from disk.
 */
package com.zaldaren.mpuzzle.android.cache;

import android.content.Context;

import com.zaldaren.logging.Logger;
import com.zaldaren.org.andengine.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public abstract class AbstractPropertyCache<T, TypeKey> extends Cache<T, TypeKey>{
	
	private static final String SUFFIX_FILES= ".prop";

	/**
	 * Set by every change and cleared only by load. commit uses it to skip needless writes.
	 */
	private boolean mChanged= false;
	private final Properties mProperties;
	
	private boolean mAutoSave;
	
	
	
	/**
	 * 
	 * @param fileName сам будет добавлять суфикс .prop
	 */
	public AbstractPropertyCache(Context context, String fileName, boolean autoSave, boolean checkVersion) {
		// For fileName "drawables_info" the file is "drawables_info.prop" in the cache directory.
		super(context, fileName+ SUFFIX_FILES, checkVersion);
		this.mAutoSave= autoSave;
		mProperties= new Properties();
	}
	
	
	@Override
	public void clear() {
		mProperties.clear();
		mChanged= true;
		if(mAutoSave) save();
	}

	@Override
	public void commit() {
		// Writes only if a value has changed since the last load. With autoSave on, each change
		// has already been saved.
		if(mChanged) save();
	}

	protected boolean exitsValue(Object key){
		return mProperties.containsKey(key);
	}
	
	@Override
	public int getCurrentVersion() {
		String v= getValue(Cache.KEY_VERSION_CACHE);
		// Returns -1, the same as DEFAULT_VERSION, when no version is stored.
		return v==null? -1: Integer.parseInt(v);
	}
	
	protected String getValue(String key){
		return getValue(key, null);
	}
	
	protected String getValue(String key, String defaultValue){
		return mProperties.getProperty(key, defaultValue);
	}
	
	public void load(){
		File file= getFileCache();
		if(file.exists()){
			FileInputStream in= null;
			try {
				in= new FileInputStream(file);
				// Properties.load adds to the entries already in memory. A missing file leaves
				// them as they are.
				mProperties.load(in);
			} catch (FileNotFoundException e) {
				Logger.e(e);
			}
			catch (IOException e) {
				Logger.e(e);
			}
			finally {
				StreamUtils.close(in);
			}
		}
		mChanged= false;
	}
	
	
	@Override
	protected void putCurrentVersion(int version) {
		putValue(Cache.KEY_VERSION_CACHE, version);
	}
	
	protected void putValue(String key, Object value){
		// The value is stored as its toString() text, so it must be non-null.
		mProperties.put(key, value.toString());
		mChanged= true;
		if(mAutoSave) save();
	}
	
	@Override
	public void refresh() {
		load();
		super.refresh();
	}

	protected boolean removeValue(String key){
		// A missing key returns false without marking a change or saving.
		if(mProperties.remove(key)==null) return false;
		mChanged= true;
		if(mAutoSave) save();
		return true;
	}
	
	public void save(){
		File file= getFileCache();
		FileOutputStream out= null;
		try {
			if(!file.exists()){
				// Creates the cache directory and an empty file on the first save. Errors are
				// logged, not thrown.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			out= new FileOutputStream(file);
			mProperties.store(out, null);
		} catch (FileNotFoundException e) {
			Logger.e(e);
		}
		catch (IOException e) {
			Logger.e(e);
		}
		finally {
			StreamUtils.close(out);
		}
		
	}


}
