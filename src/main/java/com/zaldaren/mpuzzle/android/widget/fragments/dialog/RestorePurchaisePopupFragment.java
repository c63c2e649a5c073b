/*
 * Builds the message for a restore-purchases popup from the product ids being restored and shows
 * it in an OK popup. getTitleString first checks connectivity and then counts how many requested
 * ids are already covered: ids of locally installed packages, the full application id and either
 * premium account id. If every id is covered, the restored message is shown. If some are missing,
 * the started message shows the missing count, and an empty id collection gives the
 * nothing-to-restore message.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.FileLogger.Tagged;
import com.zaldaren.mpuzzle.android.CurrentPremiumAccountInApps;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.utils.device.DeviceUtils;

import java.util.Collection;

public class RestorePurchaisePopupFragment extends OkPopupFragment {

	public static String getTitleString(FragmentActivity activity, Collection<String> skus) {
		String result = "";
		// Every outcome except the started message is written to this tagged log.
		Tagged w = new Tagged("restore_popup");

		if (!DeviceUtils.isOnline(activity)) {
			result = activity.getString(R.string.popup_restore_no_internet);
			w.write(result);
			return result;
		}
		// count the requested skus that are already present locally
		int restored = 0;
		for (PackageInfo pi : LocalPackages.getListPackages(activity)) {
			String sku = pi.getID();
			if (skus.contains(sku)) {
				restored++;
			}
		}
		// The full application and premium purchases are not matched against local packages, so
		// they are counted separately; the two premium ids together add at most one.
		if (skus.contains("full_application")) {
			restored++;
		}
		if (skus.contains(CurrentPremiumAccountInApps.get().getNormalPremiumAccountInApp()) || skus.contains(CurrentPremiumAccountInApps.get().getVipPremiumAccountInApp())) {
			restored++;
		}
		// Example: ids {a, b, full_application} with only a installed give restored 2 of 3, so the
		// started message reports 1. An empty collection fails here because restored is 0 and
		// falls through to the last branch.
		if (restored == skus.size() && restored != 0) {
			result = activity.getString(R.string.popup_restore_were_restored);
			w.write(result);
		} else if (skus.size() > 0) {
			result = activity.getString(R.string.popup_restore_started, skus.size() - restored);
		} else {
			result = activity.getString(R.string.popup_restore_dont_have);
			w.write(result);
		}
		return result;
	}

	public static RestorePurchaisePopupFragment newInstance(FragmentActivity activity, Collection<String> skus) {
		Bundle args = new Bundle();
		RestorePurchaisePopupFragment fragment = new RestorePurchaisePopupFragment();
		fragment.setCharSequence(getTitleString(activity, skus));
		fragment.setAnswerListener(null);
		fragment.setArguments(args);

		return fragment;
	}

	public static String getFragmentTag() {
		return RestorePurchaisePopupFragment.class.getName();
	}

	@Override
	public String getCurrentFragmentTag() {
		return RestorePurchaisePopupFragment.class.getName();
	}
}
