package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.jaldavo.sdk.internal.AppContextHolder
import com.jaldavo.sdk.internal.BaseDialogFragment
import com.jaldavo.sdk.internal.BaseFragment2
import com.jaldavo.sdk.internal.readBoolean
import com.jaldavo.sdk.internal.writeBoolean

/**
 * Snapshot of a queued dialog's parameters that can be stored in a Bundle. The target fragment is
 * kept only as its class.
 */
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
    val targetFragmentClass: Class<out BaseFragment2?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout and must match createFromParcel exactly. The
     * bundle is written after the transitions, not in constructor order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(priority)
        // Class objects are Serializable, so the dialog class can be written directly.
        parcel.writeSerializable(clazz)
        writeBoolean(parcel, duplicationEnabled)
        parcel.writeInt(enterTransition)
        writeBoolean(parcel, allowStateLoss)
        writeBoolean(parcel, commitNow)
        parcel.writeInt(requestCode)
        parcel.writeInt(returnTransition)
        parcel.writeInt(sharedElementEnterTransition)
        parcel.writeInt(sharedElementReturnTransition)
        parcel.writeBundle(bundle)
        writeBoolean(parcel, isChildFragmentManager)
        parcel.writeSerializable(targetFragmentClass)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableItem> {
        override fun createFromParcel(parcel: Parcel): ParcelableItem {
            val priority = parcel.readInt()
            // A missing dialog class fails this cast. Only the target class may be absent.
            val clazz =
                parcel.readSerializable() as Class<out BaseDialogFragment?>
            val duplicationEnabled = readBoolean(parcel)
            val enterTransition = parcel.readInt()
            val allowStateLoss = readBoolean(parcel)
            val commitNow = readBoolean(parcel)
            val requestCode = parcel.readInt()
            val returnTransition = parcel.readInt()
            val sharedElementEnterTransition = parcel.readInt()
            val sharedElementReturnTransition = parcel.readInt()
            // The application class loader lets custom Parcelable values inside the bundle be
            // resolved when read.
            val bundle = parcel.readBundle(AppContextHolder.getInstance().context.classLoader)
            val childFragmentManager = readBoolean(parcel)
            // The nullable cast turns an absent target class into null instead of failing.
            val targetFragmentClass =
                parcel.readSerializable() as? Class<out BaseFragment2?>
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
