/*
 * Stores each key as a separate text file inside a directory under the app cache, and reads or
 * writes one line at a time through getLine and putLine. The cache "file" is a directory. The
 * version is a file named "version-cache" inside it, so clearing the directory also drops the
 * version. Writes go straight to disk, so commit has nothing to do.
 */
package com.zaldaren.mpuzzle.android.cache;

import android.content.Context;

import com.zaldaren.logging.Logger;
import com.zaldaren.org.andengine.util.FileUtils;
import com.zaldaren.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCache<T> extends Cache<T, Object> {

	public FileCache(Context context, String fileCacheName, boolean checkVersion) {
		super(context, fileCacheName, checkVersion);
	}

	private static void createFile(File file) throws IOException{
		file.getParentFile().mkdirs();
		file.createNewFile();
	}
	@Override
	public void clear() {
		File f= getFileCache();
	    // Deletes the whole directory, then recreates it empty.
	    if(f.exists()) FileUtils.deleteDirectory(f);
	    f.mkdirs();
	}

	@Override
	public void commit() {

	}

	@Override
	public boolean exits(Object key) {
		return getFile(key).exists();
	}
	
	public int getCurrentVersion(){
		String v= getLine(Cache.KEY_VERSION_CACHE);
		// A missing version file gives DEFAULT_VERSION (-1).
		return v!= null? Integer.parseInt(v): Cache.DEFAULT_VERSION; 
	}
	
	protected File getFile(Object key){
		// The file name is key.toString(), so key 7 maps to a file named "7" in the directory.
		return new File(getFileCache(), key.toString());
	}
	
 	protected InputStream getInputStream(Object key) throws FileNotFoundException{
		File file= getFile(key);
		// Returns null rather than throwing when the file is absent.
		return !file.exists()? null : new FileInputStream(file);
	}
	
	public String getLine(Object key){
		InputStream in= null;
		String line= null;
		try {
			in= getInputStream(key);
			line= StreamUtils.readLine(in);
		} catch (FileNotFoundException e) {
			Logger.w(e);
		}

		return line;
	}
	/**
	 * создаёт файл, если его нет
	 */
	protected OutputStream getOutputStream(Object key) throws IOException{
		File file= getFile(key);
		
		if(!file.exists()) createFile(file);
		return new FileOutputStream(file);
	}

	@Override
	protected void putCurrentVersion(int version) {
		putLine(Cache.KEY_VERSION_CACHE, String.valueOf(version));		
	}
	public boolean putLine(Object key, String line){
		OutputStream out= null;
		boolean b= false;
		try {
			out= getOutputStream(key);
			StreamUtils.writeLine(out, line);
			b= true;
		} catch (IOException e) {
			Logger.e(e);
			// A failed write deletes the key's file so no partial line is left.
			remove(key);
		}
		return b;
	}
	@Override
	public boolean remove(Object key) {
		File file= getFile(key);
	    if(file.exists()){
	    	return file.delete();
	    }
	    return false;
	}

}
