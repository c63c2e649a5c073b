/*
 * Shows a horizontal list of packages and, below it, a GL-rendered carousel of the puzzles in the
 * selected package, and passes user actions from both to two presenters. mPackageSelectorPresenter
 * (from the base class) handles the package list, and mPuzzleSelectorPresenter (injected here)
 * handles the carousel. Calls must come in this order: createComponent injects the presenters,
 * onViewCreated builds mPuzzlesCarouselAdapter and attaches the view, and onDestroyView detaches
 * it. The shared state is mPackageId. Arguments, saved state, list selection, package moves and
 * folder changes all set it, and it is passed to the presenters, which reply through view methods
 * such as onPuzzlesLoaded. Otto bus events for ads, snow, purchases and subscriptions are routed
 * to the same presenters.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.di.AppComponentProvider;
import app.core.di.modules.FragmentNavigationModule;
import app.core.di.modules.PackageCompletedModule;
import app.core.di.modules.PuzzleSelectorModule;
import app.core.data.packages.GiftMonthPackage;
import com.squareup.otto.Subscribe;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.NavigationState;
import com.rentania.mpuzzle.android.carousel.items.CarouselPuzzleItem;
import com.rentania.mpuzzle.android.carousel.items.base.PuzzleListElement;
import com.rentania.mpuzzle.android.carousel.items.puzzle.OpenPuzzleItem;
import com.rentania.mpuzzle.android.carousel.items.puzzle.PuzzleCoinUnlockItem;
import com.rentania.mpuzzle.android.carousel.items.puzzle.PuzzleLockedItem;
import com.rentania.mpuzzle.android.carousel.items.puzzle.PuzzleProgressItem;
import com.rentania.mpuzzle.android.listeners.PuzzleActionListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PuzzleDeleteConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PuzzleProgressDeleteConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PuzzleUnlockForCoinsConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.BraneTroOptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionType;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageFolders;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PuzzleSelectorMode;
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType;
import com.rentania.mpuzzle.android.game.fragments.packageselector.FolderOrigin;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PuzzleSelectorPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.RenraLorTabShimmerFrame;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesItemAnimator;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesCarouselAdapter;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.model.NorsaTia;
import com.rentania.mpuzzle.android.subscription.events.SubscribeSucceedEvent;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.android.widget.elements.PackageElement;
import com.rentania.mpuzzle.android.widget.elements.PackageFolder;
import com.rentania.mpuzzle.android.widget.elements.PackagesFolder;
import com.rentania.mpuzzle.android.widget.elements.SpecialPackageElement;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ActionCallback;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.ViewUtils3;
import com.rentania.utils.ViewUtils4;
import com.rentania.utils.events.GetAdPackageEvent;
import com.rentania.utils.events.PackagePurchasedEvent;
import com.rentania.utils.events.RewardedAdLoadedEvent;
import com.rentania.utils.events.SnowEnabledEvent;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PackageAndPuzzleSelectorFragment extends PackageSelectorFragment
		implements PuzzleSelectorView, PuzzlesCarouselAdapter.CarouselListener, PuzzleActionListener, FocusDialogFragment.FocusTargetListener,
		BraneTroOptionsDialogFragment.BraneTroOptionsListener, PuzzleDeleteConfirmPopupFragment.PuzzleDeleteConfirmListener,
		PuzzleUnlockForCoinsConfirmPopupFragment.PuzzleUnlockForCoinsConfirmListener, PuzzleProgressDeleteConfirmPopupFragment.PuzzleProgressDeleteConfirmListener

{
	/**
	 * Saved-state keys. KEY_PACKAGE_ID is also the key of the argument bundle built by
	 * createBundle and read by setArgs.
	 */
	private static final String KEY_PACKAGE_COMPLETED = "package_completed";
	private static final String KEY_PACKAGE_ID = "package_id";

	@BindView(R.id.carouselSurfaceView)
	GLSurfaceView carouselSurfaceView;
	@BindView(R.id.puzzle_name)
	TextView mPuzzleName;
	@BindView(R.id.puzzle_name_edit)
	EditText mPuzzleNameEdit;
	@BindView(R.id.navigation_tab_cross_bonus)
	RenraLorTabShimmerFrame mNavigationTabRenraLor;
	@BindView(R.id.cloudButton)
	ImageView mCloudBtn;
	@BindView(R.id.cloudDownloadProgressBar)
	CircleProgressBar mCloudDownloadProgressBar;
	@BindView(R.id.cloud_layout)
	FrameLayout mCloudLayout;

	/**
	 * Set by inject() in createComponent. Package-list work goes to the inherited
	 * mPackageSelectorPresenter instead.
	 */
	protected PuzzleSelectorPresenter mPuzzleSelectorPresenter;

	/**
	 * Stays null until onViewCreated. Methods that use it, such as onPuzzlesLoaded and
	 * setSnowEnabled, depend on the view having been created.
	 */
	private PuzzlesCarouselAdapter mPuzzlesCarouselAdapter;

	/**
	 * Package whose puzzles are shown. 0 means none chosen yet: folder changes reset it to 0, and
	 * saved state refills it only while it is still 0. -2 marks a special element or no real
	 * package. Any other value is a real package id.
	 */
	private long mPackageId;

	/**
	 * Set together in onFolderChanged and read by updateTopBar for the collection title.
	 * mFolderName is cleared in onDestroyView.
	 */
	private boolean mShowVip;
	private String mFolderName;

	/**
	 * Arguments for this fragment. setArgs reads the id back into mPackageId.
	 */
	public static Bundle createBundle(long packageId)
	{
		Bundle bundle = new Bundle();
		bundle.putLong(KEY_PACKAGE_ID, packageId);
		return bundle;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_package_selector;
	}

	@Override
	protected void createComponent(@Nullable Bundle savedInstanceState)
	{
		// On a first creation nothing is saved, so the completed flag is false and the navigation
		// state is null.
		boolean packageCompleted = savedInstanceState != null ? savedInstanceState.getBoolean(KEY_PACKAGE_COMPLETED) : false;
		NavigationState navigationState = savedInstanceState == null ? null
				: NavigationState.NavigationStateFactory.fromBundle(savedInstanceState, this);

		// Builds the package-selector subcomponent from three modules: the completed flag, a
		// FIXED_ALL selector that shows both PACKAGE and PUZZLE items, and navigation state.
		// inject() then fills the presenter fields.
		AppComponentProvider.getInstance().getComponent()
				.plusPackageSelectorComponent(new PackageCompletedModule(this, packageCompleted),
						new PuzzleSelectorModule(this, PuzzleSelectorMode.FIXED_ALL,
								Arrays.asList(SelectorItemType.PACKAGE, SelectorItemType.PUZZLE), (FragmentLikeActivity) getLifecycleActivity()),
						new FragmentNavigationModule(navigationState, this))
				.inject(this);
	}

	@Override
	protected LinearLayoutManager createRvLayoutManager()
	{
		// canScrollHorizontally is checked on every scroll attempt, so the package list freezes
		// while a tutorial is visible and moves again once it closes.
		return new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
		{
			@Override
			public boolean canScrollHorizontally()
			{
				return !mActivity.isTutorialVisible();
			}
		};
	}

	@Override
	protected void initPackagesRecyclerView()
	{
		super.initPackagesRecyclerView();
		packagesRecyclerView.setItemAnimator(new PackagesItemAnimator());
	}

	/**
	 * getSelectedPackageId reads the adapter's selection, so setSelectedItem must run first. The
	 * empty check runs before the presenter hears of the new package, so an empty selection clears
	 * the carousel right away.
	 */
	@Override
	public void onElementSelected(int package_index, boolean scroll)
	{
		super.onElementSelected(package_index, scroll);

		mPackageAdapter.setSelectedItem(package_index);
		mPackageId = getSelectedPackageId();
		if (scroll) scrollToNextPackage();
		checkPackagesEmpty();
		
		mPuzzleSelectorPresenter.onPackageSelected(mPackageId);
	}

	@Override
	protected int getElementOffset(View view)
	{
		// The list is horizontal, so an element's offset is its left edge.
		return view.getLeft();
	}

	@Override
	protected void setupOverScroll()
	{
		// 1 is the library's horizontal orientation, matching the horizontal layout manager.
		OverScrollDecoratorHelper.setUpOverScroll(packagesRecyclerView, 1);
	}

	/**
	 * True when the selected index equals the first partly visible or the first fully visible
	 * position, and that position is not 0. Example: the first visible item is 3 and 3 is
	 * selected, so scrollToNextPackage reveals 2.
	 */
	private boolean needLeftScroll(int newSelectedElementIndex)
	{
		int first_pos = mLayoutManager.findFirstVisibleItemPosition();
		int last_pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
		return newSelectedElementIndex == first_pos && first_pos > 0 || newSelectedElementIndex == last_pos && last_pos > 0;
	}

	/**
	 * Mirror of needLeftScroll for the right edge. Example: with 10 items, the last visible is 7
	 * and 7 is selected; 7 < 9, so position 8 is brought into view. The final item never triggers
	 * a scroll.
	 */
	private boolean needRightScroll(int newSelectedElementIndex)
	{
		int first_pos = mLayoutManager.findLastVisibleItemPosition();
		int last_pos = mLayoutManager.findLastCompletelyVisibleItemPosition();
		return newSelectedElementIndex == first_pos && first_pos < mPackageAdapter.getItemCount() - 1
				|| newSelectedElementIndex == last_pos && last_pos < mPackageAdapter.getItemCount() - 1;
	}

	/**
	 * Scrolls one position past the selection so a neighbour stays visible. The left check wins
	 * when both edges match.
	 */
	private void scrollToNextPackage()
	{
		int index = mPackageAdapter.getSelectedItemPosition();
		if (needLeftScroll(index))
		{
			mLayoutManager.scrollToPosition(index - 1);
		}
		else if (needRightScroll(index))
		{
			mLayoutManager.scrollToPosition(index + 1);
		}
	}

	@Override
	public void setArgs(Bundle args)
	{
		super.setArgs(args);
		// The id is overwritten only when the key is present, so arguments without it keep the
		// current mPackageId.
		if (args != null && args.containsKey(KEY_PACKAGE_ID))
		{
			mPackageId = args.getLong(KEY_PACKAGE_ID);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The adapter drives the GL surface and both name views. attachView comes after the
		// adapter exists because view callbacks such as onPuzzlesLoaded dereference it.
		mPuzzlesCarouselAdapter = new PuzzlesCarouselAdapter(mActivity, carouselSurfaceView, mPuzzleNameEdit, mPuzzleName);
		mPuzzlesCarouselAdapter.setListener(this);
		mPuzzleSelectorPresenter.attachView(this);

		// The saved id is used only if the arguments left mPackageId at 0.
		if (savedInstanceState != null && mPackageId == 0)
			mPackageId = savedInstanceState.getLong(KEY_PACKAGE_ID);
	}

	@Override
	public void setCloudDownloadProgressVisibility(boolean isVisible)
	{
		// The cloud methods only toggle views. The presenter decides when downloading is shown,
		// enabled and how far it has progressed.
		ViewUtils4.setVisible(mCloudDownloadProgressBar, isVisible);
	}

	@Override
	public void setCloudDownloadEnabled(boolean isEnabled)
	{
		mCloudBtn.setEnabled(isEnabled);
	}

	@Override
	public void setCloudDownloadBtnVisibility(boolean isVisible)
	{
		ViewUtils4.setVisible(mCloudBtn, isVisible);
	}

	@Override
	public void setCloudDownloadProgress(float percent)
	{
		mCloudDownloadProgressBar.setProgress(percent);
	}

	@Override
	public void setCloudVisibility(boolean isVisible)
	{
		ViewUtils4.setVisible(mCloudLayout, isVisible);
	}

	@OnClick(R.id.cloudButton)
	public void onCloudClick()
	{
		mPuzzleSelectorPresenter.onCloudClick();
	}

	@Override
	public void setLoadingVisibility(boolean isVisible)
	{
		// Loading state uses the base class's indicator.
		setIndicatorVisibility(isVisible);
	}

	@Override
	public void changeVipVisibility(boolean visible)
	{
	}

	@Override
	public void onPuzzleNameStartEdit(View target)
	{
		// A null target is ignored. Otherwise the keyboard is forced open for the name field being
		// edited.
		if (target != null)
		{
			InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(target, InputMethodManager.SHOW_FORCED);
		}
	}

	@Override
	public void onPuzzleNameFinishEdit(View target)
	{
		// Ignored when either the target or the activity is missing. Otherwise the keyboard is
		// hidden using the target's window token.
		if (target != null && mActivity != null)
		{
			InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
		}
	}

	/**
	 * The tutorial is closed first on every tap. Each known item type goes to its own presenter
	 * call and returns true. Any other element returns false so the caller treats the tap as not
	 * handled.
	 */
	@Override
	public boolean onPuzzleClick(PuzzleListElement puzzleItem)
	{
		tryCloseTutorial();
		if (puzzleItem instanceof OpenPuzzleItem)
		{
			mPuzzleSelectorPresenter.onOpenPuzzleClick(((OpenPuzzleItem)puzzleItem).getPuzzle());
		}
		else if (puzzleItem instanceof PuzzleLockedItem)
		{
			mPuzzleSelectorPresenter.onLockedPuzzleClick();
		}
		else if (puzzleItem instanceof PuzzleCoinUnlockItem)
		{
			mPuzzleSelectorPresenter.onCoinUnlockPuzzleClick();
		}
		else if (puzzleItem instanceof PuzzleProgressItem)
		{
			mPuzzleSelectorPresenter.onProgressPuzzleClick();
		}
		else
		{
			return false;
		}
		return true;
	}

	@Override
	public void onDescriptionClick(NorsaTia norsaTia)
	{
		tryCloseTutorial();
		mPuzzleSelectorPresenter.onDescriptionClick(norsaTia);
	}

	@Override
	public void onOptionsClick(NorsaTia norsaTia)
	{
		// Passes the carousel's current position along with the puzzle, so the options refer to
		// the selected slot.
		mPuzzleSelectorPresenter.onOptionsClick(norsaTia, mPuzzlesCarouselAdapter.getSelectedPosition());
	}

	@Override
	public void onBraneTroOptionSelected(OptionType action, long puzzle_id)
	{
		// RENAME waits 300 ms on mHandler before starting name editing in the carousel. DELETE
		// hands the puzzle id to the presenter. Other options do nothing.
		switch (action)
		{
		case RENAME:
			postDelayed(()->
			{
				mPuzzlesCarouselAdapter.editSelectedPuzzleName();
				return null;
			}, 300);

			break;
		case DELETE:
			mPuzzleSelectorPresenter.onDeletePuzzleSelected(puzzle_id);
		default:
		}
	}

	@Override
	public void onPuzzleNameChanged(NorsaTia norsaTia, String name)
	{
		mPuzzleSelectorPresenter.onPuzzleNameChanged(norsaTia, name);
	}

	@Override
	public void onPuzzleSolved(NorsaTia norsaTia, boolean old_mechanics)
	{
		// The package presenter is notified before the puzzle presenter, and both get the
		// old_mechanics flag.
		mPackageSelectorPresenter.onPuzzleSolved(old_mechanics);
		mPuzzleSelectorPresenter.onPuzzleSolved(norsaTia, old_mechanics);
	}

	@Override
	public void onStartedPuzzleSolved(NorsaTia norsaTia)
	{
		mPackageSelectorPresenter.onStartedPuzzleSolved(norsaTia);
	}

	@Override
	public void onPuzzleStarted(NorsaTia norsaTia)
	{
		mPackageSelectorPresenter.onPuzzleStarted();
	}

	@Override
	public void onPuzzleSolveAnimationFinished()
	{
		mPackageSelectorPresenter.onPuzzleSolveAnimationFinished();
	}

	@Override
	public void onPuzzleDeleted(int pos)
	{
		// The package presenter gets the current package id.
		mPackageSelectorPresenter.onPuzzleDeleted(mPackageId);
	}

	@Override
	public void onPuzzleViewed(NorsaTia norsaTia)
	{
		mPuzzleSelectorPresenter.onPuzzleViewed(norsaTia);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// The presenter saves its state only while the fragment is added. The completed flag and
		// id are always written and are read back in createComponent and onViewCreated.
		if(isAdded())
			mPuzzleSelectorPresenter.saveState();
		outState.putBoolean(KEY_PACKAGE_COMPLETED, mPuzzleSelectorPresenter.isPackageCompleted());
		outState.putLong(KEY_PACKAGE_ID, mPackageId);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The carousel is active only between onStart and onStop. The tutorial methods also toggle
		// this.
		mPuzzlesCarouselAdapter.setActive(true);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		mPuzzlesCarouselAdapter.setActive(false);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mPackageSelectorPresenter.onResume();
		// Package presenter, then puzzle presenter, then the carousel are resumed in that order.
		mPuzzleSelectorPresenter.onResume();
		mPuzzlesCarouselAdapter.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The presenter's pause is queued onto the GL surface's render thread rather than run on
		// the UI thread.
		carouselSurfaceView.queueEvent(() -> mPuzzleSelectorPresenter.onPause());
		mPuzzlesCarouselAdapter.onPause();
	}

	@Override
	public void limitFPS(boolean isLimited)
	{
		// Skipped when the view does not exist, because the carousel belongs to the view.
		if (!isViewNotExist())
		{
			mPuzzlesCarouselAdapter.limitFps(isLimited);
		}
	}

	@Override
	public void onFolderChanged(PackagesFolder folder, FolderOrigin from_start_folder, boolean cross_withgifts_tapped)
	{
		// Compared with mFolderId before super.onFolderChanged runs. A different folder drops the
		// selection to 0, and the same folder keeps the id.
		if (!folder.getId().equals(mFolderId))
			mPackageId = 0L;

		mFolderName = folder.getName();
		// The VIP title appears only for a VIP folder and only when the cross_withgifts_tapped
		// flag is set.
		mShowVip = PackageFolders.FolderVipRules.isVipFolder(folder.getId()) && cross_withgifts_tapped;
		super.onFolderChanged(folder, from_start_folder, cross_withgifts_tapped);
		// The presenter receives the id after any reset above.
		mPackageSelectorPresenter.onFolderChanged(mPackageId);
	}

	@Override
	protected boolean handleNavigationTabClick(View v)
	{
		// Base-class tabs are tried first. Only then does the bonus tab route to the package
		// presenter.
		if (super.handleNavigationTabClick(v))
		{
			return true;
		}
		else if (v.getId() == R.id.navigation_tab_cross_bonus)
		{
			mPackageSelectorPresenter.onRenraLorTabClick();
			return true;
		}
		return false;
	}

	@Override
	protected void showVipStatus(boolean isVip)
	{
		// Always passes false, whatever isVip is.
		super.showVipStatus(false);
	}

	@Override
	protected void updateTopBar(TopBarFragment topBarFragment)
	{
		super.updateTopBar(topBarFragment);
		// Uses the folder name and VIP flag from the last onFolderChanged.
		topBarFragment.showPackagesCollectionTitle(mFolderName, mShowVip);
	}

	@Override
	public void setSnowEnabled(boolean enabled)
	{
		mPuzzlesCarouselAdapter.setSnowEnabled(enabled);
	}

	@Override
	public void onPackageAdded(GiftMonthPackage lanveFenPackage)
	{
		super.onPackageAdded(lanveFenPackage);
		mPuzzleSelectorPresenter.onPackageAdded(lanveFenPackage);
		
	}

	@Override
	public void onPackageDeleted(GiftMonthPackage packageForDelete)
	{
		super.onPackageDeleted(packageForDelete);
		mPuzzleSelectorPresenter.onPackageDeleted(packageForDelete);
	}

	/**
	 * Clears the carousel when nothing is selected or the selected element has no content.
	 * Otherwise the carousel is left as it is.
	 */
	private void checkPackagesEmpty()
	{
		PackageElement item = mPackageAdapter.getSelectedElement();
		if (item == null || !item.hasContent())
		{
			mPuzzlesCarouselAdapter.clear();
		}
		
	}

	@Override
	public void onPackageMoved(GiftMonthPackage lanveFenPackage)
	{
		// -2 stands for "no real package"
		mPackageId = lanveFenPackage != null ? lanveFenPackage.getId() : -2L;

		mPuzzleSelectorPresenter.onPackageMoved(lanveFenPackage);
	}

	@Override
	public void onPackagesLoaded(List<GiftMonthPackage> packages, ActionCallback callback)
	{
		// The presenter gets the remembered mPackageId along with the loaded list and the
		// callback.
		mPuzzleSelectorPresenter.onPackagesLoaded(mPackageId, packages, callback);
	}

	/**
	 * A PackageFolder gives its package id, a SpecialPackageElement gives -2, and anything else,
	 * including null, gives 0.
	 */
	private long getSelectedPackageId()
	{
		PackageElement selectedItem = mPackageAdapter.getSelectedElement();
		if (selectedItem instanceof PackageFolder)
		{
			return ((PackageFolder)selectedItem).getPackage().getId();
		}
		if (selectedItem instanceof SpecialPackageElement)
		{
			return -2L;
		}
		return 0L;
	}

	@Override
	protected boolean handlePositiveConfirmPopupResult(int result)
	{
		// The base class handles codes first. Codes 3 and 4 then go to the puzzle presenter's
		// progress-delete and package-delete handlers, and these codes still return false.
		if (super.handlePositiveConfirmPopupResult(result))
		{
			return true;
		}
		switch (result)
		{
		case 3:
			mPuzzleSelectorPresenter.onPackageProgressDeleteConfirmed();
			break;
		case 4:
			mPuzzleSelectorPresenter.onPackageDeleteConfirmed();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPuzzleDeleteConfirmed(long puzzleId)
	{
		mPuzzleSelectorPresenter.onPuzzleDeleteConfirmed(puzzleId);
	}

	@Override
	public void onPuzzleUnlockForCoinsConfirmed(long puzzleId)
	{
		mPuzzleSelectorPresenter.onPuzzleUnlockForCoinsConfirmed(puzzleId);
	}

	@Override
	public void onPuzzleProgressDeleteConfirmed(long puzzleId)
	{
		mPuzzleSelectorPresenter.onPuzzleProgressDeleteConfirmed(puzzleId);
	}

	@Override
	public void onPuzzleProgressDeleted()
	{
		// Reloads the package list after puzzle progress is removed.
		mPackageSelectorPresenter.reloadPackages();
	}

	@Override
	public void onDestroyView()
	{
		// Detaches the presenter and clears the folder name before the base class tears down the
		// view.
		mPuzzleSelectorPresenter.detachView();
		mFolderName = null;
		super.onDestroyView();
	}

	private void tryCloseTutorial()
	{
		// Only asks the presenter to close the tutorial when one is showing.
		if (mActivity.isTutorialVisible())
		{
			mPackageSelectorPresenter.closeTutorial();
		}
	}

	@Override
	protected void completeEditPackage(View view)
	{
		super.completeEditPackage(view);
		// After a package edit, focus moves to the carousel surface if it exists.
		if (carouselSurfaceView != null)
			carouselSurfaceView.requestFocus();
	}

	@Override
	protected void onGlowAnimationEnd()
	{
		// The presenter gets the carousel position and the current package id.
		mPuzzleSelectorPresenter.onGlowAnimationEnd(mPuzzlesCarouselAdapter.getSelectedPosition(), mPackageId);
	}

	@Override
	public void onImagesDeleted()
	{
		mPuzzleSelectorPresenter.onImagesDeleted();
	}

	@Override
	public void openFolder(String fromStartFolderFlag)
	{
		super.openFolder(fromStartFolderFlag);
		// After the base class opens a folder, an empty or missing selection clears the carousel.
		checkPackagesEmpty();
	}

	@Override
	public void showError()
	{
		ToastUtils.ErrorToast.show(getContext(), R.string.common_error_message);
	}

	@Override
	protected void updatePackagesBackground(boolean showSnowyBackground)
	{
		// Snowy mode sets the gradient drawable. Otherwise the container background is removed.
		if (showSnowyBackground)
		{
			mFragmentContainer.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.assembled_folder_gradient_bg));
		}
		else
		{
			mFragmentContainer.setBackgroundDrawable(null);
		}
	}

	@Override
	public void showTutorialPackageSelector()
	{
		super.showTutorialPackageSelector();
		// The carousel is paused while the package tutorial shows, and showTutorialPuzzleSelector
		// reactivates it.
		mPuzzlesCarouselAdapter.setActive(false);
	}

	@Override
	public void showTutorialPuzzleSelector()
	{
		mPuzzlesCarouselAdapter.setActive(true);
		// Positions are measured after layout so the views have real bounds. The highlighted area
		// runs vertically from the package list's bottom to the navigation container's top, and
		// horizontally from the carousel's x to its right edge.
		ViewUtils4.runAfterLayout(carouselSurfaceView, () ->
		{
			float[] listPosition = ViewUtils3.getLocation(packagesRecyclerView);
			float listBottom = listPosition[1] + packagesRecyclerView.getHeight();

			float[] navPosition = ViewUtils3.getLocation(mNavigationContainer);
			float navTop = navPosition[1];

			mActivity.showTutorial(mTutorialViewController.createPuzzleSelectorTutorial(listBottom, carouselSurfaceView.getX(), navTop, carouselSurfaceView.getRight()), null);
		});
		// Runs right away, not inside the after-layout block.
		mPuzzleSelectorPresenter.onTutorialShown();
	}

	@Override
	public void onPuzzleCompletenessChanged(NorsaTia norsaTia)
	{
	}

	@Override
	public void onPuzzleLongPress(NorsaTia norsaTia)
	{
	}

	@Override
	public void scrollPuzzlesToPosition(int index)
	{
		mPuzzlesCarouselAdapter.scrollToPosition(index, false);
	}
	
	@Override
	public void postDelayed(Function0<Unit> r, long wait)
	{
		// Adapts the Kotlin function to a Runnable through a method reference and posts it on
		// mHandler.
		mHandler.postDelayed(r::invoke, wait);
	}

	/**
	 * Starts name editing in the carousel and returns null as the Unit result.
	 */
	public Unit clearPuzzleCarousel()
	{
		mPuzzlesCarouselAdapter.editSelectedPuzzleName();
		return null;
	}

	@Override
	public void updateRenraLorTab(boolean isVisible, boolean hasBonus)
	{
		// A hidden tab is GONE. It shimmers only when it is visible and has a bonus, and stops
		// shimmering in every other case.
		mNavigationTabRenraLor.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		if (isVisible && hasBonus)
		{
			mNavigationTabRenraLor.startShimmer();
		}
		else
		{
			mNavigationTabRenraLor.stopShimmer();
		}
	}

	@Override
	public void onPuzzlesLoaded(@Nullable List<CarouselPuzzleItem> items, int selectedIndex)
	{
		// Null items leave the carousel contents unchanged. The empty check and the metronome
		// start run either way.
		if (items != null)
		{
			mPuzzlesCarouselAdapter.setItems(items, selectedIndex);
		}
		checkPackagesEmpty();
		mActivity.startMetronome();
	}

	@Override
	@Subscribe
	public void eventGetAdPackage(GetAdPackageEvent event)
	{
		mPackageSelectorPresenter.onGetAdPackage(event.getLaunchType());
	}

	@Override
	@Subscribe
	public void handleRewardedAdLoaded(RewardedAdLoadedEvent rewardedAdLoadedEvent)
	{
		mPackageSelectorPresenter.refreshRewardedAd();
	}

	@Subscribe
	public void eventSnowEnabled(SnowEnabledEvent event)
	{
		// Snow events reach the carousel through setSnowEnabled.
		setSnowEnabled(event.enabled);
	}

	@Subscribe
	public void eventPackagePurchased(PackagePurchasedEvent event)
	{
		mPackageSelectorPresenter.reloadPackages();
	}

	@Subscribe
	@Override
	public void onSubscribeSucceed(SubscribeSucceedEvent event)
	{
		// A successful subscription refreshes the rewarded ad and then reloads the packages.
		mPackageSelectorPresenter.refreshRewardedAd();
		mPackageSelectorPresenter.reloadPackages();
	}
}
