/*
 * Static helpers for the ad handler. They detect an Amazon device, build the configuration URL,
 * read the WebView user agent and the app's version name, check connectivity, copy RelativeLayout
 * parameters, perform HTTP(S) requests and convert dip to pixels. The methods share no state and
 * each takes everything it needs as arguments. Lookups and requests catch their exceptions, log
 * them through XILog and return null or false instead of throwing.
 */
package com.xi.adhandler.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.xi.adhandler.AdHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class AdHandlerUtils {

    /**
     * Format string filled in order with the app short name, platform, app version and library
     * version by getConfigUrl.
     */
    public static final String URL = "https://opt.adhandler.example/sdk/?app=%s&platform=%s&version=%s&lib=%s";
    public static final String URL_MARKET = "market://search?q=ExamplePublisher";
    public static final String URL_MARKET_AMAZON = "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=ExamplePublisher&node=2350149011";

    public static final String TAG = "AdHandlerUtils";

    /**
     * True when either the manufacturer or the brand equals "amazon", ignoring case.
     */
    public static boolean isAmazon() {
        return ( Build.MANUFACTURER.equalsIgnoreCase( "amazon" ) || Build.BRAND.equalsIgnoreCase( "amazon" ) );
    }

    public static String getConfigUrl( String appShortName, String platform, String appVersion ) {
        return String.format( URL, appShortName, platform, appVersion, AdHandler.getVersion() );
    }

    /**
     * Creates a WebView only to read its default user-agent string; any exception during creation
     * or lookup is logged and null is returned.
     */
    public static String getUserAgent( Activity activity ) {
        String userAgent = null;
        try {
            WebView webView = new WebView( activity );
            WebSettings webSettings = webView.getSettings();
            userAgent = webSettings.getUserAgentString();
        } catch ( Exception ex ) {
            XILog.e( TAG, "Cannot get/set user agent: " + ex );
        }
        return userAgent;
    }

    /**
     * Returns the calling package's versionName, or null when the lookup throws or the field is
     * unset.
     */
    public static String getAppVersion( Activity activity ) {
        String versionName = null;
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo( activity.getPackageName(), PackageManager.GET_META_DATA );
            if ( pInfo != null ) {
                versionName = pInfo.versionName;
            }
        } catch ( Exception ex ) {
            XILog.w( TAG, "getAppVersion Exception: " + ex );
        }
        return versionName;
    }

    /**
     * Returns false for a null activity, a missing ConnectivityManager or no active network; a
     * network that is still connecting also counts as online.
     */
    public static boolean isOnline( Activity activity ) {
        boolean connected = false;
        if ( activity != null ) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService( Context.CONNECTIVITY_SERVICE );
            if ( cm != null ) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if ( info != null ) {
                    connected = info.isConnectedOrConnecting();
                }
            }
        }
        return connected;
    }

    /**
     * The MarginLayoutParams constructor copies width, height and margins but not RelativeLayout
     * rules, so the rules are replayed onto the copy below.
     */
    public static RelativeLayout.LayoutParams copyLayoutParams( RelativeLayout.LayoutParams from ) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( (ViewGroup.MarginLayoutParams) from );
        int rules[] = from.getRules();
        // The rules array is indexed by verb. addRule(i, value) stores the original value, so a
        // rule anchored to a view id keeps the id.
        for ( int i=0; i<rules.length; i++ ) {
            // A zero entry means the verb is unset, so it is skipped and the copy keeps its
            // default.
            if ( rules[ i ] != 0 ) {
                lp.addRule( i, rules[ i ] );
            }
        }
        return lp;
    }

    /**
     * Sends a POST when postData is non-null, otherwise a GET. The body is returned only when
     * readResponse is true and the status is 200. Exceptions are logged and swallowed, so null can
     * mean failure, a non-200 status or that the body was not requested.
     */
    public static String fetchHttpUrl( String urlString, String userAgent, boolean readResponse, String postData, Map<String,String> headers ) {
        String strResponse = null;
        BufferedReader in = null;
        HttpURLConnection con = null;
        // Case-sensitive prefix test, used only for the log text and for choosing the connection
        // cast.
        boolean secured = urlString.startsWith( "https" );
        try {
            String method = ( postData != null )? "POST" : "GET";
            XILog.d( TAG, "HTTP" +  ( secured? "S " : " " ) + method + " URL: " + urlString );
            URL url = new URL( urlString );
            if ( secured ) {
                con = ( HttpsURLConnection ) url.openConnection();
            } else {
                con = ( HttpURLConnection ) url.openConnection();
            }
            con.setRequestMethod( method );
            con.setReadTimeout( 30000 ); // 30 secs

            if ( userAgent != null ) {
                XILog.d( TAG, "Using User-Agent: " + userAgent );
                con.setRequestProperty( "User-Agent", userAgent );
            }
            // Headers are applied after User-Agent, and setRequestProperty replaces earlier
            // values, so a User-Agent entry in headers overrides the userAgent argument.
            if ( headers != null ) {
                for ( Map.Entry<String,String> entry : headers.entrySet() ) {
                    con.setRequestProperty( entry.getKey(), entry.getValue() );
                }
            }
            if ( postData != null ) {
                // setDoOutput must precede getOutputStream. The body is encoded with the platform
                // default charset.
                con.setDoOutput( true );
                OutputStream os = con.getOutputStream();
                os.write( postData.getBytes() );
                os.flush();
                os.close();
            }
            // Sends the request if it has not been sent yet and blocks until the status line
            // arrives.
            int responseCode = con.getResponseCode();
            XILog.d( TAG, "HTTP Response Code: " + responseCode + " for URL: " + urlString );
            if ( responseCode == HttpsURLConnection.HTTP_OK && readResponse ) {
                StringBuilder response = new StringBuilder();
                in = new BufferedReader( new InputStreamReader( con.getInputStream() ) );
                String line;
                while ( ( line = in.readLine() ) != null ) { // blocking read
                    // readLine strips line terminators, so each line gets "\n" back; a body "ok"
                    // with no final newline becomes "ok\n".
                    response.append( line ).append( "\n" );
                }
                strResponse = response.toString();
            }
        } catch ( Exception ex ) {
            XILog.w( TAG, "AdUtils.fetchHttpUrl Exception: " + ex );
        } finally {
            try {
                if ( in != null ) {
                    in.close();
                }
            } catch ( Exception ex ) {
                XILog.w( TAG, "AdUtils.fetchHttpUrl Exception: " + ex );
            }
            // Runs on every path, including after an exception, so the connection is always
            // released.
            if ( con != null ) {
                con.disconnect();
            }
        }
        return strResponse;
    }

    /**
     * GET with no body and no extra headers.
     */
    public static String fetchHttpUrl( String urlString, String userAgent, boolean readResponse ) {
        return fetchHttpUrl( urlString, userAgent, readResponse, null, null );
    }

    /**
     * The body is never read here, so this overload always returns null and serves only to fire
     * the request.
     */
    public static String fetchHttpUrl( String urlString ) {
        return fetchHttpUrl( urlString, null, false, null, null );
    }

    /**
     * Multiplies by display density and rounds to the nearest integer: 50 dip at density 1.5 gives
     * 75 px, and 10 dip at 1.33 gives 13.
     */
    public static int toPixelUnits( Activity activity, int dipUnit ) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round( dipUnit * density );
    }

}
