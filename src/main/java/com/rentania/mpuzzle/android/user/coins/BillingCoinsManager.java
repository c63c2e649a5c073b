/*
 * Turns each completed coin purchase into a server verification request and handles the matching
 * verification event: it shows a credited popup, consumes the purchased pack and refreshes the top
 * bar. Requests are tracked by ticket, so only verifications this instance started are acted on.
 * onCreate must run before purchase callbacks or events arrive, and onDestroy unregisters both.
 */
package com.rentania.mpuzzle.android.user.coins;

import android.content.Context;

import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.builder.legacy.VerifyParamsBuilder;
import com.rentania.mpuzzle.android.api.events.CoinsVerifyEvent;
import com.rentania.mpuzzle.android.billing.BillingObserver;
import com.rentania.mpuzzle.android.billing.listeners.CoinsBillingListener;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

public class BillingCoinsManager implements CoinsBillingListener {
	private Client mClient;
	/**
	 * Tickets of verify requests that have been sent but not yet answered.
	 */
	private Set<RequestTicket> mTicketSet = new HashSet<RequestTicket>();
	private NavigationListener mNavigation;
	private BillingObserver mBillingObserver;

	public BillingCoinsManager(Context context, NavigationListener navigation, BillingObserver billingObserver) {
		mClient = Client.getInstance(context);
		mNavigation = navigation;
		mBillingObserver = billingObserver;
	}

	public void onCreate() {
		mBillingObserver.registerCoinsListener(this);
		mClient.register(this);
	}

	public void onDestroy() {
		mBillingObserver.unregisterCoinsListener(this);
		mClient.unregister(this);
	}


	@Override
	public void onBillingPurchaseCoinsComplete(String productId, String data, String signature) {
		VerifyParamsBuilder builder = new VerifyParamsBuilder()
				.addProdCode(productId)
				.addReceipt(data)
				.addSignature(signature);
		// The ticket is kept so that handleCoinsVerify can recognise the reply.
		RequestTicket ticket = mClient.executeRequest(Client.RequestType.COINS_VERIFY, builder.build()).getTicket();
		mTicketSet.add(ticket);
	}

	@Subscribe
	public void handleCoinsVerify(CoinsVerifyEvent event) {
		RequestTicket ticket = event.getTicket();
		// Events whose ticket is not in the set are ignored, and removing the ticket makes a
		// repeated event for it do nothing.
		if(mTicketSet.contains(ticket)) {
			mTicketSet.remove(ticket);

			int coins = event.getCoinsAdded();
			// A zero credit shows no popup, but the pack is still consumed below.
			if(coins != 0) {
				mNavigation.showCreditedPopup(coins, 0);
			}

			String json = event.getData();
			mBillingObserver.getBillingSystem().consumeCoinsPack(json);

			TopBarFragment.update();
		}
	}
}
