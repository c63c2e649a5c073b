/*
 * Makes a holder for one AlxOmidBean Parcelable so it can travel in a Bundle or Intent; the Parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.dravavo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlxNativeExtBean implements Parcelable {
    public AlxOmidBean omidBean;

    public AlxNativeExtBean() {
    }

    protected AlxNativeExtBean(Parcel in) {
        // Uses AlxOmidBean's own class loader; a null written by writeParcelable reads back as
        // null.
        omidBean = in.readParcelable(AlxOmidBean.class.getClassLoader());
    }

    public static final Creator<AlxNativeExtBean> CREATOR = new Creator<AlxNativeExtBean>() {
        @Override
        public AlxNativeExtBean createFromParcel(Parcel in) {
            return new AlxNativeExtBean(in);
        }

        @Override
        public AlxNativeExtBean[] newArray(int size) {
            return new AlxNativeExtBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(omidBean, flags);
    }
}
