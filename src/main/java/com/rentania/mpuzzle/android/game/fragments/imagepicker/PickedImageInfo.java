package com.rentania.mpuzzle.android.game.fragments.imagepicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds an image picked from the camera or the gallery: its Uri, where it came from, and a
 * latitude and longitude. As a Parcelable it can be passed in Bundles and Intents. The private
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. The source
 * is stored as its own integer id rather than its ordinal.
 */
public class PickedImageInfo implements Parcelable {

	/**
	 * Android calls this CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<PickedImageInfo> CREATOR = new Parcelable.Creator<PickedImageInfo>() {
		public PickedImageInfo createFromParcel(Parcel in) {
			return new PickedImageInfo(in);
		}

		public PickedImageInfo[] newArray(int size) {
			return new PickedImageInfo[size];
		}
	};

    /**
     * Explicit ids keep the parceled values stable even if the constants are reordered.
     */
    public enum Source {
        CAMERA(1),
        GALLERY(2);

        /**
         * Finds the id by a linear scan over the constants; any other value, such as 3, throws
         * IllegalArgumentException.
         */
        public static Source fromInt(int i) {
            for(Source source : values())
                if(i == source.mIdentifier)
                    return source;

            throw new IllegalArgumentException("Unknown identifier: " + i);
        }

        private int mIdentifier;

        Source(int identifier) {
            mIdentifier = identifier;
        }

        public int toInt() {
            return mIdentifier;
        }
    }

    private Uri mImageUri;
    private Source mSource;
    private double mLatitude;
    private double mLongitude;

    public PickedImageInfo(Uri imageUri, double latitude, double longitude, Source source) {
        mImageUri = imageUri;
        mSource = source;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public Source getSource() {
        return mSource;
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    /**
     * Builds a new array each call, ordered latitude then longitude, so changing it leaves the
     * object unchanged.
     */
    public double[] getCoordinates() {
        return new double[] { mLatitude, mLongitude };
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /**
     * Reads the Uri, then the source id, then latitude, then longitude, the same order
     * writeToParcel uses; change both methods together.
     */
    private PickedImageInfo(Parcel parcel) {
        mImageUri = parcel.readParcelable(Uri.class.getClassLoader());
        mSource = Source.fromInt(parcel.readInt());
        mLatitude = parcel.readDouble();
        mLongitude = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mImageUri, i);
        // The source must be non-null here, since toInt is called on it directly.
        parcel.writeInt(mSource.toInt());
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
    }
}
