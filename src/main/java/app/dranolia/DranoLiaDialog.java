/*
 * Non-full-screen dialog that shows a product's name, its puzzle count and a two-row,
 * sideways-scrolling grid of its picture icons. onCreate builds a Dagger component from the
 * application context and injects the presenter. onViewCreated attaches this view to the presenter
 * and, if arguments were supplied, shows a progress bar and asks the presenter to load the product
 * whose code createBundle stored. The presenter reports back through showProduct or
 * onProductLoadingError, and both hide the progress bar. onDestroyView detaches the presenter when
 * the view goes away.
 */
package app.dranolia;

import app.di.packpuzzles.DranoLiaComponentFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentania.mpuzzle.android.DimenResourceIds;
import com.rentania.mpuzzle.android.PluralResources;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

import app.di.packpuzzles.DranoLiaModule;

import app.ui.binding3.DranoLiaDialogBinding;

import app.puzzle.model.Picture;
import app.puzzle.model.Product;

import ui.grid.GridSpacingDecoration;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.List;

public class DranoLiaDialog extends BaseDialogFragment implements DranoLiaView {

    /**
     * Assigned in getContentView. showProduct and onProductLoadingError dereference it, so they
     * must only be called while the view exists.
     */
    private DranoLiaDialogBinding binding;

    private void onCloseClicked(View v) {
        close();
    }

    /**
     * Public so the generated members injector can assign it. It stays null until inject runs in
     * onCreate.
     */
    public DranoLiaPresenter presenter;

    /**
     * onViewCreated reads the code back under the same product_code_key key, so the two strings
     * must stay identical.
     */
    public static Bundle createBundle(String productCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_code_key", productCode);
        return bundle;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DranoLiaDialogBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public String getDialogName() {
        return "DranoLiaDialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object must implement DranoLiaComponentFactory or this cast throws.
        // Injecting here sets presenter before onViewCreated uses it.
        DranoLiaComponentFactory
                depsProvider = (DranoLiaComponentFactory) requireContext().getApplicationContext();
        // The module gets this fragment's lifecycle scope, which the lifecycle library cancels
        // when the fragment is destroyed.
        DranoLiaModule module = new DranoLiaModule(LifecycleOwnerKt.getLifecycleScope(this));
        depsProvider.createDranoLiaComponent(module).inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so each created view gets exactly one attach and
        // one detach.
        presenter.detachView();
    }

    @Override
    public void onProductLoadingError() {
        // The failure is shown as a long toast. The dialog stays open with no grid filled in.
        Toast.makeText(requireFragmentActivity(), StringResourceIds.common_error_message, Toast.LENGTH_LONG).show();
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // Without arguments no load starts, and the progress bar keeps whatever visibility the
        // layout gives it.
        if (getArguments() != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            String productCode = getArguments().getString("product_code_key");
            presenter.loadProduct(productCode);
        }
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void showProduct(Product product) {
        binding.progressBar.setVisibility(View.GONE);
        binding.title.setText(product.getName());
        List<Picture> pictures = product.getPictures();
        // Two spans in a horizontal grid give two rows that fill column by column. For example, 5
        // pictures form columns of 2, 2 and 1.
        binding.puzzlesRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.HORIZONTAL, false));
        // Uses the same span count of 2 as the layout manager and the same item count as the
        // adapter.
        binding.puzzlesRecycleView.addItemDecoration(new GridSpacingDecoration(
                getResources().getDimensionPixelSize(DimenResourceIds.puzzle_in_pack_horizontal_space),
                getResources().getDimensionPixelSize(DimenResourceIds.puzzle_in_pack_vertical_space),
                getResources().getDimensionPixelSize(DimenResourceIds.packs_in_bundle_dialog_offset),
                2,
                pictures.size())
        );
        binding.puzzlesRecycleView.setAdapter(new PuzzleInPackAdapter(pictures));
        // The size is used both to pick the plural form and as the format argument. For example, 1
        // selects the singular text with 1 inserted.
        binding.puzzlesCount.setText(getResources().getQuantityString(PluralResources.puzzles_count, pictures.size(), pictures.size()));
        OverScrollDecoratorHelper.setUpOverScroll(binding.puzzlesRecycleView, 1);
    }
}
