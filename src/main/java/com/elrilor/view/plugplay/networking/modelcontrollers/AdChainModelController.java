/*
 * Requests ad data for a configured domain and ad unit id. The constructor wires a URLBuilder from
 * a fixed list of parameter builders. getAdsACJStyle checks the identifiers, builds the URL,
 * checks the INTERNET permission and then connectivity, and only then posts the request on a
 * background BaseNetworkTask. Results come back through the inner listener, which reads the
 * caller's handler from the shared responseCallBack field when the task finishes. destroy cancels
 * the last started task.
 */
package com.elrilor.view.plugplay.networking.modelcontrollers;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Build;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.models.AdConfiguration;
import com.elrilor.view.plugplay.networking.BaseNetworkTask;
import com.elrilor.view.plugplay.networking.ResponseHandler;
import com.elrilor.view.plugplay.networking.parameters.AppInfoParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.BasicParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.DeviceInfoParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.GeoLocationParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.NetworkParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.ParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.UserParameterBuilder;
import com.elrilor.view.plugplay.networking.parameters.UserParameters;
import com.elrilor.view.plugplay.networking.urlBuilder.OpenXACJPathBuilder;
import com.elrilor.view.plugplay.networking.urlBuilder.URLBuilder;
import com.elrilor.view.plugplay.networking.urlBuilder.URLComponents;
import com.elrilor.view.plugplay.sdk.OXMManagersResolver;
import com.elrilor.view.plugplay.sdk.OXSettings;
import com.elrilor.view.plugplay.sdk.deviceData.listeners.DeviceInfoListener;
import com.elrilor.view.plugplay.sdk.deviceData.listeners.NetworkListener;
import com.elrilor.view.plugplay.utils.logger.OXLog;

import java.util.ArrayList;
import java.util.Hashtable;

public class AdChainModelController {
    private static String TAG = "AdChainModelController";

    URLBuilder urlBuilder;
    URLComponents jsonURLComponents;
    /**
     * Set on every getAdsACJStyle call and read by ChainRequestListener only when a response
     * arrives, so a second call before the first finishes sends the earlier request's result to
     * the newer handler too.
     */
    ResponseHandler responseCallBack;
    /**
     * Holds only the most recently started task, because each sendChainLoadRequest overwrites it;
     * destroy can cancel just that one.
     */
    BaseNetworkTask networkTask;
    private AdConfiguration adConfiguration;

    /**
     * defaultConfig may be null; UserParameterBuilder then adds nothing, otherwise each of its
     * entries is copied into the request's query arguments.
     */
    public AdChainModelController(AdConfiguration adConfiguration, Hashtable<String, String> defaultConfig) {
        this.adConfiguration = adConfiguration;

        // Configure composable URL building parameters
        ArrayList<ParameterBuilder> parameterBuilderArray = new ArrayList<>();
        parameterBuilderArray.add(new BasicParameterBuilder(this.adConfiguration));
        parameterBuilderArray.add(new UserParameterBuilder(defaultConfig));
        parameterBuilderArray.add(new GeoLocationParameterBuilder());
        parameterBuilderArray.add(new AppInfoParameterBuilder());
        parameterBuilderArray.add(new DeviceInfoParameterBuilder());
        parameterBuilderArray.add(new NetworkParameterBuilder());

        // The list keeps the order the builders were added in when it is handed to URLBuilder
        // together with the path builder.
        urlBuilder = new URLBuilder(new OpenXACJPathBuilder(), parameterBuilderArray);
    }

    /**
     * Each failure is reported straight to mediatedAdResult with a response time of 0, because no
     * request was sent.
     */
    public void getAdsACJStyle(ResponseHandler mediatedAdResult){
        responseCallBack = mediatedAdResult;
        String domain = adConfiguration.request.identifier.domain;
        // The identifier checks run before any manager lookup, so a missing domain or id is
        // reported even when the device is offline.
        if(domain == null) {
            responseCallBack.processError("No Domain Specified", 0);
            return;
        }
        String auid = adConfiguration.request.identifier.id;
        if(auid == null){
            responseCallBack.processError("No AUID Specified", 0);
            return;
        }

        // The URL is built before the permission and connectivity checks, so it is computed even
        // when those checks then refuse the request.
        jsonURLComponents = urlBuilder.buildURL(domain, auid);

        NetworkListener networkManager = OXMManagersResolver.getInstance().getNetworkManager();
        DeviceInfoListener deviceManager = OXMManagersResolver.getInstance().getDeviceManager();
        // A device manager that is not there is treated the same as a denied INTERNET permission;
        // this check runs first, so with both problems only the permission error is reported.
        if (deviceManager == null || !deviceManager.isPermissionGranted(Manifest.permission.INTERNET)) {
            String errorMsg = "Either OpenX DeviceManager is not initialized or android.permission.INTERNET is not specified. Please check";
            OXLog.warn(TAG, errorMsg);
            AdException adException = new AdException("Initialization failed", "Internet permission not granted");
            responseCallBack.processErrorSendException(adException, 0);
        } else {
            // A network manager that is not there is treated the same as an OFFLINE connection
            // type.
            if (networkManager == null || networkManager.getConnectionType() == UserParameters.OXMConnectionType.OFFLINE) {
                String errorMsg = "Either OpenX networkManager is not initialized or Device is offline. Please check the internet connection";
                OXLog.warn(TAG, errorMsg);
                AdException adException = new AdException("Initialization failed", "No internet connection detected");
                responseCallBack.processErrorSendException(adException, 0);
            } else {
                // A fresh listener per request; it forwards to whatever handler is in
                // responseCallBack when the task completes.
                sendChainLoadRequest(jsonURLComponents, new ChainRequestListener());
            }
        }
    }

    /**
     * Can also be called directly with prebuilt components; it replaces networkTask without
     * cancelling any task already running.
     */
    public void sendChainLoadRequest(URLComponents jsonURLComponents, ChainRequestListener callBack) {
        networkTask = new BaseNetworkTask(callBack);
        BaseNetworkTask.GetUrlParams urlParams = new BaseNetworkTask.GetUrlParams();
        urlParams.url = jsonURLComponents.baseUrl;
        urlParams.queryParams = jsonURLComponents.getQueryArgString();
        urlParams.requestType = "POST";
        urlParams.userAgent = OXSettings.userAgent;
        urlParams.name = "acjrequest";
        // From Honeycomb on, plain execute uses a serial executor, so the thread pool lets this
        // request run alongside other AsyncTasks instead of queuing behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            networkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlParams);
        } else {
            networkTask.execute(urlParams);
        }
    }


    /**
     * Cancels with interruption allowed; calling it before any request was started does nothing.
     */
    public void destroy(){
        if(networkTask != null){
            networkTask.cancel(true);
        }
    }

    private class ChainRequestListener implements ResponseHandler {

        @Override
        public void processResponse(BaseNetworkTask.GetUrlResult result) {
            responseCallBack.processResponse(result);
        }

        @Override
        public void processError(String message, long responseTime) {
            // String concatenation turns a null message into the text "null" rather than passing
            // null on.
            responseCallBack.processError("" + message, responseTime);
        }

        @Override
        public void processErrorSendException(Exception exception, long responseTime) {
            // Network exceptions reach the caller only as a string error built from the
            // exception's message, so the caller's processErrorSendException is never used on this
            // path.
            responseCallBack.processError("" + exception.getMessage(), responseTime);
        }
    }

}
