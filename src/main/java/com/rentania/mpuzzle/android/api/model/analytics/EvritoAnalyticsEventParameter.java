/*
 * A parcelable analytics parameter that keeps a name plus a value in string form and, depending on
 * the constructor, also as a typed Integer, Double or Boolean. Each typed constructor derives the
 * string with String.valueOf, and float and long inputs are widened into the Double field.
 * writeToParcel and the private Parcel constructor must agree on field order: timestamp, name,
 * value, then the three nullable typed values. timestamp and id are transient; only timestamp
 * travels through the parcel.
 */
package com.rentania.mpuzzle.android.api.model.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class EvritoAnalyticsEventParameter implements Parcelable
{
	/**
	 * Parameter's key
	 */
	private String name;

	/**
	 * Parameter's value
	 */
	private String value;

	/**
	 * Int parameter's value
	 */
	private Integer intValue;

	/**
	 * Double parameter's value
	 */
	private Double doubleValue;

	/**
	 * Boolean parameter's value
	 */
	private Boolean boolValue;

	/**
	 * Marked transient like id, so Java serialization skips it, but unlike id it is still written
	 * to and read back from the parcel.
	 */
	private transient long timestamp;

	/**
	 * Row id in the local analytics database, set once the parameter is stored.
	 */
	private transient long id;

	public static final Creator<EvritoAnalyticsEventParameter> CREATOR = new Creator<EvritoAnalyticsEventParameter>()
	{
		@Override
		public EvritoAnalyticsEventParameter createFromParcel(Parcel source)
		{
			return new EvritoAnalyticsEventParameter(source);
		}

		@Override
		public EvritoAnalyticsEventParameter[] newArray(int size)
		{
			return new EvritoAnalyticsEventParameter[size];
		}
	};

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public Integer getIntValue()
	{
		return intValue;
	}

	public Double getDoubleValue()
	{
		return doubleValue;
	}

	public Boolean getBoolValue()
	{
		return boolValue;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	@NonNull
	public String toString()
	{
		return name + "='" + value + "'";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order here must match the Parcel constructor exactly, since a parcel is read back by
		// position, not by name.
		dest.writeLong(timestamp);
		dest.writeString(name);
		dest.writeString(value);
		// writeValue stores a type tag before each value, which lets a null Integer, Double or
		// Boolean come back as null.
		dest.writeValue(intValue);
		dest.writeValue(doubleValue);
		dest.writeValue(boolValue);
	}

	public EvritoAnalyticsEventParameter(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public EvritoAnalyticsEventParameter(String name, int intValue)
	{
		this.name = name;
		this.intValue = intValue;
		this.value = String.valueOf(intValue);
	}

	public EvritoAnalyticsEventParameter(String name, float floatValue)
	{
		this.name = name;
		// The string keeps the float's own text: 0.1f gives value "0.1" while doubleValue holds
		// 0.10000000149011612.
		this.doubleValue = (double) floatValue;
		this.value = String.valueOf(floatValue);
	}

	public EvritoAnalyticsEventParameter(String name, double doubleValue)
	{
		this.name = name;
		this.doubleValue = doubleValue;
		this.value = String.valueOf(doubleValue);
	}

	public EvritoAnalyticsEventParameter(String name, boolean boolValue)
	{
		this.name = name;
		this.boolValue = boolValue;
		this.value = String.valueOf(boolValue);
	}

	public EvritoAnalyticsEventParameter(String name, long longValue)
	{
		this.name = name;
		// A long has no field of its own and goes into doubleValue, which is exact only up to 2^53
		// in magnitude; value keeps every digit.
		this.doubleValue = (double)longValue;
		this.value = String.valueOf(longValue);
	}

	/**
	 * Sets every field but id as given, without deriving value from the typed field or checking
	 * that the two agree.
	 */
	public EvritoAnalyticsEventParameter(long timestamp, String name, String value, Integer intValue, Double doubleValue, Boolean boolValue)
	{
		this.timestamp = timestamp;
		this.name = name;
		this.value = value;
		this.intValue = intValue;
		this.doubleValue = doubleValue;
		this.boolValue = boolValue;
	}

	private EvritoAnalyticsEventParameter(Parcel in)
	{
		timestamp = in.readLong();
		name = in.readString();
		value = in.readString();
		intValue = (Integer) in.readValue(Integer.class.getClassLoader());
		doubleValue = (Double) in.readValue(Double.class.getClassLoader());
		// A typed value that was null reads back as null.
		boolValue = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}
}
