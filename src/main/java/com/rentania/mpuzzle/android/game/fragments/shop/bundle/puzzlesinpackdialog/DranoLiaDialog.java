/*
 * Dialog that lists the puzzles in a gift product whose product code is passed in its arguments.
 * onCreate injects the presenter through the app component. onViewCreated attaches the view and
 * asks the presenter to load the product while a progress bar is visible. The presenter answers
 * through showProduct or onProductLoadingError, and both hide the progress bar. showProduct builds
 * a two-span grid that scrolls vertically on tablets and horizontally elsewhere. The presenter is
 * detached in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.core.AppComponentProvider;
import app.di.core.dranolia.DranoLiaModule;

import com.rentania.mpuzzle.android.databinding.FragmentDialogDranoLiaBinding;
import com.rentania.mpuzzle.android.entities.GiftProduct;
import com.rentania.mpuzzle.android.entities.PuzzlePicture;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.bundle.EdgeSpaceDecoration;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDecorator;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.display.DeviceUtils2;

import java.util.List;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DranoLiaDialog extends BaseDialogFragment implements DranoLiaView {

    /**
     * The grid's span count, meaning columns when vertical and rows when horizontal; it is also
     * passed to EdgeSpaceDecoration so its row and column math matches the layout manager.
     */
    private static final int PUZZLES_ROWS_COUNT = 2;
    private static final String PRODUCT_CODE_KEY = "product_code_key";

    private FragmentDialogDranoLiaBinding binding;

    @Inject
    public DranoLiaPresenter mPresenter;

    /**
     * The code is stored with putSerializable, and onViewCreated reads it with getString; this
     * works because the stored object is a String.
     */
    public static Bundle createBundle(@NonNull String productCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCT_CODE_KEY, productCode);
        return bundle;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentDialogDranoLiaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the view is created, so mPresenter is set when onViewCreated
        // attaches to it.
        AppComponentProvider.getInstance().getAppComponent()
                .plusDranoLia(new DranoLiaModule())
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void showProduct(GiftProduct product) {
        binding.progressBar.setVisibility(View.GONE);
        binding.title.setText(product.getTitle());
        List<PuzzlePicture> puzzlesPictures = product.getPuzzles();

        // Tablets scroll the grid vertically with 2 columns, and other devices scroll it
        // horizontally with 2 rows.
        boolean isVertical = DeviceUtils2.isTablet(requireActivity());
        binding.puzzlesRecycleView.setLayoutManager(
                new GridLayoutManager(getContext(), PUZZLES_ROWS_COUNT, isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        // The decoration receives the same span count, orientation and puzzle count, so it can
        // tell which cells sit in the first and last columns.
        binding.puzzlesRecycleView.addItemDecoration(new EdgeSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.puzzle_in_pack_horizontal_space),
                getResources().getDimensionPixelSize(R.dimen.puzzle_in_pack_vertical_space),
                getResources().getDimensionPixelSize(R.dimen.packs_in_bundle_dialog_offset), PUZZLES_ROWS_COUNT, puzzlesPictures.size(), isVertical));

        DranoLiaAdapter adapter = new DranoLiaAdapter(puzzlesPictures);
        binding.puzzlesRecycleView.setAdapter(adapter);
        // The puzzle count both selects the plural form and fills the number in the text.
        binding.puzzlesCount.setText(getResources().getQuantityString(R.plurals.puzzles_count, puzzlesPictures.size(), puzzlesPictures.size()));
        // The over-scroll orientation follows the axis the grid scrolls on
        OverScrollDecoratorHelper.setUpOverScroll(binding.puzzlesRecycleView,
                isVertical ? OverScrollDecoratorHelper.ORIENTATION_VERTICAL : OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        if (isVertical) {
            // Side paddings sized by puzzles_in_pack_scroll_width are applied only to the vertical
            // tablet grid.
            ShopListDecorator.initPaddings(getContext(), binding.puzzlesRecycleView, R.dimen.puzzles_in_pack_scroll_width);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "DranoLiaDialog";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before loadProduct, so the presenter has a view to deliver the
        // product or error to.
        mPresenter.attachView(this);

        // Without arguments no load is requested, and the progress bar is not shown here.
        if (getArguments() != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            mPresenter.loadProduct(getArguments().getString(PRODUCT_CODE_KEY));
        }

        binding.closeButton.setOnClickListener(v -> close());
    }

    @Override
    public void onProductLoadingError() {
        // Only the progress bar is hidden after the error message, so the title and grid stay
        // unfilled.
        Toast.makeText(mActivity, R.string.common_error_message, Toast.LENGTH_LONG).show();
        binding.progressBar.setVisibility(View.GONE);
    }
}
