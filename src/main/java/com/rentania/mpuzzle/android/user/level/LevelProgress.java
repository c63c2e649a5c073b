/*
 * Holds a level number with the current and total progress toward it, and passes between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: int, float, float.
 */
package com.rentania.mpuzzle.android.user.level;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelProgress implements Parcelable
{

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() 
	{
		@Override
		public LevelProgress createFromParcel(Parcel source)
        {
			return new LevelProgress(source);
		}

		@Override
		public LevelProgress[] newArray(int size)
        {
			return new LevelProgress[size];
		}
	};
	
	private int level;
	private float current;
	private float total;
	
	public LevelProgress(int level, float current, float total)
    {
		this.level = level;
		this.current = current;
		this.total = total;
	}
	
	public float getCurrent()
    {
		return current;
	}
	
	public float getTotal()
    {
		return total;
	}
	
	/**
	 * Float division: current 30 of total 120 gives 0.25. A total of 0 gives Infinity, or NaN when
	 * current is also 0.
	 */
	public float getFraction()
    {
		return current / total;
	}
	
	@Override
	public int describeContents()
    {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
    {
		dest.writeInt(level);
		dest.writeFloat(current);
		dest.writeFloat(total);
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public LevelProgress(Parcel source)
    {
		level = source.readInt();
		current = source.readFloat();
		total = source.readFloat();
	}
	
}
