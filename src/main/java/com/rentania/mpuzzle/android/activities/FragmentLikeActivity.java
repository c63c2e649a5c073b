/*
 * Abstract activity that wraps every content view in one shared root layout, which holds a content
 * container, a background image, a tutorial overlay container and a top bar container. Back
 * presses, touches, popup checks and heatmap events are routed to whichever fragment currently
 * sits in the content container. setContentView fills the view fields through inflateRootLayout,
 * so the top bar, tutorial and margin methods need it to have run first. The top bar view is
 * created lazily and receives the start, resume and destroy callbacks. The deep-link tag and the
 * enabled touch area are plain state that callers set and that the popup and touch checks read.
 */
package com.rentania.mpuzzle.android.activities;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import app.device.FpsMonitor;
import app.fps.FragmentFpsController;
import app.heatmap.HeatmapDataSink;
import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.DimenResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentNavigationHandler;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.ITopBarFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import app.events.tabs.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.widget.tutorial.TutorialView;
import com.jaldavo.sdk.internal.TutorialRunnableListener;

import com.rentania.utils.Action;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.lanvitec.LanviTec;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.tutorial.TutorialSettings;

public abstract class FragmentLikeActivity extends BaseActivity {
    public static final int CONTENT_CONTAINER_ID = AppResourceIds.content_container;

    public static final String GENERAL_BACK_LABEL = "general_back_label";
    /**
     * One scratch buffer shared by every instance. It is written and read within a single
     * dispatchTouchEvent call, so it holds no value between calls.
     */
    private static final int[] touchLocation = new int[2];
    public HeatmapDataSink heatmapManager;
    public LanviTec mLanviTec;
    public IntentNavigationHandler mIntentNavigationHandler;
    LifecycleLogger mLifecycleLogger;
    public AppNavigator mNavigation;
    @Nullable
    private TutorialView tutorialView;
    private ViewGroup rootView;
    private FrameLayout tutorialContainer;
    private ImageView backgroundImage;
    private int backgroundResId;
    /**
     * Null means no deep-link screen is recorded. In that case isOpenedFromDeepLink is false for
     * every tag and anyPopupsEnabled stays true.
     */
    private String deepLinkFragmentTag = null;
    /**
     * Null turns off touch filtering. When it is set, it is compared against points in the
     * coordinates of contentView.
     */
    private RectF enabledTouchArea;
    private View contentView;
    private View rootContainer;
    /**
     * A BehaviorSubject replays its latest point to each new subscriber. This class only exposes
     * it through getLevelViewPositionSubject.
     */
    private final BehaviorSubject<Point> levelViewPositionSubject = BehaviorSubject.create();

    @Nullable
    private TopBarView topBarFragment;
    private View contentContainer;
    private ViewGroup topBarContainer;
    private View cutoutSpaceLeft;
    private View cutoutSpaceRight;

    private FpsMonitor metronome;

    /**
     * The local rootView is the whole inflated layout, while the field of the same name receives
     * only its child with the root id. That child is the scene root that the top bar transitions
     * animate. A null content view leaves the container empty.
     */
    private View inflateRootLayout(View contentView) {
        View rootView = View.inflate(this, ViewIdResources.activity, null);
        this.rootView = rootView.findViewById(AppResourceIds.root);
        contentContainer = rootView.findViewById(CONTENT_CONTAINER_ID);
        backgroundImage = rootView.findViewById(AppResourceIds.background);
        tutorialContainer = rootView.findViewById(AppResourceIds.tutorial_container);
        topBarContainer = rootView.findViewById(AppResourceIds.top_bar_container);

        if (contentView == null) {
            return rootView;
        }
        ViewGroup contentContainerView = rootView.findViewById(CONTENT_CONTAINER_ID);
        // The content view takes the container's own layout params, so those must be
        // RelativeLayout.LayoutParams or the cast throws.
        RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) contentContainerView.getLayoutParams();
        contentContainerView.addView(contentView, rootLayoutParams);

        return rootView;
    }

    private TutorialView createTutorialView() {
        TutorialView tutorialView = new TutorialView(this);
        FrameLayout.LayoutParams tutorialLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                                                     FrameLayout.LayoutParams.MATCH_PARENT);
        tutorialView.setLayoutParams(tutorialLayoutParams);
        return tutorialView;
    }

    /**
     * Slides the top bar container in from the top over 400 ms. Only that container is a target,
     * so content that moves during the same delayed transition is not animated by it.
     */
    private Transition createTopBarTransition(@Nullable Action onAnimEnd) {
        final Transition transition = new Slide(Gravity.TOP);
        transition.addTarget(AppResourceIds.top_bar_container);
        transition.setDuration(400);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        // onAnimEnd runs only when the transition ends. Without animation no transition exists, so
        // callers of the non-animated paths never get the callback.
        if (onAnimEnd != null) {
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    onAnimEnd.call();
                }
            });
        }
        return transition;
    }

    private void registerBackPressHandler() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Order matters here: the fragment gets the first chance to consume Back, then the
                // exit confirm runs on an empty back stack, and only after that does default
                // handling pop the stack.
                Fragment fragment = getContentFragment();
                if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onHardwareBackPressed()) {
                    return;
                }
                // With no screen to go back to, Back would close the game: the exit confirm asks
                // first, and its Exit finishes the activity (AppNavigator.moveBack).
                if (fragment != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    mNavigation.showExitGamePopup(fragment);
                    return;
                }

                // Temporarily disable this callback so the dispatcher falls through to the default handling
                setEnabled(false);

                // Because this callback is disabled for this call, the dispatcher reaches other
                // callbacks or the activity's default instead of re-entering this handler.
                getOnBackPressedDispatcher().onBackPressed();

                setEnabled(true);
            }
        });
    }

    /**
     * Returns false only when the content fragment is a BaseFragment whose tag matches the
     * deep-link tag. A null or other content fragment gives true.
     */
    public boolean anyPopupsEnabled() {
        Fragment contentFragment = getContentFragment();
        if (contentFragment instanceof BaseFragment) {
            String tag = ((BaseFragment) contentFragment).getFragmentTag();
            if (isOpenedFromDeepLink(tag)) {
                return false;
            }
            return true;
        }

        return true;
    }

    public void attachMenuFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // Does nothing when no fragment has the tag.
        if (fragment != null) {
            // Uses commit(), which throws if the activity state has already been saved. The detach
            // and remove methods use commitAllowingStateLoss instead.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .attach(fragment)
                    .commit();
        }
    }

    public void detachMenuFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .detach(fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Heatmap forwarding comes before the touch-area filter, so presses that are consumed
        // below are still recorded.
        if (heatmapManager.isEnabled().getValue()) {
            Fragment fragment = getContentFragment();
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onHeatmapTouchEvent(ev);
            }
        }

        // A press outside the enabled area is consumed and reported to the content fragment
        if (enabledTouchArea != null) {
            final float x = ev.getX();
            final float y = ev.getY();

            // Example: with an area of (100,200)-(300,400), a down at (50,50) is consumed and
            // reported, while a down at (150,250) passes through to super.
            ViewUtils.getLocationInView(x, y, contentView, touchLocation);
            if (!enabledTouchArea.contains(touchLocation[0], touchLocation[1])) {
                // Only ACTION_DOWN is consumed. Moves and ups outside the area still reach super.
                // If the content fragment is not a BaseFragment, even the down passes through.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    Fragment fragment = getContentFragment();
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).onPressOutsideEnabledArea(enabledTouchArea);
                        return true;
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null when no fragment is in the container. Every router in this class treats null as "not a
     * BaseFragment".
     */
    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(CONTENT_CONTAINER_ID);
    }

    public BehaviorSubject<Point> getLevelViewPositionSubject() {
        return levelViewPositionSubject;
    }

    public AppNavigator getNavigation() {
        return mNavigation;
    }

    /**
     * Subclasses can override this. isDisplayedOnHomeScreen uses it to decide which screen counts
     * as home.
     */
    public Class<? extends PackageSelectorFragment> getPackageSelectorFragmentClass() {
        return PackageSelectorFragment.class;
    }

    @Nullable
    public Class<? extends BaseFragment> getPuzzleSelectorFragmentClass() {
        return PuzzleSelectorFragment.class;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Built on first use inside topBarContainer, so setContentView must already have run. Until
     * this is called, the lifecycle forwarding and updateTopBar do nothing.
     */
    public TopBarView getTopBarFragment() {
        if (topBarFragment == null) {
            topBarFragment = new TopBarView(this, getLayoutInflater(), topBarContainer);
        }
        return topBarFragment;
    }

    /**
     * Checks top-level fragments and one level of their children. A top-level dialog counts as
     * soon as it is added, even if it is not visible. Children of fragments that are not added are
     * skipped, and deeper nesting is not examined.
     */
    public boolean hasOpenedDialogs() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return false;
        }

        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                continue;
            }

            if (fragment instanceof DialogFragment) {
                return true;
            }

            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            List<Fragment> childFragments = childFragmentManager.getFragments();
            if (childFragments == null) {
                continue;
            }

            for (Fragment childFragment : childFragments) {
                if (!(childFragment instanceof DialogFragment)) {
                    continue;
                }

                if (childFragment.isAdded()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void hideTopBar() {
        hideTopBar(false, null);
    }

    public void hideTutorial() {
        TutorialView tutorialView = this.tutorialView;
        if (tutorialView != null) {
            tutorialView.hide();
        }
    }

    public boolean isDisplayedOn(Class<? extends BaseFragment> clazz) {
        return isDisplayedOn(BaseFragment.getFragmentTag(clazz));
    }

    public boolean isDisplayedOnDialog(Class<? extends BaseDialogFragment> clazz) {
        String tag = BaseDialogFragment.getFragmentTag(clazz);
        // The tag must belong to a DialogFragment or null; a fragment of any other type makes the
        // cast throw. The dialog counts only while its Dialog is actually showing.
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);

        return dialog != null
                && !dialog.isRemoving()
                && dialog.getDialog() != null
                && dialog.getDialog().isShowing();
    }

    public boolean isDisplayedOnHomeScreen() {
        return isDisplayedOn(getPackageSelectorFragmentClass());
    }

    /**
     * A null tag never matches, because the stored tag is checked for null first and equals(null)
     * is false.
     */
    public boolean isOpenedFromDeepLink(String tag) {
        return deepLinkFragmentTag != null && deepLinkFragmentTag.equals(tag);
    }

    public boolean isTopBarVisible() {
        // hideTopBar sets INVISIBLE, so a hidden bar reads as not visible here even though it
        // still takes up layout space.
        return topBarContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isTutorialVisible() {
        return tutorialView != null && tutorialView.isVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, so calling startMetronome or stopMetronome before onCreate fails on a null
        // field.
        metronome = new FpsMonitor();

        FragmentFpsController.init(getSupportFragmentManager());
        // mLifecycleLogger must be injected before onCreate runs, or this call throws.
        mLifecycleLogger.init(getSupportFragmentManager());

        registerBackPressHandler();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared after destroy, so a later getTopBarFragment builds a new view
        // instead of reusing the destroyed one.
        if (topBarFragment != null) {
            topBarFragment.onDestroy();
            topBarFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topBarFragment != null) {
            topBarFragment.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (topBarFragment != null) {
            topBarFragment.onStart();
        }
    }

    public void removeMenuFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    public void resetDeepLinkFragment() {
        deepLinkFragmentTag = null;
    }

    public void setBackgroundResource(int resId, boolean fitXY) {
        // backgroundResId starts at 0, so a first call with id 0 does nothing. If backgroundImage
        // is still null, the id is recorded anyway, and a repeat call with the same id after
        // layout will not apply it.
        if (backgroundResId != resId) {
            if (backgroundImage != null) {
                // The window background is cleared so that only the image view paints behind the
                // content.
                getWindow().setBackgroundDrawable(null);
                backgroundImage.setScaleType(fitXY ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
                backgroundImage.setImageResource(resId);
            }
            backgroundResId = resId;
        }
    }

    protected void setContentMargin(int marginTop) {
        // Sets padding, not a margin, and forces the other three sides to 0.
        contentContainer.setPadding(0, marginTop, 0, 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Routing through setContentView(View) means layout resources also get the shared wrapper
        // and the display cutout setup.
        View rootView = View.inflate(this, layoutResID, null);
        setContentView(rootView);
    }

    public void setDeepLinkFragment(Class<? extends BaseFragment> clazz) {
        deepLinkFragmentTag = BaseFragment.getFragmentTag(clazz);
    }

    public void setEnabledTouchArea(RectF rectF) {
        enabledTouchArea = rectF;
    }

    public void showTopBar(ITopBarFragment topBarViewModel) {
        showTopBar(topBarViewModel, false, null);
    }

    public void showTutorial(@NotNull TutorialSettings focusConfig,
                             @Nullable Runnable onTouchOutside) {
        // An empty focus list returns early and leaves any tutorial already showing untouched.
        if (focusConfig.getFocusTargets().isEmpty()) {
            return;
        }
        // The view is created and added to its container only once. The touch-outside listener is
        // replaced on every call, so only the latest onTouchOutside runs.
        if (tutorialView == null) {
            tutorialView = createTutorialView();
            tutorialContainer.addView(tutorialView);
        }
        tutorialView.setTutorialActionsListeners(new TutorialRunnableListener(onTouchOutside));
        tutorialView.show(focusConfig);
    }

    @Override
    public void setContentView(View view) {
        final View rootView = inflateRootLayout(view);
        super.setContentView(rootView);

        // contentView is the platform content frame, not the view that was passed in. Touch-area
        // checks use its coordinates.
        this.contentView = findViewById(android.R.id.content);
        rootContainer = findViewById(AppResourceIds.root_container);

        cutoutSpaceLeft = rootView.findViewById(AppResourceIds.cutout_space_left);
        cutoutSpaceRight = rootView.findViewById(AppResourceIds.cutout_space_right);

        // Only this overload looks up the cutout spacers and sets up cutout space. The overload
        // that takes layout params skips it and leaves rootContainer unset.
        DisplayCutoutHelper.setupDisplayCutoutSpace(rootView, rootContainer, cutoutSpaceLeft, cutoutSpaceRight);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        final View rootView = inflateRootLayout(view);
        super.setContentView(rootView, params);

        this.contentView = findViewById(android.R.id.content);
    }

    public void startMetronome() {
        metronome.startMetronome();
    }

    public void stopMetronome() {
        metronome.stopMetronome();
    }

    public void updateTopBar() {
        if (topBarFragment != null) {
            topBarFragment.updateTopBar();
        }
    }

    public void hideTopBar(boolean animated, @Nullable Action onAnimEnd) {
        if (animated) {
            // The delayed transition must begin before the visibility change so that the change is
            // captured and animated.
            TransitionManager.beginDelayedTransition(rootView, createTopBarTransition(onAnimEnd));
        }

        // INVISIBLE keeps the bar's space in layout. Content padding is not changed here, so any
        // top padding set by showTopBar remains.
        topBarContainer.setVisibility(View.INVISIBLE);
        if (topBarFragment != null) {
            topBarFragment.onHide();
        }
    }

    public boolean isDisplayedOn(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || fragment.isRemoving()) {
            return false;
        }

        // A dialog must be visible to count. Any other fragment counts whenever it is found and
        // not being removed, even if it is detached or hidden.
        if (fragment instanceof DialogFragment) {
            return fragment.isVisible();
        }

        return true;
    }

    public void showTopBar(@Nullable ITopBarFragment topBarViewModel,
                           boolean animated,
                           @Nullable Action onAnimEnd) {
        if (animated) {
            TransitionManager.beginDelayedTransition(rootView, createTopBarTransition(onAnimEnd));
        }

        topBarContainer.setVisibility(View.VISIBLE);
        topBarContainer.requestLayout();

        // Example: if the view model reports always-on-top and the top bar height resolves to 56
        // px, the content container is padded 56 px at the top. A null view model or false gives 0
        // padding, so content runs under the bar.
        if (topBarViewModel != null && topBarViewModel.topBarAlwaysOnTop()) {
            int topBarHeight = getResources().getDimensionPixelSize(DimenResourceIds.top_bar_height);
            setContentMargin(topBarHeight);

        } else {
            setContentMargin(0);
        }
    }

}
