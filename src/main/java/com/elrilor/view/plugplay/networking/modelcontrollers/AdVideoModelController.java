/*
 * Fetches video ad data from a configured VAST URL. The constructor sets up a URLBuilder with
 * parameter builders. getAdsVastStyle checks for a URL, adds the query arguments to it, checks the
 * INTERNET permission and then connectivity, and then posts the request on a background
 * BaseNetworkTask. The private VastResponseListener passes results to the handler saved in
 * responseCallBack, and destroy cancels the last started task.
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

public class AdVideoModelController {
    private static String TAG = AdVideoModelController.class.getSimpleName();

    private URLBuilder urlBuilder;
    private URLComponents jsonURLComponents;
    /**
     * Replaced on each getAdsVastStyle call; the listener reads it at callback time, so results of
     * an earlier request that is still running go to the newest handler.
     */
    private ResponseHandler responseCallBack;
    /**
     * Only the latest task is kept here, because postVideoRequest overwrites it each time.
     */
    private BaseNetworkTask networkTask;
    private AdConfiguration adConfiguration;

    /**
     * A null defaultConfig is accepted; UserParameterBuilder then skips adding custom parameters.
     */
    public AdVideoModelController(AdConfiguration adConfiguration, Hashtable<String, String> defaultConfig) {
        this.adConfiguration = adConfiguration;

        // Configure composable URL building parameters
        ArrayList<ParameterBuilder> parameterBuilderArray = new ArrayList<>();
        parameterBuilderArray.add(new BasicParameterBuilder(adConfiguration));
        parameterBuilderArray.add(new UserParameterBuilder(defaultConfig));
        parameterBuilderArray.add(new AppInfoParameterBuilder());
        parameterBuilderArray.add(new DeviceInfoParameterBuilder());
        parameterBuilderArray.add(new GeoLocationParameterBuilder());
        parameterBuilderArray.add(new NetworkParameterBuilder());

        // Same builders as the chain controller, but app and device info are added before
        // geolocation in this list.
        urlBuilder = new URLBuilder(new OpenXACJPathBuilder(), parameterBuilderArray);
    }

    /**
     * Replaces networkTask without cancelling any task that is still running.
     */
    private void postVideoRequest(URLComponents jsonURLComponents, ResponseHandler responseCallBack) {
        networkTask = new BaseNetworkTask(responseCallBack);
        BaseNetworkTask.GetUrlParams urlParams = new BaseNetworkTask.GetUrlParams();
        urlParams.url = jsonURLComponents.baseUrl;
        urlParams.queryParams = jsonURLComponents.getQueryArgString();
        urlParams.requestType = "POST";
        urlParams.userAgent = OXSettings.userAgent;
        urlParams.name = "videopostrequest";
        // On Honeycomb and later, plain execute runs tasks one at a time, so the thread pool
        // executor is chosen to avoid waiting behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            networkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlParams);
        } else {
            networkTask.execute(urlParams);
        }
    }

    /**
     * Failures found before sending are reported with a response time of 0, since nothing went
     * over the network.
     */
    public void getAdsVastStyle(ResponseHandler mediatedAdResult){
        responseCallBack = mediatedAdResult;
        String vastUrl = adConfiguration.request.identifier.url;
        // Only the URL field of the identifier is used here; domain and id are not checked.
        if(vastUrl == null) {
            responseCallBack.processError("No vastUrl Specified", 0);
            return;
        }
        // Built before the permission and network checks, so the work is done even if a check then
        // rejects the request.
        jsonURLComponents = urlBuilder.buildVastUrlWithArgs(vastUrl);
        NetworkListener networkManager = OXMManagersResolver.getInstance().getNetworkManager();
        DeviceInfoListener deviceManager = OXMManagersResolver.getInstance().getDeviceManager();
        // A device manager that is not there counts as a missing permission; this is checked
        // before connectivity, so it wins when both fail.
        if (deviceManager == null || !deviceManager.isPermissionGranted(Manifest.permission.INTERNET)) {
            String errorMsg = "Either OpenX DeviceManager is not initialized or android.permission.INTERNET is not specified. Please check";
            OXLog.warn(TAG, errorMsg);
            AdException adException = new AdException("Initialization failed", "Internet permission not granted");
            responseCallBack.processErrorSendException(adException, 0);
        } else {
            // A network manager that is not there is handled like an OFFLINE connection.
            if (networkManager == null || networkManager.getConnectionType() == UserParameters.OXMConnectionType.OFFLINE) {
                String errorMsg = "Either OpenX networkManager is not initialized or Device is offline. Please check the internet connection";
                OXLog.warn(TAG, errorMsg);
                AdException adException = new AdException("Initialization failed", "No internet connection detected");
                responseCallBack.processErrorSendException(adException, 0);
            } else {
                postVideoRequest(jsonURLComponents, new VastResponseListener());
            }
        }
    }

    /**
     * Interrupts the running task if there is one; does nothing when no request was ever sent.
     */
    public void destroy(){
        if(networkTask != null){
            networkTask.cancel(true);
        }
    }

    /**
     * Every callback is dropped when responseCallBack is null, and errors are passed on as
     * strings, with null messages becoming "null".
     */
    private class VastResponseListener implements ResponseHandler {

        @Override
        public void processResponse(BaseNetworkTask.GetUrlResult response) {
            if(responseCallBack != null)
                responseCallBack.processResponse(response);
        }

        @Override
        public void processError(String message, long responseTime) {
            if(responseCallBack != null)
                responseCallBack.processError("" + message, responseTime);
        }

        @Override
        public void processErrorSendException(Exception exception, long responseTime) {
            // The exception reaches the caller only as its message through processError, never
            // through processErrorSendException.
            if(responseCallBack != null)
                responseCallBack.processError("" + exception.getMessage(), responseTime);
        }
    }

}
