package com.elrilor.view.plugplay.networking.modelcontrollers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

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
 * Responsible for building up an ACJ json request by assembling all settings
 * and parameters into a formatted API command and requesting it.
 */

public class OxRequesterAcj {

    private static String TAG = "OxRequesterAcj";

    private URLBuilder urlBuilder;
    private URLComponents jsonURLComponents;
    private BaseNetworkTask networkTask;
    private AdConfiguration adConfiguration;
    private Context context;
    private ResponseHandler responseCallBack;


    /**
     * Builders are handed to URLBuilder in this list order, and only the basic builder receives
     * the configuration. Nothing is requested until getAdsACJStyle is called.
     */
    public OxRequesterAcj(Context context, AdConfiguration adConfiguration, AdRequestInput jsonInput) {
        this.adConfiguration = adConfiguration;
        ArrayList<ParameterBuilder> parameterBuilders = new ArrayList<ParameterBuilder>();
        parameterBuilders.add(new BasicParameterBuilder(this.adConfiguration));
        parameterBuilders.add(new GeoLocationParameterBuilder());
        parameterBuilders.add(new AppInfoParameterBuilder());
        parameterBuilders.add(new DeviceInfoParameterBuilder());
        parameterBuilders.add(new NetworkParameterBuilder());
        urlBuilder = new URLBuilder(new OpenXACJPathBuilder(), parameterBuilders, jsonInput);
        this.context = context;
    }

    /**
     * The callback is stored before any check because every error path, both here and in the async
     * listeners, reports through it, so it must not be null. Domain is checked before auid, so a
     * configuration missing both reports only the missing domain.
     */
    public void getAdsACJStyle(ResponseHandler responseCallBack) {
        this.responseCallBack = responseCallBack;

        //Domain and auid are both required to build the request url.
        if (adConfiguration.domain == null) {
            // Time taken is 0 because no request was made.
            this.responseCallBack.onError("No Domain Specified", 0);
            return;
        }

        if (adConfiguration.auid == null) {
            this.responseCallBack.onError("No AUID Specified", 0);
            return;
        }

        if (context != null) {
            // The request continues only when the advertising ID init calls back; URL building and
            // sending happen in AdIdInitListener, not here.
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
     * @param jsonURLComponents constructed url for request
     */
    private void sendChainLoadRequest(URLComponents jsonURLComponents) {
        // Kept in a field so destroy() can cancel it. A second call replaces the reference, so
        // only the latest task can be cancelled.
        networkTask = new BaseNetworkTask(new ResponseListener(this));
        BaseNetworkTask.GetUrlParams params = new BaseNetworkTask.GetUrlParams();
        params.url = jsonURLComponents.baseUrl;
        params.queryParams = jsonURLComponents.getQueryArgString();
        params.requestType = "POST";
        params.userAgent = OXSettings.userAgent;
        params.name = "acjrequest";

        // From API 11 on, AsyncTask.execute() runs tasks one at a time on a single thread. The
        // thread pool executor lets this request run alongside other tasks. Older versions only
        // offer execute().
        if (Build.VERSION.SDK_INT >= 11) {
            networkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            networkTask.execute(params);
        }
    }

    public void destroy() {
        if (networkTask != null) {
            // Passing true allows the running thread to be interrupted. Nothing happens if no
            // request has been sent yet.
            networkTask.cancel(true);
        }
    }

    /**
     * Advertising ID initialization callback class
     */
    static class  AdIdInitListener implements PlayServicesListener {

        //Use WeakReference to try to address GC leak warning
        private WeakReference<OxRequesterAcj> mWeakOxRequesterAcj;

        /**
         * Holds the requester weakly so a pending init does not keep it alive. If the requester
         * has been collected, the result is dropped and the caller's callback never fires.
         */
        AdIdInitListener(OxRequesterAcj oxRequesterAcj) {
            mWeakOxRequesterAcj = new WeakReference<OxRequesterAcj>(oxRequesterAcj);
        }

        @Override
        public void adIdFetchCompletion() {
            final OxRequesterAcj   oxRequesterAcj = mWeakOxRequesterAcj.get();

            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterAcj == null) {
                OXLog.warn(TAG,"OxRequesterAcj is null");
                return;
            }

            String domain = oxRequesterAcj.adConfiguration.domain;
            String auid = oxRequesterAcj.adConfiguration.auid;
            // The URL is built before the permission and connectivity checks and is kept on the
            // requester, so it exists even when those checks fail.
            oxRequesterAcj.jsonURLComponents = oxRequesterAcj.urlBuilder.buildURL(domain, auid);

            //Checking network connectivity before we execute network request.
            NetworkListener networkManager = OXMManagersResolver.getInstance().getNetworkManager();
            DeviceInfoListener deviceManager = OXMManagersResolver.getInstance().getDeviceManager();
            // A device manager that is not initialized is treated the same as a missing INTERNET
            // permission.
            if(deviceManager == null || !deviceManager.isPermissionGranted(android.Manifest.permission.INTERNET))
            {
                OXLog.warn(TAG,"Either OpenX DeviceManager is not initialized or android.permission.INTERNET is not specified. Please check");
                AdException error = new AdException("Initialization failed","Internet permission not granted");
                oxRequesterAcj.responseCallBack.onErrorWithException(error, 0);
                return;
            }

            // A network manager that is not initialized counts as offline, so no request is sent
            // without one.
            if(networkManager != null &&
                    networkManager.getConnectionType() != UserParameters.OXMConnectionType.OFFLINE)
            {
                oxRequesterAcj.sendChainLoadRequest(oxRequesterAcj.jsonURLComponents);
            }
            else
            {
                OXLog.warn(TAG,"Either OpenX networkManager is not initialized or Device is offline. Please check the internet connection");
                AdException error = new AdException("Initialization failed","No internet connection detected");
                oxRequesterAcj.responseCallBack.onErrorWithException(error, 0);
            }
        }

        @Override
        public void adIdFetchFailure() {

            final OxRequesterAcj   oxRequesterAcj = mWeakOxRequesterAcj.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterAcj == null) {
                OXLog.warn(TAG,"OxRequesterAcj is null");
                return;
            }
            AdException error = new AdException("Initialization failed","Failed to fetch advertisement ID");
            oxRequesterAcj.responseCallBack.onErrorWithException(error, 0);
        }

    }

    /**
     * Forwards network task results to the requester's callback. It is held weakly like
     * AdIdInitListener, so results for a collected requester are dropped without notice.
     */
    static  class ResponseListener implements ResponseHandler {

        //Use WeakReference to try to address GC leak warning
        private WeakReference<OxRequesterAcj> mWeakOxRequestAcj;

        ResponseListener(OxRequesterAcj oxRequesterAcj) {
            mWeakOxRequestAcj = new WeakReference<OxRequesterAcj>(oxRequesterAcj);
        }

        @Override
        public void onResponse(BaseNetworkTask.GetUrlResult getUrlResult) {
            final OxRequesterAcj   oxRequesterAcj = mWeakOxRequestAcj.get();

            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterAcj == null) {
                OXLog.warn(TAG,"OxRequesterAcj is null");
                return;
            }
            // Relies on getAdsACJStyle having set a non-null callback.
            oxRequesterAcj.responseCallBack.onResponse(getUrlResult);
        }

        @Override
        public void onError(String error, long timeTaken) {
            final OxRequesterAcj   oxRequesterAcj = mWeakOxRequestAcj.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterAcj == null) {
                OXLog.warn(TAG,"OxRequesterAcj is null");
                return;
            }
            // String concatenation turns a null message into the text "null" instead of passing
            // null on.
            oxRequesterAcj.responseCallBack.onError( "" +error,timeTaken);

        }

        @Override
        public void onErrorWithException(Exception error, long timeTaken) {
            final OxRequesterAcj   oxRequesterAcj = mWeakOxRequestAcj.get();
            //This check is to have mojo with the WeakReference. The original object
            //may have been released and we are left with a null reference at this point
            if (oxRequesterAcj == null) {
                OXLog.warn(TAG,"OxRequesterAcj is null");
                return;
            }
            oxRequesterAcj.responseCallBack.onErrorWithException(error,timeTaken);
        }
    }

}
