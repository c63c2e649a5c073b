/*
 * Keeps a process-wide history of puzzle session descriptions in a static list that is lazily read
 * from session_history.dat in the private session directory and rewritten in full after each add
 * or remove. Entries equal on every identity field are merged rather than duplicated. The list is
 * re-sorted oldest first so that the newest entry is last, which the lookups rely on. A registered
 * ISessionInfo overrides the stored history in getLastPuzzle, and a separate in-memory slot holds
 * one unsaved description for animation.
 */
package com.zaldaren.account;

import android.content.Context;

import com.zaldaren.account.NorsaTiaDescription.ISessionInfo;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SessionManager {
	
	/**
	 * Written after the entry count; a file with any other version loads as an empty history.
	 */
	private static final int SAVE_VERSION = 2;
	private static final String SAVE_DIR = "session";	
	/**
	 * Null until load runs; add, remove and getLastPuzzle load it first, while the two state
	 * lookups return null instead.
	 */
	private static List<NorsaTiaDescription> mHistory = null;
	private static ISessionInfo mLocalHistory = null;
	public static final String SESSION_EXTRA_STARTED_MODE = "StartedMode";
	public static final String SESSION_EXTRA_PUZZLE_MODE = "PuzzleMode";
	public static final String SESSION_EXTRA_PHOTO_MODE = "PhotoMode";
	public static final String SESSION_EXTRA_SHOP_MODE = "ShopMode";
	public static final String SESSION_EXTRA_ALL_PUZZLE = "AllPuzzle";
	/**
	 * Not persisted; addDescForAnimation ignores null, so only clearAnimationDesc empties it.
	 */
	private static NorsaTiaDescription mAnimationInfoDescription = null;

	/**
	 * Lets the first non-ShopMode registration in setLocalHistory pass without being stored.
	 */
	private static boolean mFirstNote = true;
	
	public static void addDesc(Context context, NorsaTiaDescription p_InfoDesc) {
		if (mHistory == null)
			load(context);

		synchronized (mHistory) {			
			// A duplicate instead updates the stored entry's date and extras, so the sort is still
			// needed because that date may have changed.
			if (!findDublicateInHistory(p_InfoDesc))
				mHistory.add(p_InfoDesc);
			Collections.sort(mHistory, new NorsaTiaDescriptionComparator());
		}		
		
		save(context);
	}
	
	public static void addDescForAnimation(NorsaTiaDescription p_InfoDesc) {
	    if (p_InfoDesc!=null)
	        mAnimationInfoDescription = p_InfoDesc;
	    
	}
	
	
	public static void clearAnimationDesc(){
	    mAnimationInfoDescription = null;
	}
	
	
	/**
	 * Requires mHistory to be loaded, because synchronizing on null throws NullPointerException;
	 * the matching entry is modified in place, not only detected.
	 */
	public static boolean findDublicateInHistory(NorsaTiaDescription p_InfoDesc) {
		synchronized (mHistory) {
			for (NorsaTiaDescription norsaTiaDescription : mHistory) {
				if (norsaTiaDescription.equals(p_InfoDesc,true)) {
					norsaTiaDescription.copyExtraData(p_InfoDesc);
					return true;
				}
			}
		}
		return false;
	}
	
	public static NorsaTiaDescription getDescForAnimation(Context context) {
	    return mAnimationInfoDescription;	   
	}
	
	
	/**
	 * A registered local session takes precedence; otherwise the last and newest entry is
	 * returned, or null on an empty history.
	 */
	public static NorsaTiaDescription getLastPuzzle(Context context) {
		if (mHistory == null) {
			load(context);
		}
		if (mLocalHistory != null)
			return mLocalHistory.createInfoDesc();
		else
			if (mHistory.size()<1)
	        	return null;
			int lastIndex = mHistory.size()-1;
			return mHistory.get(lastIndex);
	}

	/**
	 * Matches while ignoring difficulty and rotation and returns the newest match; a fresh
	 * description is created from p_info for each entry.
	 */
	public static NorsaTiaDescription getLastPuzzleStateWithInfo(NorsaTia p_info){
		List<NorsaTiaDescription> findedInfoDesc = new ArrayList<NorsaTiaDescription>();
		if (mHistory != null){
			synchronized (mHistory) {
				for (NorsaTiaDescription tmpNorsaTiaDescription : mHistory) {
					if (tmpNorsaTiaDescription.equals(p_info.createInfoDesc(),false))
						findedInfoDesc.add(tmpNorsaTiaDescription);
				}
			}
			Collections.sort(findedInfoDesc, new NorsaTiaDescriptionComparator());
			if (findedInfoDesc.size()>0)
				return findedInfoDesc.get(findedInfoDesc.size()-1);
			else
				return null;
		}
		else
			return null;
	}
	
	/**
	 * Same as above except that rotation must equal p_rotation; difficulty is still ignored.
	 */
	public static NorsaTiaDescription getLastPuzzleStateWithInfoAndRotation(NorsaTia p_info,boolean p_rotation){
		List<NorsaTiaDescription> findedInfoDesc = new ArrayList<NorsaTiaDescription>();
		if (mHistory == null)
			return null;
		synchronized (mHistory) {
			for (NorsaTiaDescription tmpNorsaTiaDescription : mHistory) {
				if (tmpNorsaTiaDescription.getInfoWithoutDiff().equals(p_info.createInfoDesc().getInfoWithoutDiff(p_rotation)))
					findedInfoDesc.add(tmpNorsaTiaDescription);
			}
		}
		Collections.sort(findedInfoDesc, new NorsaTiaDescriptionComparator());
		if (findedInfoDesc.size()>0)
			return findedInfoDesc.get(findedInfoDesc.size()-1);
		else
			return null;
	}
	
	public static void load(Context p_context) {
		String path = p_context.getDir(SAVE_DIR, Context.MODE_PRIVATE) + File.separator;
		
		// The old list is replaced before reading, so a missing, other-version or unreadable file
		// leaves it empty or holding only the entries read before the failure.
		mHistory = new ArrayList<NorsaTiaDescription>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path + "/session_history.dat");
			ObjectInputStream ois = new ObjectInputStream(fis);
			int w = ois.readInt();
			int ver = ois.readInt();
			if(ver == SAVE_VERSION) {
				for (int i = 0; i < w; ++i)
					mHistory.add((NorsaTiaDescription) ois.readObject());
			}
			ois.close();
		} catch (FileNotFoundException e) {
			Logger.e(e);
		} catch (StreamCorruptedException e) {
			Logger.e(e);
		} catch (IOException e) {
			Logger.e(e);
		} catch (ClassNotFoundException e) {
			Logger.e(e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Logger.e(e);
				}
			}
		}
	}
	
	/**
	 * findDublicateInHistory first copies the date and extras into the stored match; remove then
	 * drops the first entry equal on every identity field.
	 */
	public static void removeDesc(Context context, NorsaTiaDescription p_InfoDesc) {
		if (mHistory == null)
			load(context);
		synchronized (mHistory) {	
			if (findDublicateInHistory(p_InfoDesc)) 
				mHistory.remove(p_InfoDesc);	
		}
		save(context);
	}

	public static void save(Context p_context) {
		FileOutputStream fos = null;
		try {
			String path = p_context.getDir(SAVE_DIR, Context.MODE_PRIVATE) + File.separator;
			fos = new FileOutputStream(path + "/session_history.dat");
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			
			// The count comes before the version, and load reads them in the same order.
			oos.writeInt(mHistory.size());
			oos.writeInt(SAVE_VERSION);
			for (NorsaTiaDescription norsaTiaDescription : mHistory) {
				oos.writeObject(norsaTiaDescription);
			}
			oos.close();
		} catch (FileNotFoundException e) {
			Logger.e(e);
		} catch (IOException e) {
			Logger.e(e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Logger.e(e);
				}
			}
		}
	}
	
	public static void setLocalHistory(ISessionInfo pLocalHistory) {
		setLocalHistory(pLocalHistory, "", SESSION_EXTRA_PUZZLE_MODE);
	}
	
	/**
	 * Example: the first call with PuzzleMode only clears mFirstNote; a later call, or any
	 * ShopMode call, sets both extras on pLocalHistory and stores it.
	 */
	public static void setLocalHistory(ISessionInfo pLocalHistory, String pExtraInfo, String pExtraInfo2)
	{
		if (mFirstNote && (!pExtraInfo2.equals(SESSION_EXTRA_SHOP_MODE)))
		{
			mFirstNote = false;
		}
		else
		{
			pLocalHistory.setExtraInfo(pExtraInfo);
			pLocalHistory.setExtraInfo2(pExtraInfo2);
			mLocalHistory = pLocalHistory;
		}
	}
	
	/**
	 * Orders oldest first; every description being sorted needs a non-null date or compareTo
	 * throws NullPointerException.
	 */
	private static class NorsaTiaDescriptionComparator implements Comparator<NorsaTiaDescription> {
		@Override
		public int compare(NorsaTiaDescription p_first, NorsaTiaDescription p_second) {
			return p_first.getDate().compareTo(p_second.getDate());
		}
	}
}
