/*
 * Shows the notifications dialog, with one or two tabs over a pager, driven by
 * NotificationsNewsPresenter. onCreate reads the starting tab and any saved presenter state, then
 * builds a notifications component from the application and injects the presenter. onViewCreated
 * attaches this view and asks for data, and the presenter answers through the NotificationTabsView
 * callbacks. initTabsViews must run before showNotificationsCount, because it picks the tab layout
 * that the count and the titles use.
 */
package notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.NotificationsPresenterState;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsNewsPresenter;
import com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import notifications.ui.NotificationsDialogBinding;

import app.notifications.di.NotificationsComponentFactory;
import app.notifications.di.NotificationsModule;

import notifications3.NotificationStyles;

public class NotificationsDialogFragment extends BaseDialogFragment implements NotificationTabsView {

    /**
     * Package-private so that NotificationsDialogMembersInjector, in the same package, can assign
     * it; it stays null until the inject call in onCreate.
     */
    NotificationsNewsPresenter presenter;

    private NotificationsDialogBinding binding;

    private NotificationTabLayout tabLayout;

    private void onCloseClick(View view){
        close();
    }

    private void selectTab(NotificationTab tabToSelect){
        switch (tabToSelect) {
            case News:
                // Index 0 is News and 1 is Games, which matches their use as ordinals elsewhere;
                // false jumps to the page without the scroll animation.
                binding.viewPager.setCurrentItem(0, false);
                break;
            case Games:
                binding.viewPager.setCurrentItem(1, false);
                break;
        }
    }

    private void updateTabTitles(boolean isMultiple){
        tabLayout.updateText(0, StringResourceIds.news);
        if (isMultiple){
            // The second tab exists only in the two-tab layout, so its title is set only in that
            // case.
            tabLayout.updateText(1, StringResourceIds.games);
        }
    }

    /**
     * The fragment's arguments must come from here, because onCreate reads TAB_TYPE without
     * checking the bundle for null.
     */
    public static Bundle createBundle(NotificationTab tabToShow) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAB_TYPE", tabToShow);

        return bundle;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        binding = NotificationsDialogBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "NotificationsDialogFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, NotificationStyles.NotificationsDialogFragmentTheme);

        final Bundle args = getArguments();
        NotificationTab tabType = (NotificationTab) args.getSerializable("TAB_TYPE");

        // state stays null on a first start and holds what onSaveInstanceState stored under
        // STATE_KEY after recreation. The application context must implement
        // NotificationsComponentFactory for the cast that follows to succeed.
        NotificationsPresenterState state = null;
        if (savedInstanceState != null){
            state = (NotificationsPresenterState) savedInstanceState.getSerializable("STATE_KEY");
        }

        ((NotificationsComponentFactory)requireContext().getApplicationContext())
                .createNotificationsComponent(
                        new NotificationsModule(
                                LifecycleOwnerKt.getLifecycleScope(this),
                                requireFragmentActivity(), tabType, state))
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here pairs with attachView in onViewCreated, so the presenter stops calling
        // into a view that no longer exists.
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved here so that onCreate can hand it to the new presenter after recreation.
        outState.putSerializable("STATE_KEY", presenter.getState());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);

        binding.close.setOnClickListener(this::onCloseClick);

        presenter.loadData();
    }

    @Override
    public void showNotificationsCount(@org.jetbrains.annotations.NotNull NotificationTab tabType, int count) {
        // The ordinal doubles as the tab index, so News maps to tab 0 and Games to tab 1.
        tabLayout.setNewItemsForTab(tabType.ordinal(), count);
    }

    @Override
    public void showTab(@org.jetbrains.annotations.NotNull NotificationTab tabType) {
        // Posting defers the page change to a later pass of the UI thread, after the layout work
        // already queued on the pager.
        binding.viewPager.post(() -> selectTab(tabType));
    }

    @Override
    public void initTabsViews(boolean twoTabs) {
        if (twoTabs) {
            tabLayout = binding.tabLayoutMultiple.tabLayout;
        } else {
            tabLayout = binding.tabLayoutSingle.tabLayout;
        }
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.updateUI(!twoTabs);

        int tabsCount = twoTabs ? 2 : 1;

        // The adapter gets the same count as the layout, 1 or 2, so pages and tabs line up.
        binding.viewPager.setAdapter(new NotificationsPagerAdapter(this, tabsCount));

        // tab titles are applied separately by updateTabTitles
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, binding.viewPager,
                (tab, position) -> {});

        tabLayoutMediator.attach();

        binding.loadingProgressBar.getRoot().setVisibility(View.GONE);

        // Swiping is turned off, so pages change only through the tabs or through showTab.
        binding.viewPager.setUserInputEnabled(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // values()[position] relies on the enum order matching the tab order; with one
                // tab, only position 0 can occur.
                NotificationTab tabType = NotificationTab.values()[position];
                presenter.onTabSelected(tabType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        updateTabTitles(twoTabs);
    }
}
