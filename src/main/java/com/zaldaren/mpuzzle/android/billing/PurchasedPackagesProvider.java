/*
 * Lists purchased items that are not yet installed locally. It takes the purchase list from the
 * activity's billing system and subtracts the installed package IDs.
 */
package com.zaldaren.mpuzzle.android.billing;

import com.zaldaren.logging.FileLogger;
import com.zaldaren.mpuzzle.android.activities.BaseLogicActivity;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.PackageInfo;

import java.util.Collection;
import java.util.HashSet;

public class PurchasedPackagesProvider {
    public static Collection<String> getPurchasedItems(BaseLogicActivity activity) {
        FileLogger.Tagged log = new FileLogger.Tagged("packages_provider");
        Collection packages;
        IBillingSystem billingSystem = activity.getBillingSystem();
        if (billingSystem == null) {
            // Without a billing system the result is an empty set.
            return new HashSet();
        }
        // Copying into a new HashSet drops duplicates and keeps the removals below away from the
        // billing system's own collection.
        packages = new HashSet(billingSystem.getPurchasedItems());
        log.writeIterator("purchased packages = ", packages.iterator());
        // Null item ids are removed, so they never reach callers.
        packages.remove(null);
        // packages already installed locally are not reported
        for (PackageInfo pi : LocalPackages.getListPackages(activity)) {
            log.write("local package = %s", pi.getID());
            packages.remove(pi.getID());
        }
        log.writeIterator("purchased packages = ", packages.iterator());
        return packages;
    }
}
