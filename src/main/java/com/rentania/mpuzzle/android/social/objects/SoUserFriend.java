/*
 * Represents one friend entry that Gson fills from the JSON keys user_info, name, user_id and
 * network, and that moves between Android components as a Parcelable. Only userId, network, name,
 * active and avatar are written to a Parcel, so a copy rebuilt by CREATOR has firstName, lastName
 * and userInfo null. For equals, identity rests on userId alone.
 */
package com.rentania.mpuzzle.android.social.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldavo.sdk.internal.LocaleInfo;
import com.jaldavo.sdk.internal.ProviderNames;
import com.google.gson.annotations.SerializedName;

public class SoUserFriend implements Parcelable {
    private boolean active;
    private String firstName;
    private String lastName;
    private String avatar;

    @SerializedName("user_info")
    LocaleInfo userInfo;
    @SerializedName("name")
    String name;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("network")
    public String network = ProviderNames.FACEBOOK;

    public SoUserFriend() {
    }

    public SoUserFriend(String id, String network, String name) {
        this.userId = id;
        this.network = network;
        this.name = name;
    }

    /**
     * Reads in exactly the order writeToParcel writes: userId, network, name, the active byte,
     * then avatar. Changing one side without the other shifts every later field.
     */
    private SoUserFriend(Parcel in) {
        userId = in.readString();
        network = in.readString();
        name = in.readString();
        active = in.readByte() != 0;
        avatar = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    // First name followed by the last name's initial; the stored last name is replaced by that initial.
    public String getShortName() {
        StringBuilder builder = new StringBuilder();
        if (firstName != null) {
            builder.append(firstName);
        }
        // With firstName Ann and lastName Smith the result is AnnS. with no space between them. A
        // second call cuts S. back to S. again, so repeated calls give the same text.
        if (lastName != null && lastName.length() > 0) {
            lastName = lastName.substring(0, 1) + ".";
            builder.append(lastName);
        }
        return builder.toString();
    }

    public String getUserId() {
        return userId;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SoUserFriend) {
            SoUserFriend other = (SoUserFriend) o;
            // Network is ignored, and an object whose userId is null is never equal to another
            // one.
            return userId != null && other.userId != null && userId.equals(other.userId);
        }
        return false;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        // Falls back to userInfo's name only when name is null and userInfo is set; otherwise it
        // returns name, which may itself be null.
        return name == null && userInfo != null ? userInfo.getName() : name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(network);
        dest.writeString(name);
        dest.writeByte((byte) (active ? 1 : 0));
        // A null avatar is written as an empty string, so after unparceling getAvatar returns an
        // empty string rather than null.
        if (avatar != null)
            dest.writeString(avatar);
        else
            dest.writeString("");
    }

    public static final Parcelable.Creator<SoUserFriend> CREATOR = new Parcelable.Creator<SoUserFriend>() {
        @Override
        public SoUserFriend createFromParcel(Parcel in) {
            return new SoUserFriend(in);
        }

        @Override
        public SoUserFriend[] newArray(int size) {
            return new SoUserFriend[size];
        }
    };
}
