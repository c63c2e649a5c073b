/*
 * Shows a dialog listing a pack product's pictures. show() puts the product into the fragment
 * arguments and hands the dialog to the activity. onViewCreated reads the product back, builds a
 * two-row horizontal grid and asks the market controller to refresh it. On success the callback
 * fills the count and the grid adapter; on failure it only hides the progress bar. isClosed is set
 * in onDetach, and both callbacks then skip all view work, so a reply that arrives after
 * detachment touches no views.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.bundle.EdgeSpaceDecoration;
import com.rentania.mpuzzle.android.market.api.MarketController;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DranoLiaDialog extends BaseDialogFragment {
    /**
     * With a HORIZONTAL GridLayoutManager the span count means rows, so items fill two rows and
     * scroll sideways.
     */
    private static final int PUZZLES_ROWS_COUNT = 2;
    private static final String PACK_KEY = "pack_key";

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.puzzles_count) TextView mPuzzlesCount;
    @BindView(R.id.puzzles_recycle_view) RecyclerView mPuzzlesRecycleView;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    private boolean isClosed;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_puzzles_in_pack;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        final Product pack = (Product) bundle.getSerializable(PACK_KEY);

        // If there is no product under PACK_KEY, nothing below runs, and the dialog keeps its bare
        // layout with no title, grid or refresh request.
        if (pack != null) {
            mTitle.setText(pack.getName());
            mPuzzlesRecycleView.setLayoutManager(
                    new GridLayoutManager(getContext(), PUZZLES_ROWS_COUNT, GridLayoutManager.HORIZONTAL, false));
            // The decoration gets the picture count stored on the pack before the refresh, not the
            // size of the list the refresh returns later.
            mPuzzlesRecycleView.addItemDecoration(new EdgeSpaceDecoration(
                    getResources().getDimensionPixelSize(R.dimen.puzzle_in_pack_horizontal_space),
                    getResources().getDimensionPixelSize(R.dimen.puzzle_in_pack_vertical_space),
                    getResources().getDimensionPixelSize(R.dimen.packs_in_bundle_dialog_offset),
                    PUZZLES_ROWS_COUNT,
                    pack.getPictureCount()));
            OverScrollDecoratorHelper.setUpOverScroll(mPuzzlesRecycleView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            // The bar stays visible until one of the two callbacks hides it.
            mProgressBar.setVisibility(View.VISIBLE);
            ((MainActivity) mActivity).getMarketController().requestUpdateProduct(pack.getCode(), pack, new MarketController.OnUpdateProductListener() {
                @Override
                public void onUpdateProductComplete(Product product, List<Picture> pictures) {
                    if (!isClosed) {
                        // Example: 5 returned pictures make getQuantityString pick the plural form
                        // for 5 and insert 5 into it.
                        int picturesCount = pictures.size();
                        mPuzzlesCount.setText(getResources().getQuantityString(R.plurals.puzzles_count,
                                picturesCount,
                                picturesCount));
                        // The adapter is set only on success, so after a failure the grid stays
                        // empty.
                        mPuzzlesRecycleView.setAdapter(new DranoLiaAdapter(getContext(), pictures));
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onUpdateProductFail() {
                    if (!isClosed) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public static void show(FragmentLikeActivity activity, Product product) {
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        Bundle bundle = new Bundle();
        // The product travels as a Serializable fragment argument, which onViewCreated reads back
        // under the same key.
        bundle.putSerializable(PACK_KEY, product);
        builder.setBundle(bundle);
        builder.setClass(DranoLiaDialog.class);
        activity.moveDialog(builder.build());
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.close_button)
    void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isClosed = true;
    }
}
