/*
 * Shows a small, non-fullscreen dialog for one PackageProduct. The product travels in the
 * arguments bundle built by createBundle, onCreate reads it back, and onViewCreated fills in the
 * name and image and wires both buttons. Tapping the get button posts a GetAdPackageEvent with the
 * product id on the app event bus, then dismisses. The close button only dismisses. The arguments
 * must be set before onCreate, because onViewCreated uses the product without a null check.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rentania.mpuzzle.android.entities.PackageProduct;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.gp.R;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.eventbus.GetAdPackageEvent;
import com.squareup.picasso.Picasso;

public class DialogAdsPackage extends BaseDialogFragment {
    private static final String BUNDLE_PRODUCT = "product";
    @BindView(R.id.get_product)
    Button mGetBtn;
    @BindView(com.evrito.mopub.R.id.close)
    ImageView mCloseBtn;
    @BindView(com.appsflyer.R.id.image)
    ImageView mPackageImage;
    @BindView(R.id.name)
    TextView mPackageName;
    private PackageProduct mProduct;

    /**
     * Pass the returned bundle to setArguments; onCreate reads the product back under the same
     * key.
     */
    public static Bundle createBundle(PackageProduct product) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_PRODUCT, product);
        return bundle;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.package_selector_dialog_item_ads;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "AdsSectionPopup";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without the createBundle arguments, getArguments() returns
        // null and this line throws.
        mProduct = (PackageProduct) getArguments().getSerializable(BUNDLE_PRODUCT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPackageName.setText(mProduct.getName());

        Picasso.get()
                .load(mProduct.getImageUrl())
                .into(mPackageImage);

        // The event is posted before dismiss, so bus listeners get the product id even though the
        // dialog then closes.
        mGetBtn.setOnClickListener(v -> {
            AppEventBus.getInstance().post(new GetAdPackageEvent(mProduct.getId()));
            dismiss();
        });
        mCloseBtn.setOnClickListener(v -> dismiss());
    }
}
