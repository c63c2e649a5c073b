/*
 * Adds top spacing to notification rows. The first row is pushed below the account header plus a
 * start margin, and the first row of each later section gets section spacing. Example: a 200 px
 * header and a 16 px start offset give the first row a top inset of 216 px.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.account.holders.AccountNotificationHolders;
import com.rentania.utils.ResUtils;

public class AccountNotificationsDecoration extends RecyclerView.ItemDecoration {

    private AccountNotificationsAdapter mAdapter;

    private int mHeaderHeight;

    AccountNotificationsDecoration(int headerHeight, AccountNotificationsAdapter adapter) {
        mHeaderHeight = headerHeight;
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION, for a view not currently bound to an adapter position, is given the same
        // offset as the first row.
        int position = parent.getChildAdapterPosition(view);

        Resources res = ResUtils.getInstance().getResources();
        if (position == 0 || position == RecyclerView.NO_POSITION) {
            int offset = res.getDimensionPixelOffset(R.dimen.account_list_start_offset);
            outRect.top = mHeaderHeight + offset;
            return;
        }

        // Section state comes from the adapter, so this depends on the adapter's two-section
        // layout.
        AccountNotificationHolders.SectionState sectionState = mAdapter.getSectionState(position);
        if (sectionState == AccountNotificationHolders.SectionState.SECTION_START) {
            int sectionSpacing = res.getDimensionPixelOffset(R.dimen.account_list_sector_offset);
            outRect.top = sectionSpacing;
        } else {
            outRect.top = 0;
        }
    }
}
