/*
 * Carries an option's type, text and button layout id through a Parcel, so it can travel in a
 * Bundle and be rebuilt later. writeToParcel and the Parcel constructor must keep the same three
 * fields in the same order.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.os.Parcel
import android.os.Parcelable
import app.dialog.deleteoptions.OptionType

class Option(val type: OptionType, val text: String, val buttonLayout: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(type)
        parcel.writeString(text)
        parcel.writeInt(buttonLayout)
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A null text fails the !! check
     * and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as OptionType, parcel.readString()!!, parcel.readInt()
    )

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
