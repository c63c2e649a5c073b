/*
 * A flow that counts as available only when DataController holds at least one daily product. When
 * the list is empty it shows the no_internet_connection string. The activity passed in serves as
 * the NavigationListener that shows that popup.
 */
package com.rentania.utils.flow;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.market.api.DataController;

import game.scene.R;

public class DailyFlow extends BaseFlow {

    public DailyFlow(@NonNull FragmentLikeActivity listene) {
        super(listene, R.string.no_internet_connection);
    }


    @Override
    public boolean isFlowAvailable() {
        return isDailyAvailable();
    }

    private boolean isDailyAvailable() {
            // The result depends only on whether getDailyProducts() is empty, not on the device's
            // connection state.
            return !DataController.getInstance().getDailyProducts().isEmpty();
    }
}
