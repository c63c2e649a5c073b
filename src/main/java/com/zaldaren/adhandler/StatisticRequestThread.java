/*
 * Sends one statistic as a single HTTP GET on whichever thread runs it. It builds the URL from the
 * manager's name, platform and version, a fixed lib value and a network name, and discards the
 * response. If the weak manager reference has been cleared by the time it runs, nothing is sent.
 */
package com.zaldaren.adhandler;

import android.util.Log;

import com.zaldaren.adhandler.obj.Adnetwork;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class StatisticRequestThread implements Runnable {

	final AdHandlerManager owner;
	private Adnetwork network = null;
	private String URL = null;
	private String type = null;
	/**
	 * A weak reference, so a queued statistic does not keep its manager alive.
	 */
	private WeakReference<AdHandlerManager> adManagerReference; 

	public StatisticRequestThread(AdHandlerManager owner,String URL, Adnetwork network, String type, AdHandlerManager admanager) {
		this.owner = owner;
		this.URL = URL;
		this.network = network;
		this.type = type;
		this.adManagerReference = new WeakReference<AdHandlerManager>(admanager);
	}

	@Override
	public void run() {
		if (network != null) {
			try {
				if (adManagerReference.get() != null) {
					AdHandlerManager admanager = adManagerReference.get();
					String name = admanager.getName();
					String platform = admanager.getPlatform();
					String version = admanager.getVersion();
					HttpClient httpClient = new DefaultHttpClient();
					
					String net_name;
					// Id 107 reports its fakeId in place of a name from the id lookup. An empty or
					// null fakeId sends "Error".
					if (network.id != 107) {
						net_name = Adnetwork.getNetworkNameByID(network.id);
					} else {
						if (network.fakeId != null
								&& network.fakeId.length() != 0) {
							net_name = network.fakeId;
						} else {
							net_name = "Error";
							Log.e(AdHandlerManager.class_tag,
									"Error network in Zaldaren adapter");
						}

					}
					
					// The arguments fill the template's placeholders in order, so the template
					// must have exactly this order of five %s.
					String cur_URL = String.format(URL, platform, name,
							version, "1.4.0", net_name);
					
					HttpGet httpGet = new HttpGet(cur_URL);			
					try {
						httpClient.execute(httpGet);
					} finally {
						// The connection manager is shut down even when execute throws. Only
						// ClientProtocolException and IOException are caught, and both are logged
						// at debug level.
						httpClient.getConnectionManager().shutdown();
					}
					
					Log.d(AdHandlerManager.class_tag, "Do request "+ type + " statistic URL " + cur_URL);
				}
			} catch (ClientProtocolException e) {
				Log.d(AdHandlerManager.class_tag, "ClientProtocolException "+e);
			} catch (IOException e) {
				Log.d(AdHandlerManager.class_tag, "IOException "+e);
			}
		}
	}
}
