/*
 * Runs the account screen: one list view whose header holds the Facebook login or profile block, a
 * statistics block and a restore block, with a radio group choosing between the notifications,
 * statistics and packages tabs. Each tab change stores the checked id and goes through updateUi,
 * which fills the list with a different adapter. The packages tab loads in stages: it refreshes
 * the market data, collects local, billing and server product codes, reads product details from
 * the database, asks the server for any still missing, then adds the bundled asset packages.
 * Network replies arrive as event-bus events and are accepted only when their ticket matches
 * mTicket. The activity reference is set in onAttach and cleared in onDetach, and the broadcast
 * receiver is registered only between onResume and onPause.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.LoginData;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.api.builder.legacy.InstalledProductsParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.ProductsCodesParamsBuilder;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.InstalledProductIdListEvent;
import com.rentania.mpuzzle.android.api.events.ProductListEvent;
import com.rentania.mpuzzle.android.api.model.legacy.Notification;
import com.rentania.mpuzzle.android.api.model.legacy.NotificationsChangeListener;
import com.rentania.mpuzzle.android.api.model.legacy.Product;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.filters.IncludeProducts;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.Christmas;
import com.rentania.utils.ChristmasResources;
import com.rentania.utils.CircleTransform;
import com.rentania.utils.NotificationManager;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.ToastUtils;
import com.crashlytics.android.Crashlytics;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AccountFragment extends LoadableFragment implements FacebookHelper.StateListener, NotificationsChangeListener, SimpleBroadcastReceiver.OnReceiveListener {
	
	private static final String TAG = "AccountFragment";
	/**
	 * Category id given to products built from bundled asset packages in addAssetsData, so they
	 * can be told apart from market products.
	 */
	public static final String INTERNAL_CATEGORY_ID = "0-internal-category";
	
	protected RadioGroup mTabRg;
	protected View mLoginContainer, mProfileContainer, mStatisticContainer, mRestoreContainer;
	protected ImageView mProfileIconIv;
	protected TextView mProfileNameTv;
	protected ListView mListView;
	
	protected MainActivity mActivity;
	/**
	 * Id of the checked tab radio button; 0 means none has been chosen yet, and onCreateView then
	 * picks the notifications tab. Being a field, it keeps the chosen tab when the view is
	 * rebuilt.
	 */
	protected int mCheckedId;
	private TextView mStatisticTimeTv; 
	/**
	 * Ten counters indexed by difficulty position times two, plus one for the rotate variant.
	 */
	private TextView[] mStatisticDifficultiesTvs;
	private TextView mStatisticAllTv;
	
	private BroadcastReceiver mBroadcastReceiver = null;
	/**
	 * Five difficulty levels, each with a plain and a rotate counter; this must match the ten ids
	 * listed in initStatisticHeader.
	 */
	private static final int DIFF_COUNT = 10;
	private AccountListAdapter mPackageListAdapter = null;
	/**
	 * Counts taps on the market id label and is never reset, so debug data shows from the sixth
	 * tap onward.
	 */
	private int mShowFullStats = 0;
	/**
	 * Both flags are cleared on a login change, and the package flag is also cleared after a
	 * restore, which forces the next display to reload.
	 */
	private boolean mStatisticLoaded = false;
	private boolean mPackageLoaded = false;
	protected List<Product> mProductList;
	private TextView mMarktetIdTv;
	/**
	 * Ticket of the one pending request the handlers accept; events with another ticket are
	 * ignored, and the field is set back to null once the matching event is handled.
	 */
	private RequestTicket mTicket;
	private TextView mTokenIdTv;
	private TextView mServerErrorIdTv;
	private TextView mLocalErrorIdTv;
	private View mTokenIdV;
	private View mServerErrorIdV;
	private View mLocalErrorIdV;
	/**
	 * Product codes of installed external packages, plus the visible bundled ones that
	 * addAssetsData appends.
	 */
	protected Collection<String> mLocalCodes = new ArrayList<>();
	
	/**
	 * One-shot listener: on success and on failure alike it unregisters itself and then loads
	 * product codes.
	 */
	MarketController.OnServerUpdateListener mOnServerUpdateListener = new MarketController.OnServerUpdateListener() {
		@Override
		public void onServerUpdateComplete(MarketController marketController) {

			finishUpdate(marketController);
			
		}
		
		@Override
		public void onServerUpdateFail(MarketController marketController) {
			
			finishUpdate(marketController);
		}
		
		private void finishUpdate(MarketController marketController){
			
			if (marketController != null){
				marketController.unregisterServerUpdateListener(this);
			}
			
			// The server update can finish after the fragment is detached or its view destroyed,
			// and then nothing may touch the UI.
			if (mActivity == null || isViewNotExist()) {
				return;
			}
			
			loadCodes();
		}
		
	}; 
	
	public AccountFragment(){
		// The receiver passes every broadcast back to onReceive.
		mBroadcastReceiver = new SimpleBroadcastReceiver(this);
	}
	
	/**
	 * Created lazily in setNotificationAdapter and dropped in removeNotificationAdapter after its
	 * list is saved.
	 */
	protected AccountNotificationsAdapter mNotificationAdapter = null;

	@Override
	public void onResume() {
		super.onResume();
		
		if (mBroadcastReceiver != null) {
			mActivity.registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.prepareIntentFilter());
		}
		
	}
	
	/**
	 * List scroll state saved in onPause and applied once, the next time the notification adapter
	 * is set.
	 */
	private Parcelable mListViewState;
	
	@Override
	public void onPause() {
		super.onPause();
		
		if (mBroadcastReceiver != null) {
			// Registration happens in onResume, so each pause undoes exactly one registration.
			mActivity.unregisterReceiver(mBroadcastReceiver);
		}
		
		mListViewState = mListView.onSaveInstanceState();
		
		DownloadManager.getInstance().cleanDownloadedPacks();
		
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // The host must be a MainActivity; any other activity makes this cast throw.
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
    	mActivity = null;
    	super.onDetach();
    }
    
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		
		// The extra is read only for the log line.
		Object id = pIntent.getExtras().get("com.zaldaren.mpuzzle.extra.ID");
		Log.v(TAG, "Receive " + id + " Action " + pIntent.getAction());
		
		// Forwards the broadcast to the package adapter so its rows can react; nothing happens
		// while no package list has been built.
		if (mPackageListAdapter != null) {
			mPackageListAdapter.onReceive(pIntent);
		}
		
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_account;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        
        mListView = (ListView) view.findViewById(R.id.account_list);
        
        View header = View.inflate(mActivity, R.layout.account_header, null);
        // The header is not selectable and scrolls with the rows; because of it the list wraps its
        // adapter, which is why getListAdapter unwraps it.
        mListView.addHeaderView(header , null, false);

        mLoginContainer = header.findViewById(R.id.account_fb_login_container);
        mProfileContainer = header.findViewById(R.id.account_fb_profile_container);
        mStatisticContainer = header.findViewById(R.id.account_statistic_container);
        mRestoreContainer = header.findViewById(R.id.account_restore_container);
        
        mProfileIconIv = (ImageView) header.findViewById(R.id.account_profile_icon);
        mProfileIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // debug builds only: tapping the avatar logs out
                if (GlobalConstants.DEBUG) {
                    LoginManager.getInstance().logOut();
                    SoDataHolder.dropCachedFeedPuzzles();
                }
            }
        });

        mProfileNameTv = (TextView) header.findViewById(R.id.account_profile_name);
        
        // The login and profile containers must be looked up before this call, since it switches
        // their visibility.
        updateFbUi(mActivity.isFbLogged());
        
        view.findViewById(R.id.account_fb_login).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MusicManager.playClick();
				LoginManager.getInstance().logInWithReadPermissions(mActivity, FacebookHelper.PERMISSIONS);
			}
		});
        
        // Paired with the removal in onDestroyView.
        mActivity.addFbStateListener(this);
        
        initStatisticHeader(header);
        initPackageHeader(header);
        
        if (mCheckedId == 0) {
        	mCheckedId = R.id.account_radio_btn_notification;
		}
        
        mTabRg = (RadioGroup) header.findViewById(R.id.account_radio_group);
        
        // The tab is checked before the listener is attached, so the initial check neither plays a
        // click nor calls updateUi.
        mTabRg.check(mCheckedId);
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				MusicManager.playClick();
				mCheckedId = checkedId;
				
				updateUi();
				
			}
		});

        initTrees(view);

        return view;
    }

    /**
     * Shows the two tree images only during the Christmas period in a build with Christmas
     * graphics and hides them otherwise; nothing is done unless both views exist in the layout.
     */
    private void initTrees(View view) {
        ImageView xmasTreeLeft = (ImageView) view.findViewById(R.id.xmas_tree_left);
        ImageView xmasTreeRight = (ImageView) view.findViewById(R.id.xmas_tree_right);
        if(xmasTreeLeft != null && xmasTreeRight != null) {
            if(Christmas.isNow() && GlobalConstants.CHRISMAS_GRAPHICS_BUILD) {
                int leftTree = ChristmasResources.getChrismasDrawableResource("cr_xmas_tree_left");
                int rightTree = ChristmasResources.getChrismasDrawableResource("cr_xmas_tree_right");
                xmasTreeLeft.setImageResource(leftTree);
                xmasTreeRight.setImageResource(rightTree);
            } else {
                xmasTreeLeft.setVisibility(View.GONE);
                xmasTreeRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
	public void onDestroyView() {
		// Clears the package adapter and stops Facebook callbacks before the views go away.
		clearPackagesAdapter();		
		mActivity.removeFbStateListener(this);
		super.onDestroyView();
	}

	@Override
	protected void loadData() {
		updateUi();		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen stops notification callbacks and saves the adapter's notifications.
		saveAndClearNotification();
	};
	
	@Override
	protected void cancelLoadData() {
		//none
	}

	@Override
	public void fbStateChanged(boolean isLogged) {
		updateFbUi(isLogged);
		mStatisticLoaded = false;
		mPackageLoaded = false;
		mTicket = null;
		updateUi();
	}
	
	private void updateFbUi(boolean isLogged){
		if (isLogged){
			mLoginContainer.setVisibility(View.GONE);
			mProfileContainer.setVisibility(View.VISIBLE);
			Profile profile = Profile.getCurrentProfile();
	        mProfileNameTv.setText(profile.getName());
	        // The avatar URL is built from the profile id on the Facebook Graph picture endpoint,
	        // then loaded by Picasso and cropped to a circle.
	        String avatarUrl = "https://graph.facebook.com/" + profile.getId() + "/picture?type=large";
	        Picasso.get().load(avatarUrl).transform(new CircleTransform()).into(mProfileIconIv);
		}
		else{
			
			mLoginContainer.setVisibility(View.VISIBLE);
			mProfileContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void updateUi() {
		if (mCheckedId==R.id.account_radio_btn_statistic){
			saveAndClearNotification();
			showStatistic();
		}
		else if (mCheckedId==R.id.account_radio_btn_notification){
			showNotifications();
		}
		else{
			saveAndClearNotification();
			showPackages();
		}
	}
	
	private BaseAdapter getEmptyAdapter(){
		// Has no items, so the list shows only its header; the layout id 0 is never inflated.
		return new ArrayAdapter<String>(mActivity, 0, new String[]{});
	}
	
	@Subscribe
	public void handleError(ErrorEvent errorEvent) {
		// Only an error for the request this fragment is waiting on ends the loading state.
		if (errorEvent != null && errorEvent.getTicket().equals(mTicket)) {
			mTicket = null;
			showContent();
			ToastUtils.LONG.show(mActivity, R.string.no_internet_connection);
		}
	}

	private void initStatisticHeader(View view) {
		
		mStatisticTimeTv = (TextView) view.findViewById(R.id.account_stats_time);
		// For each level the plain id comes before the rotate id, matching the index position * 2
		// + i used in setStatisticUiData.
		int[] difficultiesIds = new int[]{R.id.account_stats_beginner, R.id.account_stats_beginner_rotate,
				R.id.account_stats_advanced, R.id.account_stats_advanced_rotate,
				R.id.account_stats_professional, R.id.account_stats_professional_rotate,
				R.id.account_stats_master, R.id.account_stats_master_rotate,
				R.id.account_stats_grandmaster, R.id.account_stats_grandmaster_rotate,};
		
		mStatisticDifficultiesTvs = new TextView[DIFF_COUNT];
		for (int i = 0; i<DIFF_COUNT; i++){
			int id = difficultiesIds[i];
			mStatisticDifficultiesTvs[i] = (TextView) view.findViewById(id);
		}

		mStatisticAllTv = (TextView) view.findViewById(R.id.account_stats_all);
		
		mMarktetIdTv = (TextView) view.findViewById(R.id.account_stats_marketId);
		mTokenIdTv = (TextView) view.findViewById(R.id.account_stats_token);
		mServerErrorIdTv = (TextView) view.findViewById(R.id.account_stats_login_server_error);
		mLocalErrorIdTv = (TextView) view.findViewById(R.id.account_stats_login_local_error);
		mTokenIdV = view.findViewById(R.id.account_stats_token_v);
		mServerErrorIdV = view.findViewById(R.id.account_stats_login_server_error_v);
		mLocalErrorIdV = view.findViewById(R.id.account_stats_login_local_error_v);
		View v = view.findViewById(R.id.account_stats_marketId_text);
		// Hidden debug switch: repeated taps on the market id label reveal login diagnostics.
		v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mShowFullStats++;
				if (mShowFullStats > 5) {
					showDebugData();
				}
			}
		});
	
	}

	private void showStatistic() {
		
		mRestoreContainer.setVisibility(View.GONE);
		// The statistics live in the header, so the rows are emptied.
		mListView.setAdapter(getEmptyAdapter());
		
		if (mStatisticLoaded){
			mStatisticContainer.setVisibility(View.VISIBLE);
			setStatisticUiData();
			showContent();
		}
		else{
			mStatisticContainer.setVisibility(View.GONE);
			showIndicator();
			// The statistics come from local data, so loading only sets the flag; the nested
			// updateUi then takes the loaded branch and fills the header.
			loadStatistic();
		}
		
	}

	private void setStatisticUiData() {
		LevelManager levelManager = LevelManager.getInstance(mActivity);
		
		// Splits played seconds into days, hours and minutes. Example: 93784 s gives 1563 min, so
		// 3 min remain, 26 h gives 2 h, and 1 day.
		int time = levelManager.getPlayedSec()/60;
		int mins = time%60;
		time = time/60;
		int hours = time%24;
		int days = time/24;
		
		// Fills the placeholders in the localized format; minutes get two digits with the English
		// locale, so the example shows days 1, hours 2, minutes 03.
		String timeStr = getString(R.string.account_stats_time_format).replace("%DAYS%", String.valueOf(days)).replace("%HOURS%", String.valueOf(hours)).replace("%MINS%", String.format(Locale.ENGLISH, "%02d", mins));
		mStatisticTimeTv.setText(timeStr);
		mStatisticTimeTv.requestLayout();

		DifficultyLevel[] difficultyLevels = DifficultyLevel.values();
		
		int sum = 0;
		
		for(DifficultyLevel pLevel : difficultyLevels){
			// i = 0 reads the plain counter and i = 1 the rotate counter, e.g. level position 2
			// rotated lands in slot 5; this stays in range only while positions run from 0 to 4.
			for (int i = 0; i<= 1; i++){
				int value = levelManager.getDifficult(pLevel, i%2 != 0);
				sum += value;
				String text = String.valueOf(value);
				mStatisticDifficultiesTvs[pLevel.getPosition() * 2 + i].setText(text);
			}
		}
		
		mStatisticAllTv.setText(String.valueOf(sum));
		
		String marketIdString = Session.getInstance().getMarketId();
		mMarktetIdTv.setText(marketIdString);
		
		// The debug rows are hidden whenever the normal statistics are redrawn.
		mTokenIdV.setVisibility(View.GONE);
		mServerErrorIdV.setVisibility(View.GONE);
		mLocalErrorIdV.setVisibility(View.GONE);
	}
	
	private void showDebugData(){
	
		// Replaces the session market id shown by setStatisticUiData with the stored market id
		// key.
		String marketIdString =  LoginData.getInstance(mActivity).getMarketIdKey();
		mMarktetIdTv.setText(marketIdString);
		
		String token = LoginData.getInstance(mActivity).getLastToken();
		mTokenIdTv.setText(token);
		
		String serverError = LoginData.getInstance(mActivity).getServerError();
		mServerErrorIdTv.setText(serverError);
		
		String localError = LoginData.getInstance(mActivity).getLocalError();
		mLocalErrorIdTv.setText(localError);
		
		mTokenIdV.setVisibility(View.VISIBLE);
		mServerErrorIdV.setVisibility(View.VISIBLE);
		mLocalErrorIdV.setVisibility(View.VISIBLE);
	
	}
	
	private void loadStatistic() {
		mStatisticLoaded = true;
		updateUi();
	}
	
	private void initPackageHeader(View view) {
		// Restore asks billing to refresh purchases and reloads packages whatever the outcome.
		view.findViewById(R.id.account_restore).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MusicManager.playClick();
				
				showIndicator();
				updatePackages();
			}
		});
	}
	
	protected void showPackages() {
		
		mStatisticContainer.setVisibility(View.GONE);
		mRestoreContainer.setVisibility(View.VISIBLE);
		
		if (mPackageLoaded){
			
			// The old adapter is cleared before a new one replaces it.
			clearPackagesAdapter();
			
			mPackageListAdapter = getPackagesAdapter();

			mListView.setAdapter(mPackageListAdapter);
			showContent();
		}
		else{
			showIndicator();
			mListView.setAdapter(getEmptyAdapter());
			// Loading goes on through the server-update listener; the list stays empty until
			// finishLoadProducts calls updateUi with mPackageLoaded true.
			updateDb();
		}
	}
	
	private AccountListAdapter getPackagesAdapter(){
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		
		// The larger screen side is passed as the width, so the adapter gets the same value in
		// either orientation.
		int screenWidth = Math.max(size.x, size.y); 
		
		return new AccountListAdapter(mActivity, mActivity.getBillingSystem(), screenWidth, mProductList, mLocalCodes);
	}

	/**
	 * Returns the adapter this fragment set, unwrapping the wrapper the list adds for its header
	 * view.
	 */
	private ListAdapter getListAdapter() {
		ListAdapter adapter = mListView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}

	private void clearPackagesAdapter() {
		if (mListView != null) {
			ListAdapter adapter = getListAdapter();
			if (adapter instanceof AccountListAdapter){
			((AccountListAdapter)adapter).clear();
			}
		}
	}
	
	private void updatePackages(){
		
		mActivity.getBillingSystem().requestPurchasedItems(new IBillingSystem.PurchasedItemsListener() {
			
			@Override
			public void onSuccess(Collection<String> purchasedItems) {
				
				// The purchase query can answer after detach, so the UI is refreshed only while
				// attached; the reset flag makes showPackages start a full reload.
				if (mIsAttached) {
					mPackageLoaded = false;
					updateUi();					
				}
				
			}
			
			@Override
			public void onError() {
				if (mIsAttached) {
					mPackageLoaded = false;
					updateUi();					
				}
				
			}
		});
	}
	
	private void updateDb(){
		// The listener is registered before the update starts, so its completion is not missed.
		mActivity.getMarketController().registerServerUpdateListener(mOnServerUpdateListener);
		mActivity.getMarketController().updateFromServerIfNeed();
	}

	private void loadCodes() {

		// Codes of installed external packages from the local database.
		mLocalCodes = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
		
		Session session = Session.getInstance();
		// With a possible session the server's installed list is fetched, and handleProductIdList
		// goes on from there; without one the local and billing codes are merged, the set dropping
		// duplicates.
		if (session.isLogged() || session.isCanLogin()) {
			InstalledProductsParamsBuilder builder = new InstalledProductsParamsBuilder();
			mTicket = Client.getInstance(mActivity).executeRequest(Client.RequestType.GET_INSTALLED_PRODUCTS, builder.build()).getTicket();
		} else {
			Collection<String> purchasedCodes = mActivity.getBillingSystem().getPurchasedItems();
			Set<String> allCodes = new HashSet<>();
			allCodes.addAll(mLocalCodes);
			allCodes.addAll(purchasedCodes);
			
			startLoadProductList(allCodes);
		}
	}
	
	@Subscribe
	public void handleProductIdList(InstalledProductIdListEvent installedProductIdListEvent) {
		if (installedProductIdListEvent.getTicket().equals(mTicket)) {
			mTicket = null;
			
			Collection<String> allCodes = installedProductIdListEvent.getData();
			// Finds codes known on the device but absent from the server. Example: server A,B,
			// billing B,C, local D gives A,B,B,C,D, and removing A,B leaves C,D.
			Collection<String> onlyLocalCodes = new ArrayList<>(allCodes);
			Collection<String> billingCodes = mActivity.getBillingSystem().getPurchasedItems();
			onlyLocalCodes.addAll(billingCodes);
			onlyLocalCodes.addAll(mLocalCodes);
			onlyLocalCodes.removeAll(allCodes);
			
			if (onlyLocalCodes.size() > 0) { //there is some local data
				ProductsCodesParamsBuilder builder = new ProductsCodesParamsBuilder()
				.addCodes(onlyLocalCodes);

				// Reports the local-only codes to the server; this ticket is not stored, so its
				// reply is not handled here.
				mClient.executeRequest(Client.RequestType.ADD_INSTALLED_PRODUCTS, builder.build()).getTicket();
				allCodes.addAll(onlyLocalCodes);
			}
			
			// The merged server and local codes are saved as restored before product details load.
			AccountManager.getInstance(mActivity).saveRestoredCodes(allCodes);
			startLoadProductList(allCodes);
		}
	}


	private void startLoadProductList(Collection<String> allCodes) {
		// A new list per load; database products are added first, then network results for the
		// codes still missing.
		mProductList = new ArrayList<>();
		loadDbProductList(allCodes);
		loadMissingProductsIfNeed(allCodes);
	}

	private void loadDbProductList(Collection<String> codes) {
		IncludeProducts filter = new IncludeProducts(codes.toArray());
		DataController dataController = mActivity.getMarketController().getDataController();
		// Reads at most 1000 matching products, marks each with the price "restored", and writes
		// them back before turning them into API products.
		List<com.rentania.mpuzzle.android.market.api.data.Product> dbProductList = dataController.getProducts(filter, 1000);
		for (com.rentania.mpuzzle.android.market.api.data.Product product : dbProductList) {
			product.setPrice("restored");
		}
		dataController.updateProducts(dbProductList);

		List<Product> productList = new ArrayList<>();
		for (com.rentania.mpuzzle.android.market.api.data.Product dbProduct : dbProductList) {
			Product product= new Product(
					dbProduct.getCode(),
					dbProduct.getCategoryId().toString(),
					dbProduct.getAddedTime(),
					dbProduct.getName(),
					dbProduct.getBigIconUrl());

			productList.add(product);
		}

		mProductList.addAll(productList);
	}

	private void loadMissingProductsIfNeed(Collection<String> codes) {
		List<String> dbCodes = new ArrayList<>();
		for (Product product : mProductList) {
			dbCodes.add(product.getCode());
		}
		// Codes with no database product. If none remain, loading finishes at once; otherwise the
		// server is asked for them in the app's server language and handleProductList finishes.
		List<String> missingCodes = new ArrayList<>(codes);
		missingCodes.removeAll(dbCodes);

		if (missingCodes.size() == 0) {
			finishLoadProducts();
		} else {
			ProductsCodesParamsBuilder builder = new ProductsCodesParamsBuilder()
					.addCodes(missingCodes)
					.addLang(mActivity.getString(R.string.server_lang));
			mTicket = Client.getInstance(mActivity).executeRequest(Client.RequestType.GET_PRODUCTS, builder.build()).getTicket();
		}
	}

	@Subscribe
	public void handleProductList(ProductListEvent productListEvent) {
		if (productListEvent.getTicket().equals(mTicket)) {
			mTicket = null;
			List<Product> missingProductList = productListEvent.getData();
			// Server results are appended to the database products already in the list.
			mProductList.addAll(missingProductList);

			finishLoadProducts();
		}
	}

	private void finishLoadProducts() {
		// Asset packages are added before sorting, so the order defined by Product covers them
		// too.
		addAssetsData();
		Collections.sort(mProductList);

		mPackageLoaded = true;
		updateUi();
	}

	private void addAssetsData() {
		List<Product> productList = new ArrayList<>();
		String imagePrefix = "file:///android_asset/";
		List<PackageInfo> packageInfos = DBPackageInfo.getInstance().getPackageInfos(TypePackage.INTERNAL, true);
		for (PackageInfo packgeInfo : packageInfos) {
			final String packageInfoID = packgeInfo.getPackageId();

			if (!packgeInfo.isHidden()){
				mLocalCodes.add(packageInfoID);
			}
			Product product = new Product(
					packageInfoID,
					INTERNAL_CATEGORY_ID,
					new Date(0),
					packgeInfo.getName(),
					imagePrefix+packgeInfo.getIcon().getPath().replace("icon", "big_icon"));

			productList.add(product);
		}
		mProductList.addAll(productList);
	}

	protected void showNotifications() {
		mStatisticContainer.setVisibility(View.GONE);
		mRestoreContainer.setVisibility(View.GONE);
		
		// Registered again on every visit; saveAndClearNotification removes it when another tab is
		// chosen or the fragment stops.
		NotificationManager.addNotificationChangeListener(this);
	}
	
	protected void saveAndClearNotification(){
		// The listener goes first so no callback sets up an adapter that is being dropped.
		NotificationManager.removeNotificationChangeListener(this);
		removeNotificationAdapter();
	}
	
	@Override
	public void notificationDataWasChanged(final List<Notification> notificationList, boolean wasUpdatedFromServer) {
		
		Log.v(TAG, " notificationDataWasChanged " + wasUpdatedFromServer);
		// Only server-driven changes redraw the list; other changes are ignored here.
		if(wasUpdatedFromServer){
			if(Looper.myLooper() != Looper.getMainLooper()){
				// Called off the main thread, the same call is posted to the UI thread and runs
				// again there.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						notificationDataWasChanged(notificationList,  wasUpdatedFromServer);
					}
				});			
			}else{
				if (notificationList != null && notificationList.size()>0){
					// Notifications for installed external packs or packs still downloading are
					// flagged hidden, the full list is saved, and only those notifications are
					// removed from the manager.
					List<String> excludePackCodeSet = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
					Set<String> downloadCodeSet = DownloadManager.getInstance().getFullDownloadProgress().keySet();
					excludePackCodeSet.addAll(downloadCodeSet);

					List<Notification> removeNotificationList = new ArrayList<>();
					for (Notification notification : notificationList) {
						if (excludePackCodeSet.contains(notification.getProductCode())){
							notification.setHideFlag(true);
							removeNotificationList.add(notification);
						}
					}

					if (removeNotificationList.size()>0){
						mActivity.getDataController().updateNotifications(notificationList);
						NotificationManager.removeNotificationList(removeNotificationList);
					}
				}

				if(notificationList== null || notificationList.size() == 0){
					// An empty or null list saves and drops the current adapter and shows the
					// empty placeholder instead.
					removeNotificationAdapter();
					setNotificationEmpty();
				}else{
					setNotificationAdapter(notificationList);
				}
			}		
		}
	}
	
	@Override
	public void notificationDataWasViewed(Notification notificationData) {
		
		
		Log.v(TAG, " notificationDataWasViewed " + notificationData);
		if(notificationData != null){
		
			List<Notification> notifications = new ArrayList<>();				
			// Copies the viewed flag onto the adapter's notification with the same id, ignoring
			// case.
			List<Notification> adapterNotifications = mNotificationAdapter.getNotificationList();
			if(adapterNotifications !=  null){
				notifications.addAll(adapterNotifications);
			}
			
			for (Notification notification : notifications) {						
				// An exception while matching one notification, such as one with a null id, is
				// logged and reported to Crashlytics, and the loop goes on.
				try{
					if(notification.getId().equalsIgnoreCase(notificationData.getId())){
						notification.setViewFlag(notificationData.getViewFlag());
						break;
					}
				}
				catch (Exception exeption){
					Log.e(TAG + " error", exeption.toString());
					Crashlytics.logException(exeption);
				}
			}
			
			// Only rows now laid out are list children, so the status mark is switched directly on
			// their view holders without refreshing the adapter.
			int count = mListView.getChildCount();
			for (int i = 0; i< count; i++){
				View childAt = mListView.getChildAt(i);
				Object tag = childAt.getTag();
				if (tag instanceof AccountNotificationsAdapter.ViewHolder){
					AccountNotificationsAdapter.ViewHolder holder = (AccountNotificationsAdapter.ViewHolder) tag;
					if (holder.mId.equalsIgnoreCase(notificationData.getId())){
						// An unviewed notification shows its status mark; a viewed one hides it
						// but keeps its space.
						if(notificationData.getViewFlag() == false){
							Log.e(TAG, " status visible " + holder.mId);
							holder.status.setVisibility(View.VISIBLE);
						}
						else{
							Log.e(TAG, " status invisible " + holder.mId);
							holder.status.setVisibility(View.INVISIBLE);
						}
							
					}
				}
			
			}		
			
			
		}			
	}

	private void setNotificationEmpty() {
		AccountNotificationsEmptyAdapter accountNotificationsEmptyAdapter = new AccountNotificationsEmptyAdapter(mActivity);
		mListView.setAdapter(accountNotificationsEmptyAdapter);
		
	}
	
	private void setNotificationAdapter(List<Notification> notificationList){
		
		// One adapter is reused across updates, and it is set on the list only when not already
		// there, so updates do not reset the list.
		if (mNotificationAdapter == null) {
			mNotificationAdapter = new AccountNotificationsAdapter(mActivity, mNavigation);
		}

		mNotificationAdapter.setNotificationsList(notificationList);

		if (!mNotificationAdapter.equals(getListAdapter())) {
			mListView.setAdapter(mNotificationAdapter);
		}

		// The scroll state from the last pause is applied once and then cleared.
		if (mListViewState != null){
			mListView.onRestoreInstanceState(mListViewState);
			mListViewState = null;
		}
	}
	
	private void removeNotificationAdapter() {
		if(mNotificationAdapter != null){
			// The adapter's notifications are saved through the data controller before the adapter
			// is dropped, so the next notification display builds a new adapter.
			List<Notification> notifications = mNotificationAdapter.getNotificationList();
			mActivity.getDataController().updateNotifications(notifications);	
			mNotificationAdapter = null;
		}
	}
	
	
}
