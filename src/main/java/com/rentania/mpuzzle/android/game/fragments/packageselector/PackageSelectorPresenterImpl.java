/*
 * Builds and serves the package selector screen's two element lists: the main list and the list of
 * user albums. loadPackages reads the package database on a background thread and fills staging
 * collections. Those are then swapped in on the main thread before the attached view is told. A
 * load requested while no view is attached is remembered by needUpdatePackages and run by the next
 * attachView. Element clicks are dispatched by runtime type to the router or the view, while
 * download, delete and add events edit the current collections in place and then notify the view.
 * All background work goes into one CompositeDisposable that detachView clears.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.mpuzzle.android.account.AchieveManager;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoExtendedAction;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyHelperDataProvider;
import com.rentania.mpuzzle.android.game.fragments.packageselector.router.PackageSelectorRouter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorView;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;
import com.rentania.mpuzzle.android.market.downloader.DownloadQueue;
import com.rentania.mpuzzle.android.market.helpers.TypePuzzle;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.android.widget.elements.AdsProductsSetElement;
import com.rentania.mpuzzle.android.widget.elements.AdsPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.BaseElement;
import com.rentania.mpuzzle.android.widget.elements.BuyMorePuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.CreateAlbumPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.DailyPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.ExtendedLanviTecElement;
import com.rentania.mpuzzle.android.widget.elements.PackageElement;
import com.rentania.mpuzzle.android.widget.elements.StartPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.SubscribePuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.UserAlbumElement;
import com.rentania.mpuzzle.android.widget.elements.UserPackageElement;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.database.DBPackagesImporter;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.mpuzzle.packages.PackageFactory;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ad.LanviTec;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PackageSelectorPresenterImpl extends BasePresenterImpl<PackageSelectorView> implements PackageSelectorPresenter
{
	/**
	 * Cap on social tab animations per 24-hour window: with 3, the first three calls in a window
	 * animate and a fourth does nothing.
	 */
	private static final int SOCIAL_TAB_ANIMATION_DAY_LIMIT = 3;
	private AppSettings appSettings;
	/**
	 * Collections currently handed to the view; they are replaced only through
	 * setPackagesCollections.
	 */
	private volatile PackageElementsCollection mPackagesCollection;
	private volatile PackageElementsCollection mUserPackagesCollection;
	private PackageSelectorRouter mRouter;
	private CompositeDisposable mCompositeDisposable;
	/**
	 * Pending-load flags written by needUpdatePackages and read once by attachView.
	 */
	private boolean mNeedUpdatePackages;
	private boolean mNeedLoadAdPackages;
	/**
	 * Staging collections written by loadPackageInfos on the background thread and copied into the
	 * shown fields by the main-thread subscriber; volatile so that thread sees the finished
	 * objects.
	 */
	private volatile PackageElementsCollection mLoadedPackagesCollection;
	private volatile PackageElementsCollection mLoadedUserPackagesCollection;
	
	public PackageSelectorPresenterImpl(AppSettings appSettings,
										PackageSelectorRouter router)
	{
		this.appSettings = appSettings;
		mRouter = router;
		mCompositeDisposable = new CompositeDisposable();

		// Start with empty collections so methods that use mPackagesCollection or
		// mUserPackagesCollection work before the first load finishes.
		setPackagesCollections(new PackageElementsCollection(), new PackageElementsCollection());
	}
	
	@Override
	public void detachView()
	{
		super.detachView();
		// clear disposes pending loads and runInNewThread tasks so their main-thread callbacks
		// never reach a detached view, yet leaves the container usable for later loads.
		mCompositeDisposable.clear();
	}

	@Override
	public void needUpdatePackages(boolean adPackages)
	{
		// Only the latest ad flag survives: two calls before attach collapse into one load using
		// the second call's flag.
		mNeedUpdatePackages = true;
		mNeedLoadAdPackages = adPackages;
	}
	
	@Override
	public void attachView(PackageSelectorView view)
	{
		super.attachView(view);
		// The flag is reset before loading so one deferred request triggers exactly one load.
		if(mNeedUpdatePackages)
		{
			mNeedUpdatePackages = false;
			loadPackages(mNeedLoadAdPackages);
		}
	}

	@Override
	public void loadPackages(final boolean addAdPackages)
	{
		// With no view the indicator and callbacks have no target, so the request is deferred to
		// attachView.
		if(mView == null)
		{
			//can't load packages now
			//try to load later
			needUpdatePackages(addAdPackages);
			return;
		}

		mView.showIndicator();

		// The import, then the refund removal, then the read must stay in this order so the list
		// never shows a refunded package. This block runs on a new thread and builds both
		// collections there; they are swapped in on the main thread before the view is told.
		mCompositeDisposable.add(Observable.defer(() ->
		{
			DBPackagesImporter.importPackagesToDBIfNeeded();
			deleteRefunds();
			// loadPackageInfos also fills the staging fields as a side effect; only the flat
			// package list travels down the stream.
			return Observable.just(loadPackageInfos(addAdPackages));
		})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(packages ->
				{
					// Swap before notifying the view so that any presenter method called from
					// onPackagesLoaded onward reads the new collections.
					setPackagesCollections(mLoadedPackagesCollection, mLoadedUserPackagesCollection);
					mView.onPackagesLoaded(packages);
					// The achievement check runs off the main thread after every successful load.
					runInNewThread(AchieveManager::checkIsAchiveGets);
				}, throwable -> throwable.printStackTrace()));
	}
	
	@Override
	public void switchPackages(boolean user)
	{
		PackageElementsCollection collection = getPackagesCollection(user);
		mView.onPackagesSwitched(collection, user);
	}
	
	@Override
	public void checkNewDailyPacks()
	{
		// A new picture is reported only when no new pack is needed, so both flags are never true
		// together; with the pack missing the result is (true, false) and pictures are not
		// queried.
		boolean isNewPackNeed = !DailyHelperDataProvider.isLastDailyPackExist();
		boolean isNewPictureNeed = !isNewPackNeed && newDailyPictureExists();
		mView.updateDailyTab(isNewPackNeed, isNewPictureNeed);
	}

	@Override
	public void checkSocialAnimationCounter()
	{
		long lastSocialAnimationTimeDate = appSettings.getLastSocialAnimationTimeDate();
		long currentTimeMillis = System.currentTimeMillis();
		// The stored time is set only on reset, so a window lasts from one reset until more than
		// 86,400,000 ms later. Example: counter at 3, 25 hours on, it resets to 0, then rises to 1
		// and the tab animates.
		if (currentTimeMillis - lastSocialAnimationTimeDate > TimeUnit.DAYS.toMillis(1))
		{
			appSettings.setSocialAnimationShowTodayCounter(0);
			appSettings.setSocialAnimationTimeDate(currentTimeMillis);
		}

		int lastSocialAnimationShowTodayCounter = appSettings.getLastSocialAnimationShowTodayCounter();
		if (lastSocialAnimationShowTodayCounter < SOCIAL_TAB_ANIMATION_DAY_LIMIT)
		{
			appSettings.setSocialAnimationShowTodayCounter(lastSocialAnimationShowTodayCounter + 1);
			mView.updateSocialTab();
		}
	}

	@Override
	public void selectPackageElement(BaseElement element, boolean trackClick)
	{
		// Clicks arriving while detached are dropped.
		if (!isViewAttached())
		{
			return;
		}

		// The first matching branch wins, so if any of these types extends another, its branch
		// must stay above the more general one; unmatched element types do nothing.
		if (element instanceof CreateAlbumPuzzleElement)
		{
			mView.showCreatePackagePopup();
		}
		else if (element instanceof DailyPuzzlesElement)
		{
			EvritoAnalyticsManager.getInstance().sendButtonPressed("365Ads");
			mRouter.moveDaily();
		}
		else if (element instanceof SubscribePuzzlesElement)
		{
			mRouter.moveSubscribe();
		}
		else if (element instanceof BuyMorePuzzleElement)
		{
			mRouter.moveShop();
		}
		else if(element instanceof AdsProductsSetElement)
		{
			AdsProductsSetElement adsSet = (AdsProductsSetElement)element;
			mRouter.moveBundleOfPacks(adsSet.getProductsSet().getCode());
		}
		else if (element instanceof ExtendedLanviTecElement)
		{
			ExtendedLanviTecElement promo = (ExtendedLanviTecElement) element;
			mView.showExtendedLanviTecPopup(promo.getLanviTec());
			if(trackClick)
			{
				EvritoAnalyticsManager.getInstance().sendButtonPressed("LanviTec");
			}
		}
		else if (element instanceof AdsPuzzleElement)
		{
			mView.showAdsPackagePopup(((AdsPuzzleElement) element).getProduct());
		}
		else if (element instanceof UserAlbumElement)
		{
			// The albums element switches the view to the user collection instead of routing away.
			switchPackages(true);
		}
		else if (element instanceof PackageElement)
		{
			PackageInfo packageInfo = ((PackageElement)element).getPackageInfo();
			mRouter.movePackage(packageInfo);
		}
		else if (element instanceof StartPuzzlesElement)
		{
			if(trackClick)
			{
				EvritoAnalyticsManager.getInstance().sendButtonPressed("StartedPuzzles");
			}
			// Passes null instead of a concrete package.
			mRouter.movePackage(null);
		}
	}
	
	@Override
	public void deleteSubscribeElement()
	{
		boolean updated = false;
		// Removes the subscribe plate and any ad elements; the view is notified only if at least
		// one was present.
		if (mPackagesCollection.isSubscribePlateAdded())
		{
			mPackagesCollection.deleteSubscribeElement();
			updated = true;
		}
		if (mPackagesCollection.isAdPacksAdded())
		{
			mPackagesCollection.deleteAdElements();
			updated = true;
		}

		if(updated)
		{
			mView.onPackagesChanged(mPackagesCollection);
		}
	}
	
	@Override
	public void updateDownloadElement(Integer progress, String itemId)
	{
		// Only updates the element's progress; the view is not notified here.
		mPackagesCollection.updateDownloadElement(progress, itemId);
	}
	
	@Override
	public void completeDownloadElement(String itemId)
	{
		// The info is looked up before the placeholder is removed. A null result fails the
		// instanceof test and so counts as not daily.
		PackageInfo info = DBPackageInfo.getInstance().getPackageInfo(itemId);
		mPackagesCollection.deleteDownloadElement(itemId);

		boolean isDaily = info instanceof ExternalPackageInfo && ((ExternalPackageInfo) info).isDaily();
		if(!isDaily)
		{
			// Daily packs are not added to the main list, but the view is still refreshed below so
			// the placeholder disappears.
			mPackagesCollection.addDownloadedExternalPackage(itemId, info);
			mView.onPackageDownloaded(info);
		}

		mView.onPackagesChanged(mPackagesCollection);
	}
	
	@Override
	public void deleteDownloadElement(String itemId)
	{
		mPackagesCollection.deleteDownloadElement(itemId);
		mView.onPackagesChanged(mPackagesCollection);
	}
	
	@Override
	public void deletePuzzleFromStartedElement(NorsaTia norsaTia)
	{
		mPackagesCollection.removePuzzleFromStarted(norsaTia);
	}
	
	@Override
	public void deletePackage(int position, boolean user)
	{
		// position indexes the chosen collection. The element is removed whatever its type, but
		// the view hears of it only for a PackageElement.
		PackageElementsCollection collection = user ? mUserPackagesCollection : mPackagesCollection;
		BaseElement element = collection.getElementAt(position);
		boolean needUpdateStartedElement = false;
		collection.deleteElement(element);

		if(element instanceof PackageElement)
		{
			PackageInfo packageInfo = ((PackageElement)element).getPackageInfo();
			if(!user)
			{
				// A smaller size after removing the package's puzzles from the started section
				// signals that the started element changed. For example, 12 elements before and 11
				// after sets the flag; user albums skip this check.
				int countBefore = collection.size();
				collection.deletePackagePuzzlesFromStarted(packageInfo);
				int countAfter = collection.size();
				needUpdateStartedElement = countAfter < countBefore;
			}
			mView.onPackageDeleted(position, packageInfo, needUpdateStartedElement);
		}
	}
	
	@Override
	public void addNewUserPackage()
	{
		LocalPackages packages = LocalPackages.newUserPackage();
		ExternalPackageInfo packageInfo = PackageFactory.createUserPackageInfo(packages);
		// Persisted before the element is added, so the database already holds the package the
		// element shows.
		DBPackageInfo.getInstance().savePackageInfo(packageInfo);
		UserPackageElement addedElement = mUserPackagesCollection.addUserPackage(packageInfo);
		mUserPackagesCollection.sort();
		// The index is looked up after sorting because the sort can move the new element away from
		// where it was added.
		mView.onNewUserPackageAdded(mUserPackagesCollection, mUserPackagesCollection.indexOf(addedElement));
	}
	
	@Override
	public void addDownloadingPackage()
	{
		// Adds a placeholder for the active download. If that download fulfils an extended promo
		// action, the promo element is removed, the action is completed and analytics are sent.
		mPackagesCollection.addDownloadingPackage();

		DownloadPackage downloadPackage = DownloadQueue.getActiveDownloadPackage();
		if (downloadPackage != null)
		{
			PromoExtendedAction action = LanviTec.getInstance().getExtendedPromoAction(downloadPackage.getItemId());
			if (action != null)
			{
				mPackagesCollection.deleteExtendedLanviTecElement(downloadPackage.getItemId());
				LanviTec.getInstance().actionComplete(action.getActionId());
				EvritoAnalyticsManager.getInstance().sendLanviTecFinishedEvent(action.getPartnerApp());
			}
		}

		mPackagesCollection.sort();
		mView.onPackagesChanged(mPackagesCollection);
	}

	@Override
	public void continueLastGame()
	{
		StartPuzzlesElement startedElement = mPackagesCollection.getStartedElement();
		if(startedElement != null)
		{
			// The first started puzzle is resumed; loadPackageInfos sorts started puzzles newest
			// first before building the collection.
			NorsaTia info = (NorsaTia) startedElement.getPuzzles().get(0);
			TypePuzzle typePuzzle = TypePuzzle.withInfo(info, DataController.getInstance().getProductByNorsaTia(info));
			mRouter.moveLastGame(info, typePuzzle);
		}
	}

	@Override
	public void moveDaily()
	{
		mRouter.moveDaily();
	}

	@Override
	public void moveFeed()
	{
		mRouter.moveFeed();
	}

	@Override
	public void moveShop()
	{
		mRouter.moveShop();
	}

	@Override
	public void moveProduct(String code)
	{
		mRouter.moveProduct(code);
	}

	private PackageElementsCollection getPackagesCollection(boolean user)
	{
		return user ? mUserPackagesCollection : mPackagesCollection;
	}
	
	private void setPackagesCollections(PackageElementsCollection packagesCollection,
										PackageElementsCollection userPackagesCollection)
	{
		mPackagesCollection = packagesCollection;
		mUserPackagesCollection = userPackagesCollection;
	}

	private List<PackageInfo> getDbPackagesInfo()
	{
		DBPackageInfo dbPackageInfo = DBPackageInfo.getInstance();
		List<PackageInfo> packages = dbPackageInfo.getPackageInfos(null);
		PackageInfo communityPackage = dbPackageInfo.getCommunityPackageInfo();
		if(communityPackage != null)
		{
			// The community package is removed by equality, so it never appears in either list.
			packages.remove(communityPackage);
		}

		return packages;
	}


	private List<PackageInfo> loadPackageInfos(boolean addAdPackages)
	{
		List<PackageInfo> allPackages = getDbPackagesInfo();

		List<PackageInfo> internalPacks = new ArrayList<>();
		List<PackageInfo> externalPacks = new ArrayList<>();
		List<PackageInfo> userPacks = new ArrayList<>();

		for (PackageInfo info : allPackages)
		{
			switch (info.getType())
			{
				case INTERNAL:
					internalPacks.add(info);
					break;
				case EXTERNAL:
					externalPacks.add(info);
					break;
				case USER:
					// Only user packs have their puzzle list reversed; packs of any other type
					// than the three cases are not grouped at all.
					Collections.reverse(info.getPuzzles());
					userPacks.add(info);
					break;
			}
		}

		List<NorsaTia> startedPuzzles = DBPackageInfo.getInstance().getStartedPuzzles(allPackages);
		// Sorted by last date descending: puzzles dated 1 and 5 come out as 5, then 1.
		Collections.sort(startedPuzzles, (o1, o2) -> o2.getLastDate().compareTo(o1.getLastDate()));

		// Ad products are fetched only when requested; otherwise an empty list keeps the
		// constructor's input non-null.
		List adPackages = addAdPackages ? DataController.getInstance().getAdProducts() : new ArrayList<>();
		PackageElementsCollection packageElementsCollection =
				new PackageElementsCollection(internalPacks, externalPacks, startedPuzzles, userPacks, adPackages);
		// The user collection is built from the same userPacks, with the flag set to true.
		PackageElementsCollection userPackagesCollection = new PackageElementsCollection(userPacks, true);

		mLoadedPackagesCollection = packageElementsCollection;
		mLoadedUserPackagesCollection = userPackagesCollection;

		// Returns every package read, including user packs, not the grouped lists.
		return allPackages;
	}
	
	private void deleteRefunds()
	{
		ArrayList<String> refundList = AppSettings.getInstance().getRefundList();
		// With no pending refunds nothing is deleted and performRefundList is not called.
		if (refundList == null || refundList.isEmpty())
		{
			return;
		}

		List<PackageInfo> packagesToDelete = new ArrayList<>();
		for (String code : refundList)
		{
			// A puzzle code maps to one package, a set code to every product in its bundle; codes
			// of neither kind are ignored.
			if (BaseBillingSystem.isPuzzleId(code))
			{
				packagesToDelete.add(DBPackageInfo.getInstance().getPackageInfo(code));
				continue;
			}
			if (BaseBillingSystem.isSetId(code))
			{
				packagesToDelete.addAll(getRefundPackages(code));
			}
		}

		// Removes every null left by codes that have no stored package, so deletePackageInfo only
		// receives real packages.
		packagesToDelete.removeAll(Collections.singleton(null));
		for (PackageInfo packageInfo : packagesToDelete)
		{
			PuzzleUtils.deletePackageInfo(packageInfo);
		}

		// Called only after all deletions finish, so a failure partway leaves the refund list in
		// place.
		AppSettings.getInstance().performRefundList();
	}
	
	private List<PackageInfo> getRefundPackages(String set)
	{
		List<PackageInfo> list = new ArrayList<>();
		ProductBundle bundle = DataController.getInstance().getBundle(set);
		// A missing bundle or product list yields an empty list, so nothing is deleted for that
		// set.
		if (bundle == null || bundle.getProductList() == null)
		{
			return list;
		}
		for (String product : bundle.getProductList())
		{
			list.add(DBPackageInfo.getInstance().getPackageInfo(product));
		}
		return list;
	}
	
	private boolean newDailyPictureExists()
	{
		List<PictureInfo> listPic = DBPackageInfo.getInstance().getAllAvaildableAndNotChangedDailyPictures();
		for (PictureInfo pictureInfo : listPic)
		{
			// Returns at the first unseen picture; an empty list gives false.
			if (!pictureInfo.getWasSeen())
			{
				return true;
			}
		}
		return false;
	}

	private void runInNewThread(Runnable run)
	{
		// The task runs on a new thread and completes, with no result emitted; adding it to the
		// disposable lets detachView cancel it.
		mCompositeDisposable.add(Observable.create(emitter ->
		{
			run.run();
			emitter.onComplete();
		})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe());
	}
}
