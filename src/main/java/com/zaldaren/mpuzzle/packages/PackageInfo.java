/*
 * Holds a puzzle package's display name, ID, version, icon and folder URIs, type, creation time
 * and puzzle list, which PackageFactory fills in through the setters. Equality and hashing use
 * only the icon, ID and version, so objects with different names, paths or puzzle lists can still
 * be equal.
 */
package com.zaldaren.mpuzzle.packages;

import android.net.Uri;

import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;

import java.util.ArrayList;
import java.util.List;

public class PackageInfo
{
    private String mName;
    private String mID;
    private String mVersion;

    private List<NorsaTia> mPuzzles;
    private Uri mIcon;
    private Uri mPath;
    private TypePackage mType;
    private long mTimeCreated;

    public PackageInfo(String id, String iconRelativePath, Uri path)
    {
        this(id, Uri.withAppendedPath(path, iconRelativePath), path);
    }

    
    /**
     * Starts with version "0", type UNKNOWN, creation time 0 and an empty puzzle list; a null name
     * is stored as "".
     */
    protected PackageInfo(String name, Uri icon, Uri path)
    {
        mName = "";
        mID = "";
        mVersion = "0";
        mType = TypePackage.UNKNOWN;
        mTimeCreated=0;
        setName(name);
        mIcon = icon;
        mPath = path;
        mPuzzles = new ArrayList<NorsaTia>();
    }

    /**
     * True when both are the same reference, including both null, or when o1 equals o2.
     */
    private boolean equalsObjects(Object o1, Object o2)
    {
        return (o1 == o2 || (o1 != null && o1.equals(o2)));
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        // For null or a foreign type this falls back to Object.equals, which compares references
        // and so returns false.
        if (o == null || !(o instanceof PackageInfo))
        {
            return super.equals(o);
        }
        PackageInfo pack = (PackageInfo)o;
        result = (equalsObjects(mIcon, pack.mIcon) && equalsObjects(mID, pack.mID) && equalsObjects(mVersion,
                pack.mVersion));
        return result;
    }

    /**
     * Counts the puzzles that report completion, so the result ranges from 0 up to
     * getCountPuzzles.
     */
    public int getCountComplitedPuzzles()
    {
        int count = 0;
        for (NorsaTia puzzle : mPuzzles)
        {
            if (puzzle.isComplited() == true)
            {
                count++;
            }
        }
        return count;
    }

    public int getCountPuzzles()
    {
        return mPuzzles.size();
    }

    public String getID()
    {
        return mID;
    }

    public Uri getIcon()
    {
        return mIcon;
    }

    public Uri getLockedIcon()
    {
        return null;
    }

    public String getName()
    {
        return mName;
    }

    public Uri getPath()
    {
        return mPath;
    }

    /**
     * Returns the held list itself, so changes made through it show up in both counts.
     */
    public List<NorsaTia> getPuzzles()
    {
        return mPuzzles;
    }
    
    public long getTimeCreated()
    {
        return mTimeCreated;
    }
    
    public TypePackage getType()
    {
        return mType;
    }

    public Uri getUnlockedIcon()
    {
        return null;
    }

    public Uri getUnlockedPreview()
    {
        return null;
    }

    public String getVersion()
    {
        return mVersion;
    }

    @Override
    public int hashCode()
    {
        int hashCode = 1;
        // Uses the same three fields as equals, which keeps hash codes equal for equal objects; a
        // null field adds 0.
        hashCode = hashCode * 31 + (mID == null ? 0 : mID.hashCode());
        hashCode = hashCode * 31 + (mIcon == null ? 0 : mIcon.hashCode());
        hashCode = hashCode * 31 + (mVersion == null ? 0 : mVersion.hashCode());
        return hashCode;
    }

    public boolean isHidden()
    {
        return false;
    }

    public boolean isPackNeedSorting()
    {
        return false;
    }

    /**
     * The argument becomes the ID; fillInfoFromName passes the parsed folder ID here.
     */
    public void setID(String name)
    {
        mID = name;
    }

    public void setIcon(Uri icon)
    {
        mIcon = icon;
    }

    public void setName(String name)
    {
        if (name == null)
        {
            mName = "";
        }
        else
        {
            mName = name;
        }
    }
    
    public void setPath(Uri path)
    {
        mPath = path;
    }
    
    public void setPuzzles(List<NorsaTia> puzzles)
    {
        mPuzzles = puzzles;
    }
    
    public void setTimeCreated(long timeCreated)
    {
        mTimeCreated = timeCreated;
    }
    
    public void setType(TypePackage type)
    {
        mType = type;
    }

    public void setVersion(String version)
    {
        mVersion = version;
    }


}
