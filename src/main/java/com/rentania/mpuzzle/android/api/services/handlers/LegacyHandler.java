/*
 * Sends legacy-API requests and applies their responses to the app's managers, turning each result
 * into a list of events for the caller. getCallRequest wraps the ticket and parameter maps in a
 * CallRequest, fills in parameters for a few request types, and lets LegacyService return the
 * request to run. handleCall later receives that same request with its parsed response: a null
 * response becomes an ErrorEvent, failed BaseResponses go to processLegacyError, responses of
 * other types get a short switch, and successful ones update singletons such as CoinsManager,
 * EnergyManager, SubscribeManager and DBPackageInfo. handleCall is synchronized, so the
 * read-then-write steps on those singletons from two responses never interleave within this
 * handler.
 */
package com.rentania.mpuzzle.android.api.services.handlers;

import android.annotation.SuppressLint;
import android.content.Context;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.BuySubscribeParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.CoinsSyncParamBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.so.UploadParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestFactory;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.BriefProductsEvent;
import com.rentania.mpuzzle.android.api.events.CoinsSyncEvent;
import com.rentania.mpuzzle.android.api.events.CoinsVerifyEvent;
import com.rentania.mpuzzle.android.api.events.CountryCodeEvent;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.InstalledProductIdListEvent;
import com.rentania.mpuzzle.android.api.events.ListenerEvent;
import com.rentania.mpuzzle.android.api.events.NeedRequestEvent;
import com.rentania.mpuzzle.android.api.events.NeedUpdateSubscribeEvent;
import com.rentania.mpuzzle.android.api.events.PackForCoinsEvent;
import com.rentania.mpuzzle.android.api.events.PictureWasUnlockEvent;
import com.rentania.mpuzzle.android.api.events.RefundEvent;
import com.rentania.mpuzzle.android.api.events.RewardEvent;
import com.rentania.mpuzzle.android.api.events.SubscribeEvent;
import com.rentania.mpuzzle.android.api.events.UploadImageEvent;
import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.CountryIpResponse;
import com.rentania.mpuzzle.android.api.model.legacy.ErrorModel;
import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.api.model.legacy.RewardListResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.CoinsSync;
import com.rentania.mpuzzle.android.api.model.legacy.coins.CoinsSyncResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.CoinsVerify;
import com.rentania.mpuzzle.android.api.model.legacy.coins.CoinsVerifyResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.SamsungPayCoinsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.SpendCoinsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.energy.EnergyBuySyncResponse;
import com.rentania.mpuzzle.android.api.model.legacy.energy.EnergySyncResponse;
import com.rentania.mpuzzle.android.api.model.legacy.refunds.RefundResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.BriefProduct;
import com.rentania.mpuzzle.android.api.model.legacy.shop.BriefProductsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.GetURLAfterVerifyResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.InstalledProductIdListResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.PackForCoinsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.UserSubscriptionResponse;
import com.rentania.mpuzzle.android.api.model.legacy.upload.SoUploadResponse;
import com.rentania.mpuzzle.android.api.model.legacy.upload.UploadImageResponse;
import com.rentania.mpuzzle.android.api.model.legacy.user.UserExpResponse;
import com.rentania.mpuzzle.android.api.model.legacy.user.UserStatsResponse;
import com.rentania.mpuzzle.android.api.services.LegacyService;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.market.downloader.MaskDownloader;
import com.rentania.mpuzzle.android.market.downloader.PackagePurchaseProvider;
import com.rentania.mpuzzle.android.puzzle.MaskInfo;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.database.extraInfo.ExtraAskInfo;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventSubscribePackWasPurchased;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

public class LegacyHandler extends CallHandler {
	/**
	 * Message for the ErrorEvent sent with code 0 when handleCall gets no response object.
	 */
	private static final String ERROR_MESSAGE = "Response is null";
	/**
	 * Created once in the constructor and reused by downloadPack for every pack bought with coins.
	 */
	private PackagePurchaseProvider mPackPurchaseProvider;

	private LegacyService mService;

	public LegacyHandler(LegacyService service) {
		mService = service;
		mPackPurchaseProvider = new PackagePurchaseProvider();
	}

	/**
	 * Request types not listed in the switch come back as the CallRequest built from the
	 * arguments, unchanged and not passed to the service.
	 */
	@Override
	public CallRequest getCallRequest(RequestTicket ticket,
											RequestType type,
											HashMap<String, Object> getParams,
											HashMap<String, Object> postParams,
											HashMap<String, Object> customParams) {
		CallRequest retVal = new CallRequest(ticket,
				type,
				getParams,
				postParams,
				customParams);

		switch (type) {
			case GET_MASKS:
				// Replaces any caller-supplied get parameters with the builder's set before the
				// service prepares the mask request.
				retVal.getParams = new LegacyParamsBuilder().getGetParams();
				retVal = mService.getMasks(retVal);
				break;
			case UPLOAD_IMAGE_TO_SO:
				retVal = mService.uploadPuzzle(retVal);
				break;
			case ASSEMBLED_PUZZLES_GET:
				retVal = mService.loadAssembledPuzzles(retVal);
				break;
			case ASSEMBLED_PUZZLES_ADD:
				retVal = mService.assembledPuzzlesAdd(retVal);
				break;
			case GET_REWARDS:
				retVal = mService.getRewards(retVal);
				break;
			case SET_REWARDS_CLOSED:
				// The ids to close travel in customParams under "extra" and must be a String, or
				// the cast throws; they are then copied into the get parameters as "ids".
				String ids = (String) retVal.customParams.get("extra");
				retVal.getParams.put("ids", ids);
				retVal = mService.setRewardsClosed(retVal);
				break;
			case EXP_ADD_SYNC:
				retVal = mService.addExp(retVal);
				break;
			case EXP_GET:
				retVal = mService.getExp(retVal);
				break;
			case ENERGY_SYNC:
				retVal = mService.energySync(retVal);
				break;
			case ENERGY_ADD:
				retVal = mService.energyAdd(retVal);
				break;
			case ENERGY_SET:
				retVal = mService.energySet(retVal);
				break;
			case ENERGY_BUY_IN_COINS:
				retVal = mService.energyBuyInCoins(retVal);
				break;
			case COINS_SYNC:
				// Pending coin operations are read from CoinsManager as JSON at send time, and
				// both get and post parameters are replaced by the builder's, so caller-supplied
				// maps are discarded for this type.
				CoinsManager coinsManager = CoinsManager.getInstance();
				CoinsSyncParamBuilder coinsSyncParamBuilder = new CoinsSyncParamBuilder()
						.addData(coinsManager.getOperationSetJson());
				retVal.getParams = coinsSyncParamBuilder.getGetParams();
				retVal.postParams = coinsSyncParamBuilder.getPostParams();
				retVal = mService.coinsSync(retVal);
				break;
			case COINS_VERIFY:
				retVal = mService.coinsVerify(retVal);
				break;
			case PACK_FOR_COINS:
				retVal = mService.packForCoins(retVal);
				break;
			case COINS_SPEND:
				retVal = mService.coinsSpend(retVal);
				break;
			case GET_INSTALLED_PRODUCTS:
				retVal = mService.getInstalledProducts(retVal);
				break;
			case ADD_INSTALLED_PRODUCTS:
				retVal = mService.addInstalledProducts(retVal);
				break;
			case GET_SUBSCRIPTION:
				retVal = mService.getSubscription(retVal);
				break;
			case UPDATE_SUBSCRIPTION:
				retVal = mService.updateSubscription(retVal);
				break;
			case REMOVE_INSTALLED_PRODUCTS:
				retVal = mService.removeInstalledProducts(retVal);
				break;
			case GET_BRIEF_PRODUCTS:
				retVal = mService.getBriefProducts(retVal);
				break;
			case GET_COUNTRY:
				retVal = mService.getCountry(retVal);
				break;
			case UPLOAD_IMAGE_TO_FACEBOOK:
				retVal = mService.uploadImage(retVal);
				break;
			case PACKAGE_VERIFY_AND_GET_URL:
				retVal = mService.verifyGetUrl(retVal);
				break;
			case PURCHASE_VERIFIER:
				retVal = mService.verify(retVal);
				break;
			case SAMSUNG_PAY_BONUS:
				retVal = mService.getSamsungPayBonus(retVal);
				break;
			case PURCHASE_SET:
				retVal = mService.purchaseSet(retVal);
				break;
			case GET_REFUNDS:
				retVal = mService.getRefunds(retVal);
				break;
			case SET_REFUNDS_CLOSED:
				retVal = mService.setRefundsClosed(retVal);
				break;
			case SEND_IDFA:
				retVal = mService.setIDFA(retVal);
				break;
		}
		return retVal;
	}

	/**
	 * Returns an empty list when a request type has no case below or its response yields nothing
	 * to report; callers act on events, while manager updates happen here as side effects.
	 */
	@Override
	public synchronized <T> List<BaseEvent> handleCall(CallRequest request, @Nullable T response) {
		List<BaseEvent> events = new ArrayList<>();
		RequestType requestType = request.requestType;
		RequestTicket requestTicket = request.ticket;
		Context context = ResUtils.getInstance().getAppContext();
		// A missing response is reported as an ErrorEvent with code 0 and ERROR_MESSAGE, and
		// nothing else is processed.
		if (response == null) {
			events.add(new ErrorEvent(requestTicket, requestType, 0, ERROR_MESSAGE));
			return events;
		}

		if (response instanceof BaseResponse) {
			BaseResponse baseLegacyResponse = (BaseResponse) response;
			// CoinsVerifyResponse is let through even on failure because its COINS_VERIFY case
			// treats error code 7 differently from other errors.
			if (!baseLegacyResponse.isSuccess() && !(response instanceof CoinsVerifyResponse)) {
				processLegacyError(request, baseLegacyResponse, events);
				return events;
			}

		} else {
			// Responses that are not BaseResponse skip the success check; only the three types
			// below produce events here, any other type returns an empty list.
			switch (requestType) {
				case PACKAGE_VERIFY_AND_GET_URL:
					GetURLAfterVerifyResponse gvurlResponse = (GetURLAfterVerifyResponse) response;
					String errorcode = gvurlResponse.getErrorCode();

					// Error code "41" asks the caller to update the subscription, "2" logs the
					// client out and emits no event, and any other code hands the raw response to
					// a listener.
					switch (errorcode) {
						case "41":
							events.add(new NeedUpdateSubscribeEvent(requestTicket));
							break;
						case "2":
							Client.getInstance().logout();
							break;
						default:
							events.add(new ListenerEvent(request.ticket, response));
							break;
					}
					break;
				case PURCHASE_VERIFIER:
				case PURCHASE_SET:
					events.add(new ListenerEvent(request.ticket, response));
					break;
			}
			return events;
		}


		// From here the response is a successful BaseResponse, or a CoinsVerifyResponse of either
		// outcome.
		switch (requestType) {
			case GET_MASKS:
				MasksResponse masksModel = (MasksResponse) response;
				// Masks are saved first and then read back from the database, and each mask
				// returned by getPuzzleMasks(false) is queued for download.
				DBPackageInfo.getInstance()
						.savePuzzleMasks(masksModel.getMasks());
				List<MaskInfo> masks = DBPackageInfo.getInstance().getPuzzleMasks(false);
				for (MaskInfo mask : masks) {
					MaskDownloader.enqueue(mask);
				}
				break;
			case UPLOAD_IMAGE_TO_SO:
				SoUploadResponse uploadModel = (SoUploadResponse) response;
				if (uploadModel != null) {
					if (uploadModel.isSuccess()) {
						// On success a two-step share is built: a start command is serialized from
						// the request's custom parameters, then a finish request carrying it is
						// emitted as a NeedRequestEvent for the caller to run.
						CommandType type = CommandType.requestToCommand(RequestType.SO_SHARE_PUZZLE_START);
						// Works on a copy so that removing the image path and coordinates leaves
						// request.customParams intact for the finish request.
						HashMap<String, Object> resultParams = new HashMap<>(request.customParams);
						resultParams.remove(UploadParamsBuilder.IMAGE_PATH);
						resultParams.remove(UploadParamsBuilder.LATITUDE);
						resultParams.remove(UploadParamsBuilder.LONGITUDE);
						resultParams.put("identifier", uploadModel.mIdentifier);
						SoUserInfo userInfo = new SoUserInfo();
						Profile profile = Profile.getCurrentProfile();
						userInfo.mName = profile.getName();
						userInfo.mCountry = Locale.getDefault().getCountry();
						// Coordinates are added only when both keys exist, and the stored values
						// must be Floats for these casts to succeed.
						if(request.customParams.containsKey(UploadParamsBuilder.LATITUDE)
								&& request.customParams.containsKey(UploadParamsBuilder.LONGITUDE)){
							float lat = (float) request.customParams.get(UploadParamsBuilder.LATITUDE);
							float lon = (float) request.customParams.get(UploadParamsBuilder.LONGITUDE);
							userInfo.latitude = lat;
							userInfo.longitude = lon;
						}
						resultParams.put("userinfo", userInfo);

						String commandString = RequestFactory.createBaseRequest(type, resultParams);
						// The serialized start command is stored in the original custom
						// parameters, which the finish request shares.
						request.customParams.put("CommandString", commandString);
						CallRequest finishRequest = new CallRequest(request.ticket, RequestType.SO_SHARE_PUZZLE_FINISH, request.getParams, request.postParams, request.customParams);
						events.add(new NeedRequestEvent(requestTicket, finishRequest));
					} else {
						// The server's own error code and message are forwarded instead of the
						// generic null-response error.
						ErrorModel error = uploadModel.getError();
						int code = error.getCode();
						String message = error.getMessage();
						events.add(new ErrorEvent(requestTicket, requestType, code, message));
					}
				}
				break;
			case ASSEMBLED_PUZZLES_GET:
				UserStatsResponse userStatsModel = (UserStatsResponse) response;
				if (userStatsModel != null) {
					// Server stats are saved under the product code that was sent in the request's
					// get parameters.
					String productCode = (String) request.getParams.get("product_code");
					StatsManager.getInstance().saveServerStats(userStatsModel.getUserStats(), productCode);
				}
				break;
			case ASSEMBLED_PUZZLES_ADD:
				UserStatsResponse addModel = (UserStatsResponse) response;
				if (addModel != null) {
					// Once the server has accepted the added puzzles, the locally stored stats are
					// cleared.
					StatsManager.getInstance().clearStatsPrefs();
				}
				break;
			case GET_REWARDS:
				RewardListResponse rewardsResponse = (RewardListResponse) response;
				if (rewardsResponse != null) {
					List<RewardListResponse.Reward> rewardsList = rewardsResponse.getRewards();
					events.add(new RewardEvent(requestTicket, rewardsList));
				}
				break;
			case EXP_ADD_SYNC:
				UserExpResponse userExpModel = (UserExpResponse) response;
				if (userExpModel != null) {
					// Both experience cases hand the server stats to LevelManager; add passes true
					// and get passes false.
					LevelManager.getInstance().syncFinished(userExpModel.getUserStats(), true);
				}
				break;
			case EXP_GET:
				UserExpResponse getExpModel = (UserExpResponse) response;
				if (getExpModel != null) {
					LevelManager.getInstance().syncFinished(getExpModel.getUserStats(), false);
				}
				break;
			case ENERGY_SYNC:
				EnergySyncResponse energySyncModel = (EnergySyncResponse) response;
				if (energySyncModel != null) {
					// ENERGY_SYNC passes false, while ENERGY_ADD and ENERGY_SET below pass true to
					// the same syncFinished call.
					EnergyManager.getInstance(context).syncFinished(energySyncModel, false);
				}
				break;
			case ENERGY_ADD:
				EnergySyncResponse energyAddModel = (EnergySyncResponse) response;
				if (energyAddModel != null) {
					EnergyManager.getInstance(context).syncFinished(energyAddModel, true);
				}
				break;
			case ENERGY_SET:
				EnergySyncResponse energySetModel = (EnergySyncResponse) response;
				if (energySetModel != null) {
					EnergyManager.getInstance(context).syncFinished(energySetModel, true);
				}
				break;
			case ENERGY_BUY_IN_COINS: {
				// The balance is read before the server value overwrites it so the analytics delta
				// can be computed; for example 120 before and 100 after reports -20 with a
				// resulting balance of 100.
				int beforeCoins = CoinsManager.getInstance().getCoinsCount();
				EnergyBuySyncResponse energyBuyModel = (EnergyBuySyncResponse) response;
				if (energyBuyModel != null) {
					int coinCount = energyBuyModel.getCoinCount();
					CoinsManager.getInstance().setServerCoins(coinCount, true);
					EnergyManager.getInstance(context).syncFinished(energyBuyModel, false);
					EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("Energy", coinCount - beforeCoins, null, coinCount);
				}
				break;
			}
			case COINS_SYNC:
				CoinsSyncResponse coinsSyncModel = (CoinsSyncResponse) response;
				if (coinsSyncModel != null) {
					CoinsSync data = coinsSyncModel.getData();
					int coinCount = data.getCoinCount();
					int dayLimit = data.getDayLimit();
					// The server's coin count replaces the local one, and a CoinsSyncEvent carries
					// the new total to listeners.
					CoinsManager.getInstance().setServerCoins(coinCount, false);
					events.add(new CoinsSyncEvent(requestTicket, coinCount));
				}
				break;
			case COINS_VERIFY: {
				CoinsVerifyResponse coinsVerifyModel = (CoinsVerifyResponse) response;
				// The receipt sent with the request in customParams "extra" is echoed back in the
				// CoinsVerifyEvent so the caller can match it.
				final String receipt = (String) request.customParams.get("extra");

				if (coinsVerifyModel != null) {
					if (coinsVerifyModel.isSuccess()) {
						CoinsVerify data = coinsVerifyModel.getData();
						int coinCount = data.getCoinsCount();
						// On success the server total is applied and two events follow: a balance
						// sync and a verify event with the number of coins added.
						CoinsManager.getInstance().setServerCoins(coinCount);
						events.add(new CoinsSyncEvent(requestTicket, coinCount));
						final int mCoinsAdd = data.getCoinsAdded();
						events.add(new CoinsVerifyEvent(requestTicket, receipt, mCoinsAdd));
					} else {
						ErrorModel errorModel = coinsVerifyModel.getError();
						// Error code 7 is reported as a verification that added 0 coins rather
						// than as an error; every other code goes through the shared error
						// processing.
						if (errorModel.getCode() == 7) {
							events.add(new CoinsVerifyEvent(requestTicket, receipt, 0));
						} else {
							processLegacyError(request, coinsVerifyModel, events);
						}
					}
				}
			}
			break;
			case PACK_FOR_COINS:
				PackForCoinsResponse packForCoinsModel = (PackForCoinsResponse) response;
				if (packForCoinsModel != null) {
					// Buying a pack with coins updates the balance, starts the pack download, and
					// tells listeners the pack URL, product code and restore flag, which is null
					// when "restore" was not supplied.
					int coinCount = packForCoinsModel.getCoinsCount();
					CoinsManager.getInstance().setServerCoins(coinCount);
					events.add(new CoinsSyncEvent(requestTicket, coinCount));
					String endUrl = packForCoinsModel.getUrl();
					String productCode = (String) request.getParams.get("product_code");
					downloadPack(productCode);
					Boolean restore = (Boolean) request.customParams.get("restore");
					events.add(new PackForCoinsEvent(requestTicket, endUrl, productCode, restore));
					// The top bar is redrawn so the new coin balance shows.
					TopBarView.update(true);
				}
				break;
			case COINS_SPEND: {
				SpendCoinsResponse spendCoinsModel = (SpendCoinsResponse) response;
				final String productCode = (String) request.customParams.get("extra");
				if (spendCoinsModel != null) {
					// The balance is captured before setServerCoins so the analytics delta is the
					// server change, e.g. 50 before and 30 after reports -20.
					int beforeCoins = CoinsManager.getInstance().getCoinsCount();
					int coinCount = spendCoinsModel.getCoinCount();
					CoinsManager.getInstance().setServerCoins(coinCount);
					events.add(new CoinsSyncEvent(requestTicket, coinCount));
					// Only a "buy_extra_image" spend unlocks a picture; the product code in
					// "extra" is parsed as the image id, so it must be a numeric string, and the
					// pack code and extra data come from "packId" and "imageId".
					if (request.getParams.get("type").equals("buy_extra_image")) {
						long imageId = Long.valueOf(productCode);
						String extraData = (String) request.customParams.get("imageId");
						String packageCode = (String) request.customParams.get("packId");
						EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("ExtraPuzzle", coinCount - beforeCoins, packageCode, CoinsManager.getInstance().getCoinsCount());
						DBPackageInfo.getInstance().unlock(imageId, packageCode, extraData, new ExtraAskInfo(2));
						events.add(new PictureWasUnlockEvent(requestTicket, imageId));
					}
					// The top bar is refreshed for every spend type, not just image purchases.
					TopBarView.update(true);
				}
			}
			break;
			case GET_INSTALLED_PRODUCTS:
				InstalledProductIdListResponse getModel = (InstalledProductIdListResponse) response;
				if (getModel != null) {
					List<String> packList = getModel.getProductIdList();
					events.add(new InstalledProductIdListEvent(requestTicket, packList));
				}
				break;
			case ADD_INSTALLED_PRODUCTS:
			case REMOVE_INSTALLED_PRODUCTS:
				// Adding and removing installed products emit no event of their own; the response
				// is passed to processLegacyError, the same routine used for failures above.
				InstalledProductIdListResponse addModel1 = (InstalledProductIdListResponse) response;
				if (addModel1 != null) {
					processLegacyError(request, addModel1, events);
				}
				break;
			case GET_SUBSCRIPTION:
			case UPDATE_SUBSCRIPTION:
				boolean showCongratsPopup = false;
				UserSubscriptionResponse addModel2 = (UserSubscriptionResponse) response;
				SubscribeManager subscribeManager = SubscribeManager.getInstance();
				// The old state is read before it is overwritten so an inactive-to-active change
				// can be detected.
				final boolean subscribeActiveBeforeUpdate = subscribeManager.isSubscribeActive();
				subscribeManager.setSubscribeActive(addModel2.isSubscription());
				subscribeManager.setSubscribeTime(addModel2.getSubscribeEndingTime());
				// The congrats popup is shown only after an UPDATE_SUBSCRIPTION that turns the
				// subscription on and whose request marked SUBSCRIBE_WAS_PURCHASED as true; that
				// value must be a Boolean for the cast.
				if(!subscribeActiveBeforeUpdate
						&& addModel2.isSubscription()
						&& requestType == RequestType.UPDATE_SUBSCRIPTION
						&& request.customParams.containsKey(BuySubscribeParamsBuilder.SUBSCRIBE_WAS_PURCHASED)
						&& (boolean)request.customParams.get(BuySubscribeParamsBuilder.SUBSCRIBE_WAS_PURCHASED)){
					showCongratsPopup = true;
				}
				// The manager is updated either way, but a SubscribeEvent is emitted only while a
				// subscription is active.
				if (addModel2.isSubscription()){
					final SubscribeEvent subscribeEvent = new SubscribeEvent(request.ticket, addModel2.getSubscribeEndingTime());
					subscribeEvent.setShowCongratsPopup(showCongratsPopup);
					events.add(subscribeEvent);
				}
				break;
			case GET_BRIEF_PRODUCTS:
				BriefProductsResponse briefModel = (BriefProductsResponse) response;
				if (briefModel != null) {
					List<BriefProduct> productList = briefModel.getBriefProducts();
					events.add(new BriefProductsEvent(requestTicket, productList));
				}
				break;
			case GET_COUNTRY:
				CountryIpResponse countryIpModel = (CountryIpResponse) response;
				if (countryIpModel != null) {
					// The country code resolved by the server is passed on in a CountryCodeEvent.
					final String countryCode = countryIpModel.getData().getCountryCode();
					events.add(new CountryCodeEvent(requestTicket, countryCode));
				}
				break;
			case UPLOAD_IMAGE_TO_FACEBOOK:
				UploadImageResponse imageModel = (UploadImageResponse) response;
				if (imageModel != null) {
					final String imageUrl = imageModel.getURL();
					events.add(new UploadImageEvent(requestTicket, imageUrl));
				}
				break;
			case SAMSUNG_PAY_BONUS:
				SamsungPayCoinsResponse samsungPayModel = (SamsungPayCoinsResponse) response;
				if (samsungPayModel != null) {
					// The bonus response is handed unchanged to the request's listener.
					events.add(new ListenerEvent(requestTicket, samsungPayModel));
				}
				break;
			case GET_REFUNDS:
				RefundResponse refundResponse = ((RefundResponse) response);
				// The refunds list from the response is passed on in a RefundEvent.
				events.add(new RefundEvent(request.ticket, refundResponse.refunds));
				break;
			case SET_REFUNDS_CLOSED:
				if (response != null
						&& ((BaseResponse) response).isSuccess()) {
					// After the server confirms the refunds were closed, the locally stored list
					// of performed refunds is replaced by an empty one.
					AppSettings.getInstance().setRefundPerformedList(new ArrayList<>());
				}
				break;
			case SEND_IDFA:
				// Reaching this case means the send succeeded, so the IDFA is marked as sent in
				// AppSettings.
				AppSettings.getInstance().setIdfaSended();
				break;
		}
		return events;
	}

	/**
	 * Subscribes to the purchase result for the product and, only when it reports
	 * SUBSCRIBE_PACK_WAS_UNLOCKED, posts EventSubscribePackWasPurchased on the app event bus;
	 * other results are ignored, and the returned subscription is not kept, hence the lint
	 * suppression.
	 */
	@SuppressLint("CheckResult")
	private void downloadPack(String productCode) {
		mPackPurchaseProvider.providePackPurchase(productCode)
				.subscribe(purchaseResult -> {
					switch (purchaseResult) {
						case SUBSCRIBE_PACK_WAS_UNLOCKED:
							AppEventBus.getInstance().post(new EventSubscribePackWasPurchased(productCode));
							break;
					}
				});
	}

}
