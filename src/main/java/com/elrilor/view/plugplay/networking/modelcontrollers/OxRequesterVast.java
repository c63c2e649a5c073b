package com.elrilor.view.plugplay.networking.modelcontrollers;

import android.content.Context;
import android.os.AsyncTask;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.listeners.PlayServicesListener;
import com.elrilor.view.plugplay.models.AdConfiguration;
import com.elrilor.view.plugplay.networking.BaseNetworkTask;
import com.elrilor.view.plugplay.networking.ResponseHandler;
import com.elrilor.view.plugplay.networking.parameters.AdRequestInput;
import com.elrilor.view.plugplay.networking.parameters.AppInfoParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.BasicParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.DeviceInfoParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.GeoLocationParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.NetworkParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.ParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.UserParameters;
import com.elrilor.view.plugplay.networking.urlBuilder.OpenXACJPathBuilder;
import com.elrilor.view.plugplay.networking.urlBuilder.URLBuilder;
import com.elrilor.view.plugplay.networking.urlBuilder.URLComponents;
import com.elrilor.view.plugplay.sdk.OXMManagersResolver;
import com.elrilor.view.plugplay.sdk.OXSettings;
import com.elrilor.view.plugplay.sdk.deviceData.listeners.DeviceInfoListener;
import com.elrilor.view.plugplay.sdk.deviceData.listeners.NetworkListener;
import com.elrilor.view.plugplay.utils.logger.OXLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Responsible for building up an VAST url
 * and requesting it.
 */

public class OxRequesterVast {

    private static String TAG = "OxRequesterVast";

    private URLBuilder urlBuilder;
    private URLComponents jsonURLComponents;
    private BaseNetworkTask networkTask;
    private AdConfiguration adConfiguration;
    private Context context;
    private ResponseHandler responseCallBack;


    /**
     * Uses the same builders as the ACJ requester but in a different list order, which is the
     * order handed to URLBuilder. Nothing is requested until getAdsVastStyle is called.
     */
    public OxRequesterVast(Context context, AdConfiguration adConfiguration, AdRequestInput jsonInput) {
        this.adConfiguration = adConfiguration;

        ArrayList<ParameterBuilder> parameterBuilders = new ArrayList<ParameterBuilder>();
        parameterBuilders.add(new BasicParameterBuilder(this.adConfiguration));
        parameterBuilders.add(new AppInfoParameterBuilder());
        parameterBuilders.add(new DeviceInfoParameterBuilder());
        parameterBuilders.add(new GeoLocationParameterBuilder());
        parameterBuilders.add(new NetworkParameterBuilder());
        urlBuilder = new URLBuilder(new OpenXACJPathBuilder(), parameterBuilders, jsonInput);
        this.context = context;
    }

    /**
     * The callback is stored first because every error path reports through it, so it must be
     * non-null here. Only vastURL is required; domain and auid are not checked.
     */
    public void getAdsVastStyle(ResponseHandler responseCallBack) {
        this.responseCallBack = responseCallBack;

        //A VAST url is required to build the request.
        if (adConfiguration.vastURL == null) {
            // Time taken is 0 because no request was made.
            this.responseCallBack.onError("No vastUrl Specified", 0);
            return;
        }


        if (context != null) {
            // Building and sending continue in AdIdInitListener once the advertising ID init
            // reports back.
            OXSettings.initAdId(context, new AdIdInitListener(this));
        } else {
            OXLog.warn(TAG,"Context is null");
            AdException error = new AdException("Initialization failed","Context is null. Can't continue with adRequest");
            this.responseCallBack.onErrorWithException(error, 0);
        }

    }

    /**
     * Sends off the network request to the broadcast host and runs a callback on
     * the {@link ResponseListener} when the network request completes or fails
     * @param urlComponents construct url for request.
     */
    private void postVideoRequest(URLComponents urlComponents) {
        // Kept in a field so destroy() can cancel it. Each call replaces it, so only the latest
        // task can be cancelled.
        networkTask = new BaseNetworkTask(new ResponseListener(this));
        BaseNetworkTask.GetUrlParams params = new BaseNetworkTask.GetUrlParams();
        params.url = urlComponents.baseUrl;
        params.queryParams = urlComponents.getQueryArgString();
        params.requestType = "POST";
        params.userAgent = OXSettings.userAgent;
        params.name = "videopostrequest";
        // This is called without a version check, so this path needs API 11 or later, where
        // executeOnExecutor exists. The pool lets the request run alongside other AsyncTasks
        // instead of queueing on the serial default.
        networkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public void destroy() {
        if (networkTask != null) {
            // Passing true allows a running request to be interrupted. Nothing happens if no
            // request has been sent yet.
            networkTask.cancel(true);
        }
    }

    /**
     * Advertising ID initialization callback class
     */
    static class AdIdInitListener implements PlayServicesListener {

        //Use WeakReference to try to address GC leak warning
        private WeakReference<OxRequesterVast> mWeakOxRequesterVast;

        /**
         * Holds the requester weakly so a pending init does not keep it alive. If the requester
         * has been collected, the result is dropped and the caller's callback never fires.
         */
        AdIdInitListener(OxRequesterVast oxRequesterVast) {
            mWeakOxRequesterVast = new WeakReference<OxRequesterVast>(oxRequesterVast);
        }

        @Override
        public void adIdFetchCompletion() {
            final OxRequesterVast   oxRequesterVast = mWeakOxRequesterVast.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterVast == null) {
                OXLog.warn(TAG,"OxRequesterVast is null");
                return;
            }
            String vastURL = oxRequesterVast.adConfiguration.vastURL;
            // The URL is built from vastURL before the permission and connectivity checks and is
            // stored on the requester even if those checks fail.
            oxRequesterVast.jsonURLComponents = oxRequesterVast.urlBuilder.buildVastUrlWithArgs(vastURL);

            //Checking network connectivity before we execute network request.
            NetworkListener networkManager = OXMManagersResolver.getInstance().getNetworkManager();
            DeviceInfoListener deviceManager = OXMManagersResolver.getInstance().getDeviceManager();

            // A device manager that is not initialized counts as a missing INTERNET permission.
            if(deviceManager == null || !deviceManager.isPermissionGranted(android.Manifest.permission.INTERNET))
            {
                OXLog.warn(TAG,"Either OpenX DeviceManager is not initialized or android.permission.INTERNET is not specified. Please check");
                AdException error = new AdException("Initialization failed","Internet permission not granted");
                oxRequesterVast.responseCallBack.onErrorWithException(error, 0);
                return;
            }

            // A network manager that is not initialized counts as offline, so no request is sent
            // without one.
            if(networkManager != null &&
                    networkManager.getConnectionType() != UserParameters.OXMConnectionType.OFFLINE)
            {
                oxRequesterVast.postVideoRequest(oxRequesterVast.jsonURLComponents);
            }
            else
            {
                OXLog.warn(TAG,"Either OpenX networkManager is not initialized or Device is offline. Please check the internet connection");
                AdException error = new AdException("Initialization failed","No internet connection detected");
                oxRequesterVast.responseCallBack.onErrorWithException(error, 0);
            }
        }

        @Override
        public void adIdFetchFailure() {
            final OxRequesterVast   oxRequesterVast = mWeakOxRequesterVast.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterVast == null) {
                OXLog.warn(TAG,"OxRequesterVast is null");
                return;
            }
            AdException error = new AdException("Initialization failed","Failed to fetch advertisement ID");
            oxRequesterVast.responseCallBack.onErrorWithException(error, 0);
        }

    }

    /**
     * Forwards network task results to the requester's callback. It is held weakly, so results for
     * a collected requester are dropped.
     */
    static class ResponseListener implements ResponseHandler {

        //Use WeakReference to try to address GC leak warning
        private WeakReference<OxRequesterVast> mWeakOxRequestVast;

        ResponseListener(OxRequesterVast oxRequesterVast) {
            mWeakOxRequestVast = new WeakReference<OxRequesterVast>(oxRequesterVast);
        }

        @Override
        public void onResponse(BaseNetworkTask.GetUrlResult getUrlResult) {
            final OxRequesterVast   oxRequesterVast = mWeakOxRequestVast.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterVast == null) {
                OXLog.warn(TAG,"oxRequesterVast is null");
                return;
            }

            // A null callback is tolerated here, and the result is dropped.
            if(oxRequesterVast.responseCallBack != null) {
                oxRequesterVast.responseCallBack.onResponse(getUrlResult);
            }
        }

        @Override
        public void onError(String error, long timeTaken) {
            final OxRequesterVast   oxRequesterVast = mWeakOxRequestVast.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterVast == null) {
                OXLog.warn(TAG,"oxRequesterVast is null");
                return;
            }

            if(oxRequesterVast.responseCallBack != null) {
                // String concatenation turns a null message into the text "null" instead of
                // passing null on.
                oxRequesterVast.responseCallBack.onError("" + error,timeTaken);
            }

        }

        @Override
        public void onErrorWithException(Exception error, long timeTaken) {
            final OxRequesterVast   oxRequesterVast = mWeakOxRequestVast.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterVast == null) {
                OXLog.warn(TAG,"oxRequesterVast is null");
                return;
            }
            if(oxRequesterVast.responseCallBack != null) {
                oxRequesterVast.responseCallBack.onErrorWithException(error,timeTaken);
            }

        }
    }

}
