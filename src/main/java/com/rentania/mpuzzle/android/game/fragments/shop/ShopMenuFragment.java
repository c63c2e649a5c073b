/*
 * Shows the shop side menu as a vertical list of rows: a wish list row, a purchased row, then one
 * row per category. onCreate builds the presenter from the host's DataController and a router. The
 * presenter is attached once views are bound, asked to load in onViewStateRestored and detached
 * before the views are unbound. It sends categories back through setMenuItems, which rebuilds
 * every row and sizes the list to the widest one. Taps on enabled rows go back to the presenter's
 * showCategory.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.user.FavoriteManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ShopMenuFragment extends Fragment implements ShopMenuView {

    @BindView(R.id.navigation_scroll)
    ScrollView mNavigationScroll;
    @BindView(R.id.navigation_list)
    LinearLayout mNavigationList;

    private FragmentLikeActivity mActivity;
    private Unbinder mUnbinder;

    private ShopMenuPresenter mMenuPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement FragmentLikeActivity, or this cast throws ClassCastException;
        // the reference is cleared in onDetach.
        mActivity = (FragmentLikeActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after onAttach, so mActivity is set here; the host must also be a
        // MainActivity for this cast.
        DataController dataController = ((MainActivity) mActivity).getDataController();

        ShopMenuRepository repository = new ShopMenuRepositoryImpl(dataController);
        ShopMenuRouter router = new ShopMenuRouterImpl(mActivity);
        mMenuPresenter = new ShopMenuPresenterImpl(repository, router);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_menu, container, false);
        // Binds the annotated fields and the back click; the returned Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        OverScrollDecoratorHelper.setUpOverScroll(mNavigationScroll);

        // Attached here, while the load starts later in onViewStateRestored, so setMenuItems finds
        // the list already bound.
        mMenuPresenter.attachView(this);
    }

    @OnClick(R.id.menu_back)
    void onMenuBackClicked(){
        mActivity.closeMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching first means a late category update cannot reach the list after unbind clears
        // its field.
        mMenuPresenter.detachView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Each restore asks the presenter to reload, so the menu is filled again whenever the view
        // is recreated.
        mMenuPresenter.onViewRestored();
    }

    @Override
    public void setMenuItems(List<Category> categories) {
        List<ShopMenuModel> menuModels = createMenuModels(categories);

        // Rows are rebuilt from scratch on every update.
        mNavigationList.removeAllViews();

        int scrollViewWidth = 0;
        for (int i = 0; i < menuModels.size(); i++) {
            ShopMenuModel model = menuModels.get(i);
            boolean lastItem = i == menuModels.size() - 1;

            View navigationItem = createNavigationItem(model, lastItem);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural width before
            // any layout pass.
            navigationItem.measure(0, 0);
            int width = navigationItem.getMeasuredWidth();
            // Keeps the widest row: widths 120, 200 and 150 give 200.
            if (width > scrollViewWidth) {
                scrollViewWidth = width;
            }
            mNavigationList.addView(navigationItem);
        }

        ViewGroup.LayoutParams listParams = mNavigationList.getLayoutParams();
        // The list takes the widest row's width, so all rows share one width.
        listParams.width = scrollViewWidth;
    }


    private View createNavigationItem(ShopMenuModel model, boolean lastItem) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against the list to get its layout params but not attached; setMenuItems adds
        // the view.
        View view = inflater.inflate(R.layout.shop_drawer_item, mNavigationList, false);

        TextView textView = (TextView) view.findViewById(R.id.navigation_title);
        textView.setText(model.title);
        textView.setEnabled(model.isEnabled);

        ImageView imageView = (ImageView) view.findViewById(R.id.navigation_icon);

        if (model.type == ShopMenuModel.Type.CATEGORY) {
            String iconUrl = model.mCategory.getIconUrl();
            if (iconUrl != null && !iconUrl.isEmpty()) {
                Picasso.get()
                        .load(iconUrl)
                        .into(imageView);
            } else {
                // Categories without an icon URL show no image.
                imageView.setImageResource(0);
            }
        } else {
            // Wish list and purchased rows use their drawable resource instead of a URL.
            imageView.setImageResource(model.imageRes);
        }

        View divider = view.findViewById(R.id.navigation_divider);
        divider.setVisibility(lastItem ? View.GONE : View.VISIBLE);

        // Disabled rows get no click listener; the wish list row is disabled when there are no
        // favorites.
        if(model.isEnabled) {
            view.setOnClickListener((v)->mMenuPresenter.showCategory(model));
        }

        return view;
    }

    private List<ShopMenuModel> createMenuModels(List<Category> categories) {
        List<ShopMenuModel> menuList = new ArrayList<>();

        // Counted on each rebuild, so the row's text and enabled state follow the current
        // favorites.
        int wishlistCount = FavoriteManager.getInstance().getFavorites().size();
        ShopMenuModel wishlist = new ShopMenuModel(
                ShopMenuModel.Type.WISH_LIST,
                mActivity.getResources().getString(R.string.shop_category_wishes_amount, wishlistCount),
                R.drawable.category_wishes,
                wishlistCount > 0
        );
        // The order is fixed: wish list, purchased, then the categories in the order given.
        menuList.add(wishlist);

        ShopMenuModel purchased = new ShopMenuModel(
                ShopMenuModel.Type.PURCHASED,
                mActivity.getResources().getString(R.string.shop_category_purchased),
                R.drawable.category_purchased,
                true
        );
        menuList.add(purchased);

        for (Category category : categories) {
            menuList.add(new ShopMenuModel(category));
        }

        return menuList;
    }
}
