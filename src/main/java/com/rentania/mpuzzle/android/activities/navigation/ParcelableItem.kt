/*
 * Carries one queued dialog's settings through a Parcel. It stores the priority, the dialog class,
 * the transition ids, the commit flags, the argument Bundle, a flag for which fragment manager was
 * used and the target fragment's class. writeToParcel and createFromParcel must handle the fields
 * in exactly the same order; the order is not the constructor order, since bundle is written after
 * the transition ids.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.jaldavo.sdk.internal.readBoolean as readByteBoolean
import com.jaldavo.sdk.internal.writeBoolean as writeByteBoolean
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class ParcelableItem(
    val priority: Int,
    val clazz: Class<out BaseDialogFragment?>,
    val duplicationEnabled: Boolean,
    val bundle: Bundle?,
    val enterTransition: Int,
    val allowStateLoss: Boolean,
    val commitNow: Boolean,
    val requestCode: Int,
    val returnTransition: Int,
    val sharedElementEnterTransition: Int,
    val sharedElementReturnTransition: Int,
    val isChildFragmentManager: Boolean,
    val targetFragmentClass: Class<out Fragment?>?
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Class objects are Serializable, which is why clazz and targetFragmentClass go through
     * writeSerializable. The Bundle is written tenth here, although it is the fourth constructor
     * argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(priority)
        parcel.writeSerializable(clazz)
        parcel.writeByteBoolean(duplicationEnabled)
        parcel.writeInt(enterTransition)
        parcel.writeByteBoolean(allowStateLoss)
        parcel.writeByteBoolean(commitNow)
        parcel.writeInt(requestCode)
        parcel.writeInt(returnTransition)
        parcel.writeInt(sharedElementEnterTransition)
        parcel.writeInt(sharedElementReturnTransition)
        parcel.writeBundle(bundle)
        parcel.writeByteBoolean(isChildFragmentManager)
        parcel.writeSerializable(targetFragmentClass)
    }

    /**
     * Android looks up a static CREATOR field on each Parcelable class, and a Kotlin companion
     * named CREATOR produces that field.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableItem> {
        override fun createFromParcel(parcel: Parcel): ParcelableItem {
            val priority = parcel.readInt()
            // The cast is unchecked, so a parcel written by something other than writeToParcel can
            // yield a class that fails only when it is used later.
            val clazz =
                parcel.readSerializable() as Class<out BaseDialogFragment?>
            val duplicationEnabled = parcel.readByteBoolean()
            val enterTransition = parcel.readInt()
            val allowStateLoss = parcel.readByteBoolean()
            val commitNow = parcel.readByteBoolean()
            val requestCode = parcel.readInt()
            val returnTransition = parcel.readInt()
            val sharedElementEnterTransition = parcel.readInt()
            val sharedElementReturnTransition = parcel.readInt()
            // Reading with this class's class loader lets the Parcelable values inside the Bundle
            // resolve to app classes.
            val bundle = parcel.readBundle(ParcelableItem::class.java.classLoader)
            val childFragmentManager = parcel.readByteBoolean()
            // The safe cast turns both a stored null and any non-Class value into a null target
            // class.
            val targetFragmentClass =
                parcel.readSerializable() as? Class<out Fragment?>
            return ParcelableItem(
                priority,
                clazz,
                duplicationEnabled,
                bundle,
                enterTransition,
                allowStateLoss,
                commitNow,
                requestCode,
                returnTransition,
                sharedElementEnterTransition,
                sharedElementReturnTransition,
                childFragmentManager,
                targetFragmentClass
            )
        }

        override fun newArray(size: Int): Array<ParcelableItem?> {
            return arrayOfNulls(size)
        }
    }
}
