/*
 * Popup reporting the outcome of a purchase restore. Its text comes from checking the device's
 * connectivity and then counting how many of the given purchase ids the app recognises: external
 * packages from the database, the full application, and a premium account.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.CurrentPremiumAccountInApps;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.device.DeviceUtils;

import java.util.Collection;
import java.util.List;

public class RestorePurchaisePopupFragment extends OkPopupFragment{
	public static RestorePurchaisePopupFragment newInstance(final FragmentActivity activity, final Collection<String> purchaises){
		final Bundle args = new Bundle();
		RestorePurchaisePopupFragment fragment = new RestorePurchaisePopupFragment();
		fragment.setCharSequence(getTitleString(activity, purchaises));
		fragment.setAnswerListener(null);
		fragment.setArguments(args);
		return fragment;
	}

	public static String getTitleString(FragmentActivity pContext, final Collection<String> purchaises){
		String result;
		FileLogger.Tagged fileLogger = new FileLogger.Tagged("restore_popup");
		// When offline, the no-internet message is shown whatever the purchase list holds.
		if (!DeviceUtils.isOnline(pContext)){
			result = pContext.getString(R.string.popup_restore_no_internet);
			fileLogger.write(result);
		}else{
			int restorePackages = 0;
			final List<String> extPckages = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
			for (String pack: extPckages){
				if (purchaises.contains(pack))
					++restorePackages;
			}

			if (purchaises.contains("full_application"))
				++restorePackages;

			// Normal and VIP premium share one increment, so a list holding both counts them once
			// and falls into the "started" branch.
			if (purchaises.contains(CurrentPremiumAccountInApps.get().getNormalPremiumAccountInApp()) ||
					purchaises.contains(CurrentPremiumAccountInApps.get().getVipPremiumAccountInApp()))
				++restorePackages;

			// Examples: {full_application, an external package id} gives 2 of 2 and shows "were
			// restored". {full_application, an unknown id} gives 1 of 2 and shows "started" with
			// 1. An empty list gives "dont have".
			if (restorePackages == purchaises.size() && restorePackages != 0) {
				result = pContext.getString(R.string.popup_restore_were_restored);
				fileLogger.write(result);
			}else if (purchaises.size() > 0) {
				// The argument is the number of unrecognised ids; unlike the other outcomes, this
				// message is not written to the file log.
				result = pContext.getString(R.string.popup_restore_started, purchaises.size() - restorePackages);
			}else{
				result = pContext.getString(R.string.popup_restore_dont_have);
				fileLogger.write(result);
			}
		}
		return result;
	}
}
