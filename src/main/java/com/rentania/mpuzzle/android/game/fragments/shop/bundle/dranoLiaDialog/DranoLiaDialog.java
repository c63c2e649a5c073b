/*
 * Dialog that shows the pictures of one product in a two-row grid that scrolls sideways, with a
 * title and a puzzle count. show() puts the product code into the arguments and opens the dialog
 * through the activity. onCreate makes the presenter, onViewCreated attaches it and starts the
 * load behind a progress bar, and the presenter then calls showProduct or onProductLoadingError.
 * onDestroyView detaches the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dranoLiaDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.bundle.EdgeSpaceDecoration;
import com.rentania.mpuzzle.android.market.api.MarketController;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DranoLiaDialog extends BaseDialogFragment implements DranoLiaView {

  private static final String PRODUCT_CODE_KEY = "product_code_key";
  /**
   * Rows of the horizontal grid; the same value goes to EdgeSpaceDecoration along with the picture
   * count.
   */
  private static final int PUZZLES_ROWS_COUNT = 2;

  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.puzzles_count)
  TextView mPuzzlesCount;

  @BindView(R.id.puzzles_recycle_view)
  RecyclerView mPuzzlesRecycleView;

  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;

  private DranoLiaPresenter mDranoLiaPresenter;

  public static void show(FragmentLikeActivity activity, String productCode) {
    DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
    Bundle bundle = new Bundle();
    // Stored with putSerializable but read back with getString in onViewCreated, which works
    // because the value is a String.
    bundle.putSerializable(PRODUCT_CODE_KEY, productCode);
    builder.setBundle(bundle);
    builder.setClass(DranoLiaDialog.class);
    activity.moveDialog(builder.build());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Made in onCreate so the presenter already exists when onViewCreated attaches the view; it
    // uses the shared MarketController instance.
    mDranoLiaPresenter = new DranoLiaPresenterImpl(MarketController.getInstance());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mDranoLiaPresenter.attachView(this);
    // Without arguments nothing is loaded and the progress bar is not made visible.
    if (getArguments() != null) {
      mProgressBar.setVisibility(View.VISIBLE);
      mDranoLiaPresenter.loadProduct(getArguments().getString(PRODUCT_CODE_KEY));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter's detachView also cancels its loader, so no product callback is started for a
    // view that is gone.
    mDranoLiaPresenter.detachView();
  }

  @OnClick(R.id.close_button)
  void onCloseClick() {
    dismiss();
  }

  @Override
  public void showProduct(Product product) {
    mProgressBar.setVisibility(View.GONE);
    mTitle.setText(product.getName());
    List<Picture> puzzlePictures = product.getPictures();
    // In horizontal orientation the span count counts rows, so pictures fill two rows and scroll
    // sideways; for example, 5 pictures form columns of 2, 2 and 1.
    mPuzzlesRecycleView.setLayoutManager(new GridLayoutManager(getContext(), PUZZLES_ROWS_COUNT, RecyclerView.HORIZONTAL, false));
    mPuzzlesRecycleView.addItemDecoration(new EdgeSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.puzzle_in_pack_horizontal_space),
            getResources().getDimensionPixelSize(R.dimen.puzzle_in_pack_vertical_space),
            getResources().getDimensionPixelSize(R.dimen.packs_in_bundle_dialog_offset), PUZZLES_ROWS_COUNT, puzzlePictures.size()));
    mPuzzlesRecycleView.setAdapter(new DranoLiaAdapter(getContext(), puzzlePictures));
    // The picture count both chooses the plural form and fills the number, so in English 1 picture
    // and 5 pictures use different strings.
    mPuzzlesCount.setText(getResources().getQuantityString(R.plurals.puzzles_count, puzzlePictures.size(), puzzlePictures.size()));
    OverScrollDecoratorHelper.setUpOverScroll(mPuzzlesRecycleView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
  }

  @Override
  public void onProductLoadingError() {
    // The progress bar is hidden on failure as well as on success.
    Toast.makeText(mActivity, R.string.common_error_message, Toast.LENGTH_LONG).show();
    mProgressBar.setVisibility(View.GONE);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_dialog_puzzles_in_pack;
  }

  @Override
  protected boolean isFullScreen() {
    return false;
  }

}
