/*
 * Event holds one queued request: an endpoint, a body, a session id, a type and a database row id
 * that stays -1 until it is set. It is built from strings, read back from a database cursor, or
 * rebuilt from a Parcel. It is turned into ContentValues for an insert or written to a Parcel to
 * cross into the service. Equality and hashing cover all five fields, so a copy with a different
 * id is a different event.
 */
package com.dorvofen.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event object. This object is modeled after the table in the
 * database. 
 */
public class Event implements Parcelable {
	
	public final static int TYPE_INTERNAL = 0;
	public final static int TYPE_USER_GENERATED = 1;

	private long _id;
	private String mEndpoint;
	private String mBody;
	private String mSessionId;
	protected int mEventType;

	public Event(String endpoint, String body, String sessionId, int type) {
		this(endpoint, body, sessionId);
		// Any other type value is ignored and the TYPE_INTERNAL default from the private
		// constructor stays; for example, a type of 5 gives 0.
		if (type == TYPE_INTERNAL || type == TYPE_USER_GENERATED) {
			mEventType = type;
		}
	}

	public Event(String endpoint, String body, String sessionId) {
		this();

		// All three strings are required, and a null throws IllegalArgumentException before any
		// field is assigned.
		if (endpoint == null) {
			throw new IllegalArgumentException("Endpoint cannot be null");
		}

		if (body == null) {
			throw new IllegalArgumentException("Body cannot be null");
		}

		if (sessionId == null) {
			throw new IllegalArgumentException("Session id cannot be null");
		}

		mEndpoint = endpoint;
		mBody = body;
		mSessionId = sessionId;
	}

	private Event() {
		// A value of -1 marks an event that has no database row yet, until setDbId or the cursor
		// constructor replaces it.
		_id = -1;
		mEventType = TYPE_INTERNAL;
	}

	// Columns are read by position: id, endpoint, body, event type, session id
	protected Event(Cursor cursor) {
		this();
		_id = cursor.getLong(0);
		mEndpoint = cursor.getString(1);
		mBody = cursor.getString(2);
		mSessionId = cursor.getString(4);
		mEventType = cursor.getInt(3);
	}

	Event(Parcel parcel) {
		// Fields are read in exactly the order writeToParcel writes them, so changing one order
		// without the other shifts every later value.
		_id = parcel.readLong();
		mEndpoint = parcel.readString();
		mBody = parcel.readString();
		mSessionId = parcel.readString();
		mEventType = parcel.readInt();
	}
	
	public void setDbId(long id)
	{
		_id = id;
	}

	public long getId() {
		return _id;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public String getEndpoint() {
		return mEndpoint;
	}

	public void setEndpoint(String endpoint) {
		mEndpoint = endpoint;
	}

	public String getBody() {
		return mBody;
	}

	public void setBody(String body) {
		mBody = body;
	}
	
	public int getEventType() {
		return mEventType;
	}

	public final ContentValues toContentValues() {
		ContentValues contentValues = new ContentValues();
		// The row id is left out, so the insert does not carry it.
		contentValues.put("body", mBody);
		contentValues.put("endpoint", mEndpoint);
		contentValues.put("event_type", mEventType);
		contentValues.put("session_id", mSessionId);
		return contentValues;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(_id);
		dest.writeString(mEndpoint);
		dest.writeString(mBody);
		dest.writeString(mSessionId);
		dest.writeInt(mEventType);
	}

	public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
		public Event createFromParcel(Parcel parcel) {
			return new Event(parcel);
		}

		public Event[] newArray(int size) {
			return new Event[size];
		}
	};

	@Override
	public String toString() {
		return "Event [_id=" + _id + ", mEndpoint=" + mEndpoint + ", mBody=" + mBody + ", mSessionId=" + mSessionId
				+ ", mEventType=" + mEventType + "]";
	}

	public String getAction()
	{
		String action;
		
		try
		{
			// If the body is not JSON or has no "action" key, getString throws JSONException and
			// the whole body is returned; for example, a body of "ping" gives "ping".
			action = new JSONObject(mBody).getString("action");
		}
		catch(JSONException ex)
		{
			//default to the whole body
			action = mBody;
		}
		
		return action;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The 64-bit id is folded into 32 bits by XORing its high and low halves.
		result = prime * result + (int) (_id ^ (_id >>> 32));
		result = prime * result + ((mBody == null) ? 0 : mBody.hashCode());
		result = prime * result + ((mEndpoint == null) ? 0 : mEndpoint.hashCode());
		result = prime * result + mEventType;
		result = prime * result + ((mSessionId == null) ? 0 : mSessionId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Event other = (Event) obj;
		// Ids are compared first, so the same content under two different ids is unequal.
		// CoreService's pending-list contains and remove calls match events through this method.
		if (_id != other._id)
			return false;
		if (mBody == null) {
			if (other.mBody != null)
				return false;
		} else if (!mBody.equals(other.mBody))
			return false;
		if (mEndpoint == null) {
			if (other.mEndpoint != null)
				return false;
		} else if (!mEndpoint.equals(other.mEndpoint))
			return false;
		if (mEventType != other.mEventType)
			return false;
		if (mSessionId == null) {
			if (other.mSessionId != null)
				return false;
		} else if (!mSessionId.equals(other.mSessionId))
			return false;
		return true;
	}
}
