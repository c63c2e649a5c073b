/*
 * Keeps save values in a java.util.Properties map tied to one file: load reads the file into the
 * map, the getters and setters touch only the in-memory map, and commit writes the whole map back.
 * Values are held as text and parsed on read, so a missing or unparsable entry yields the caller's
 * default. I/O errors are logged, not thrown.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

import com.zaldaren.logging.Logger;
import com.zaldaren.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class FilePropertiesController implements IDateController {
	
	private File mFile;
	private Properties mProperties;
	
	public FilePropertiesController(File file) {
		this(file,new Properties());
	}
	
	/**
	 * The given Properties is kept as is, so entries already in it survive and later loads add to
	 * them.
	 */
	public FilePropertiesController(File file,Properties properties){
		mFile=file;
		mProperties=properties;
	}
	@Override
	public void commit() {
		FileOutputStream os=null;
		try {
			os=new FileOutputStream(mFile);
			// store rewrites the whole file from the map, with an empty header comment.
			mProperties.store(os, "");
		} catch (FileNotFoundException e) {
			Logger.e(e);
		} catch (IOException e) {
			Logger.e(e);
		}
		StreamUtils.close(os);
	}

	@Override
	public boolean containsKey(String key) {
		return mProperties.containsKey(key);
	}

	@Override
	public int getInt(String name, int defaultValue) {
		try {
			String text=mProperties.getProperty(name);
			if(text!=null){
				// A parse failure keeps defaultValue and is logged at debug level; e.g. "1.5"
				// throws here and the default is returned.
				defaultValue=Integer.parseInt(text);
			}
		} catch (Exception e) {
			Logger.d(e);
		}
		return defaultValue;
	}

	@Override
	public float getPropertiesFloat(String name, float defaultValue) {
		try {
			String text=mProperties.getProperty(name);
			if(text!=null){
				defaultValue=Float.parseFloat(text);
			}
		} catch (Exception e) {
			Logger.d(e);
		}
		return defaultValue;
	}

	@Override
	public void load() {
		FileInputStream is=null;
		try {
			is=new FileInputStream(mFile);
			mProperties.load(is);	
		} catch (FileNotFoundException e) {
			// A missing file only gets logged and the map is left unchanged; on an empty map every
			// getter returns its default.
			Logger.e(e);
		} catch (IOException e) {
			Logger.e(e);
		}finally{
			StreamUtils.close(is);
		}
	}

	@Override
	public void setPropertiesFloat(String key, float number) {
		// Stored as text, e.g. 1.5f becomes "1.5", which getInt cannot parse, so only
		// getPropertiesFloat reads it back.
		mProperties.put(key, String.valueOf(number));
	}

	@Override
	public void setPropertiesInteger(String key, int number) {
		// "3" parses with both getInt and getPropertiesFloat.
		mProperties.put(key, String.valueOf(number));
	}

}
