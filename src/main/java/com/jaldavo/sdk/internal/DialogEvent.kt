/*
 * Defines the two kinds of dialog request this code emits. One is a gratitude dialog for a
 * subscription period and type. The other is a credited-coins dialog with a reward, placement,
 * ad-button flag and optional FragmentManager. Each subclass writes its own equals, hashCode and
 * toString, so events compare by their fields.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.user.RewardValue

internal sealed class DialogEvent {
    class GratitudeSubscribeDialogEvent(
        val period: String,
        val subscriptionType: SubscriptionType,
    ) : DialogEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GratitudeSubscribeDialogEvent) return false

            if (period != other.period) return false
            if (subscriptionType != other.subscriptionType) return false

            return true
        }

        /**
         * Fields are combined with the usual 31 multiplier, in the same order that equals checks
         * them.
         */
        override fun hashCode(): Int {
            var result = period.hashCode()
            result = 31 * result + subscriptionType.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowGratitudeSubscribeDialogEvent(period=$period, subscriptionType=$subscriptionType)"
        }
    }

    class CreditedCurrencyDialogEvent(
        val coinsReward: RewardValue,
        val info: PlacementInfo,
        val withAdBtn: Boolean,
        val fragmentManager: FragmentManager?
    ) : DialogEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreditedCurrencyDialogEvent) return false

            if (coinsReward != other.coinsReward) return false
            if (info != other.info) return false
            if (withAdBtn != other.withAdBtn) return false
            // The FragmentManager takes part in equality, so two events with the same reward but
            // different managers are not equal.
            if (fragmentManager != other.fragmentManager) return false

            return true
        }

        override fun hashCode(): Int {
            var result = coinsReward.hashCode()
            result = 31 * result + info.hashCode()
            result = 31 * result + withAdBtn.hashCode()
            // A null FragmentManager contributes 0, so such events still hash consistently.
            result = 31 * result + (fragmentManager?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ShowCreditedCurrencyDialogEvent(coinsReward=$coinsReward, info=$info, withAdBtn=$withAdBtn, fragmentManager=$fragmentManager)"
        }
    }
}
