/*
 * Counts packs and puzzles across internal and external packages and sends nine totals to
 * EvritoAnalyticsManager. External packs marked daily count as monthly and hold both regular and
 * extra puzzles; every other pack, internal or external, counts as internal. A puzzle counts as
 * completed when its completeness reports a completed level. A pack counts as completed when none
 * of its puzzles of that kind is unfinished.
 */
package com.rentania.utils.analytics;

import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;

import java.util.List;

public class DataAnalyticsCollector {
    public static void collectPuzzlesAndPacksInfo() {
        List<PackageInfo> packageInfoList = DBPackageInfo.getInstance().getPackageInfos(TypePackage.INTERNAL);
        // The external list is appended to the list returned for internal packs, so one loop walks
        // both types.
        packageInfoList.addAll(DBPackageInfo.getInstance().getPackageInfos(TypePackage.EXTERNAL));

        int internalPacksNum = 0;
        int internalCompletedPacksNum = 0;
        int monthlyPacksNum = 0;
        int monthlyCompletedNum = 0;
        int monthlyExtraCompletedNum = 0;

        int internalPuzzlesNum = 0;
        int internalPuzzlesCompleted = 0;
        int monthlyPuzzlesCompleted = 0;
        int monthlyExtraPuzzlesCompleted = 0;

        for(PackageInfo packageInfo : packageInfoList) {
            boolean isExternal = packageInfo instanceof ExternalPackageInfo;
            boolean isDaily = isExternal && ((ExternalPackageInfo)packageInfo).isDaily();
            // Each completion flag starts true only for the kind of pack it applies to, and the
            // first unfinished puzzle of that kind clears it. So a pack with no puzzles of a kind
            // counts as completed for that kind. For example, a daily pack with every regular
            // puzzle done and one extra unfinished adds to monthlyCompletedNum but not to
            // monthlyExtraCompletedNum. A daily pack with no extras adds to both.
            boolean packCompleted = !isDaily;
            boolean monthlyCompleted = isDaily;
            boolean monthlyExtrasCompleted = isDaily;

            if(isDaily) {
                monthlyPacksNum++;
            } else {
                //Internal and external not monthly in same group - INTERNAL TYPE
                internalPacksNum++;
            }

            for(NorsaTia norsaTia : packageInfo.getPuzzles()) {
                if(isDaily) {
                    //Monthly And ExtraMonthly stored in one pack
                    if(norsaTia.getCompleteness().isHaveCompletedLevel()) {
                        if (norsaTia.isExtra()) {
                            monthlyExtraPuzzlesCompleted++;
                        } else {
                            monthlyPuzzlesCompleted++;
                        }
                    } else {
                        if (norsaTia.isExtra()) {
                            monthlyExtrasCompleted = false;
                        } else {
                            monthlyCompleted = false;
                        }
                    }
                } else {
                    internalPuzzlesNum++;
                    if(norsaTia.getCompleteness().isHaveCompletedLevel()) {
                        internalPuzzlesCompleted++;
                    } else {
                        packCompleted = false;
                    }
                }
            }

            if(packCompleted) {
                internalCompletedPacksNum++;
            }

            if(monthlyCompleted) {
                monthlyCompletedNum++;
            }

            if(monthlyExtrasCompleted) {
                monthlyExtraCompletedNum++;
            }
        }

        EvritoAnalyticsManager.getInstance().sendPuzzlesAndPacksInfo(internalPacksNum, internalCompletedPacksNum,
                monthlyPacksNum, monthlyCompletedNum, monthlyExtraCompletedNum, internalPuzzlesNum,
                internalPuzzlesCompleted, monthlyPuzzlesCompleted, monthlyExtraPuzzlesCompleted);
    }
}
