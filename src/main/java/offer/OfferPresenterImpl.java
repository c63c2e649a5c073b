/*
 * Runs a timed purchase offer in a two-step dialog. attachView starts the offer where its type
 * needs it, names the dialog and subscribes to the timer. loadOffer then fetches the offer's
 * CoinPack settings off the main thread and builds offerModel from them, and that callback loads
 * products and prices into the view. Big offers take settings, in-app ids and the timer from
 * belvaDorInteractor, while other types use offerConversion. Only SuperOffer takes prices from
 * offerConversion; every other type asks the billing service. All subscriptions share one
 * CompositeDisposable, which detachView disposes.
 */
package offer;

import app.belvador.BelvaDorManager;
import app.errors.ErrorConsumer;
import app.puzzle.model.CoinPack;
import app.puzzle.model.Product;
import app.store.StoreOffer;
import offers2.OfferType;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.text.TextUtils;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.ProductDetails2;
import com.rentania.mpuzzle.android.billing.PurchaseInfo;
import com.rentania.mpuzzle.android.billing.PurchaseLocation;
import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.utils.Pair2;
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Drives the offer dialog for both the big offer (belvaDorInteractor) and conversion offers
 * (offerConversion), chosen by offerType. Each async result is observed on the main thread.
 */
public class OfferPresenterImpl extends BasePresenter<OfferView> implements OfferPresenter {
	private BraneDorManager offerConversion;
	private BelvaDorManager belvaDorInteractor;
	/**
	 * offerType picks the big-offer or conversion path; offer is the store offer whose id and
	 * in-app id are used.
	 */
	private OfferType offerType;
	private StoreOffer offerModel;
	private StoreOffer.OfferType offer;
	/**
	 * True from attachView and returnToFirstStep, and false after moveSecondStep; the timer text
	 * only updates while it is false.
	 */
	private boolean isSecondStep;
	private CompositeDisposable disposables = new CompositeDisposable();
	private BillingSystem billingService;
	/**
	 * Invoked when a SuperOffer has no usable prices at load time.
	 */
	private ConversionCallback onNoPrices;
	private final ShopRepository marketRepository;

	public OfferPresenterImpl(CoroutineScope coroutineScope,
							  BillingSystem billingService,
							  ShopRepository marketRepository,
							  BraneDorManager offerConversion,
							  BelvaDorManager belvaDorInteractor,
							  OfferType offerType,
							  StoreOffer.OfferType offer,
							  ConversionCallback onNoPrices)
	{
		super(coroutineScope);
		this.billingService = billingService;
		this.marketRepository = marketRepository;
		this.offerConversion = offerConversion;
		this.belvaDorInteractor = belvaDorInteractor;
		this.offerType = offerType;
		this.offer = offer;
		this.onNoPrices = onNoPrices;
	}

	@Override
	public void attachView(OfferView view) {
		super.attachView(view);

		// Only BelvaDor and SuperOffer types start an offer here; any other type goes straight on
		// to the dialog name and the timer.
		if (isBelvaDor()) {
			belvaDorInteractor.startBelvaDor();
		} else if (isSuperOffer()) {
			offerConversion.startOffer();
		}
		enableSecondStep();
		subscribeTimer();
	}

	@Override
	public void detachView() {
		super.detachView();
		// Once disposed, a CompositeDisposable disposes anything added later at once, so
		// subscriptions made after detach never run.
		disposables.dispose();

		// When a last-chance type name is set, the last offer's id is recorded as ignored if it is
		// above 0 (id 12 is stored as "12"), and the offer is finished.
		if (!TextUtils.isEmpty(offerConversion.getBraneDorLastChanceTypeName())) {
			StoreOffer.OfferType last = offerConversion.getLastOffer();
			if (last != null) {
				int id = last.getId();
				if (id > 0) {
					offerConversion.addSupperOfferIdsIgnored(String.valueOf(id));
				}
			}
			offerConversion.finishOfferFinally();
		}
	}

	@Override
	public void onStart() {
		if (isBelvaDor() && belvaDorInteractor.isTimeEnded()) {
			view.closeWindow();
		}
	}

	@Override
	public void loadOffer() {
		// Settings are read on the io scheduler and handled on the main thread. offerModel stays
		// null until onOfferSettingsLoaded runs, and the step and price methods that use it depend
		// on that.
		disposables.add(
			Single.create(this::fetchOfferSettings)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onOfferSettingsLoaded)
		);
	}

	@Override
	public void moveSecondStep() {
		// The time check reads offerConversion for every offer type, big offers included.
		boolean isTimeOver = offerConversion.getOfferRestSeconds() <= 0;
		view.showSecondStep(offerModel, isTimeOver);
		disableSecondStep();
	}

	@Override
	public void returnToFirstStep() {
		view.returnToFirstStep(offerModel);
		enableSecondStep();
	}

	@Override
	public void buyProducts(StoreOffer.OfferType offerType, PurchaseLocation purchaseLocation) {
		// For a big offer, getInAppId ignores the argument and buys the current big-offer in-app
		// id.
		billingService.purchaseItem(getInAppId(offerType), new PurchaseInfo(null, purchaseLocation, null));
	}

	private void enableSecondStep() {
		isSecondStep = true;
		updateDialogName();
	}

	private void disableSecondStep() {
		isSecondStep = false;
		updateDialogName();
	}


	private void loadProducts(List<String> productsIds) {
		// Products and the big-offer discount load as two independent Singles, so their callbacks
		// can arrive in either order.
		disposables.add(Single.create((SingleEmitter<List<Product>> emitter) -> fetchProductsFromMarket(productsIds, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onProductsFetched));
		if (isBelvaDor()) {
			disposables.add(Single.create(this::fetchBelvaDorSettings)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onBelvaDorDiscountLoaded));
		}
	}

	private void applyPrices(String price, String discountPrice) {
		offerModel.setPrice(price);
		offerModel.setDiscountPrice(discountPrice);
		// offerModel keeps the new prices even when no view is attached.
		if (isViewAttached()) {
			view.onPriceLoaded(offerModel);
		}
	}

	private void subscribeTimer() {
		Observable<Long> timerEvents = isBelvaDor() ?
				belvaDorInteractor.timerEventsPublisher() :
				offerConversion.getTimerPublisher();
		// No scheduler is set here, so ticks are handled on whatever thread the publisher emits
		// on.
		disposables.add(timerEvents.subscribe(this::onTimerTick));
	}

	private boolean tryApplyDiscountPrices(StoreOffer.OfferType offer) {
		// Returns false when conversion prices are not loaded yet or when either price for this
		// offer is null; the caller then waits for prices or closes.
		if (offerConversion.getOfferPrices().isEmpty()) {
			return false;
		}

		Pair2<String, String> prices = this.offerConversion.getOfferPriceWithDiscount(offer);
		if (prices.getFirst() == null || prices.getSecond() == null) {
			return false;
		}

		applyPrices(prices.getFirst(), prices.getSecond());
		return true;
	}

	private void updateDialogName() {
		String dialogName;

		if (isBelvaDor()) {
			// Example: a standard big offer gives "BelvaDor_1" while isSecondStep is true and
			// "BelvaDorConfirm_1" after it. For a conversion offer with id 5 and its time over,
			// the name is "Started_Offer_5_Confirm".
			String prefix = isSecondStep ? "_" : "Confirm_";
			dialogName = String.format("BelvaDor%s",prefix + (belvaDorInteractor.isStandard() ? 1 : 2));
		} else if (offerConversion.getOfferRestSeconds() <= 0) {
			dialogName = String.format("Started_Offer_%s%s", offer.getId(), "_Confirm");
		} else {
			dialogName = String.format("Started_Offer_%s", offer.getId());
		}

		if (isViewAttached()) {
			view.updateDialogName(dialogName);
		}
	}

	private void onBelvaDorDiscountLoaded(CoinPack coinPack) throws Exception {
		view.updateBelvaDorDiscount(coinPack.mDiscount);
	}

	private String getInAppId(StoreOffer.OfferType offer) {
		return isBelvaDor() ? belvaDorInteractor.getCurrentOfferInApp() : offer.getInApp();
	}

	private CoinPack getOfferSettings(StoreOffer.OfferType offer, OfferType offerType) {
		CoinPack cp;

		if (isBelvaDor()) {
			cp = belvaDorInteractor.getBelvaDorSettings();
		} else {
			cp = offerConversion.getOfferSettings(offer);
		}

		return cp;
	}

	private boolean isBelvaDor() {
		return offerType.isBelvaDor();
	}

	private boolean isSuperOffer() {
		return offerType.equals(OfferType.SuperOffer);
	}

	private void onTimerTick(Long cr) throws Exception {
		if (!isSecondStep) {
			view.updateTimer(cr);
		}
		// At zero or below, a big offer closes. A conversion offer switches to its _Confirm name
		// and shows the finished state, but only while isSecondStep is false.
		if (cr <= 0) {
			if (isBelvaDor()) {
				view.closeWindow();
			} else {
				if (!isSecondStep) {
					updateDialogName();
					view.showTimerFinished(offerModel);
				}
			}
		}
	}

	private void loadOfferPrices(StoreOffer.OfferType offer) {
		if (isSuperOffer()) {
			// No prices yet: the method subscribes to the prices-loaded event and calls onNoPrices
			// right away, before any prices arrive.
			if (!tryApplyDiscountPrices(offer)) {
				disposables.add(offerConversion.getPricesLoadedPublisher()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(prices -> onPricesLoaded(offer, prices)));
				onNoPrices.invoke();
			}
		} else {
			// A set, so equal ids are requested once. For a big offer, getInAppId ignores its
			// argument, so both ids match.
			Set<String> padIds = new HashSet<>();
			String productId = getInAppId(offer);
			padIds.add(productId);
			String discountId = getInAppId(StoreOffer.OfferType.getNonDiscountType(offer));
			padIds.add(discountId);

			disposables.add(billingService.requestProductsAsync(padIds)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(product -> onProductsPricesLoaded(productId, discountId, product),
							new ErrorConsumer((error) -> onPriceLoadError(error))));
		}
	}

	private void onPricesLoaded(StoreOffer.OfferType offer, Map<?, ?> prices) throws Exception {
		// An empty price map, or prices that are still unusable for this offer, both close the
		// dialog with an error.
		if (prices.isEmpty()) {
			view.closeWithError();
			return;
		}
		if (!tryApplyDiscountPrices(offer)) {
			view.closeWithError();
		}
	}

	private void onProductsPricesLoaded(String productId, String discountId, Map<String, ProductDetails2> product) throws Exception {
		ProductDetails2 productDetails = product.get(productId);
		ProductDetails2 discountDetails = product.get(discountId);
		if (productDetails != null && discountDetails != null) {
			// The non-discount product's price becomes the price, and the offer's own price
			// becomes the discount price: an offer at 2.99 with a non-discount product at 5.99
			// gives price 5.99 and discount 2.99. Nothing is applied if either product is missing.
			applyPrices(discountDetails.getPrice(), productDetails.getPrice());
		}
	}

	private void onPriceLoadError(Throwable error) {
		if (isViewAttached()) {
			view.closeWithError();
		}
	}

	private void fetchOfferSettings(SingleEmitter<CoinPack> settings) throws Exception {
		settings.onSuccess(getOfferSettings(offer, offerType));
	}

	private void onOfferSettingsLoaded(CoinPack settings) throws Exception {
		// offerModel must exist before loadProducts and loadOfferPrices, whose callbacks write
		// into it.
		offerModel = new StoreOffer(settings);
		loadProducts(settings.mProducts);
		loadOfferPrices(offer);
	}

	private void fetchBelvaDorSettings(SingleEmitter<CoinPack> settings) throws Exception {
		settings.onSuccess(belvaDorInteractor.getBelvaDorSettings());
	}

	private void fetchProductsFromMarket(List<String> productsIds, SingleEmitter<List<Product>> products) throws Exception {
		List<Product> result = new ArrayList<>();
		// Products the repository returns null for are skipped; the rest keep the order of
		// productsIds.
		for (String product : productsIds) {
			Product p = marketRepository.getProduct(product);
			if (p != null) {
				result.add(p);
			}
		}
		products.onSuccess(result);
	}

	private void onProductsFetched(List<Product> products) throws Exception {
		offerModel.setProducts(products);
		view.onProductsLoaded(offerModel);
	}
}
