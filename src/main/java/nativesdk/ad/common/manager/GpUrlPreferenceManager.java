/*
 * Keeps a persisted list of pending store-URL records in a SharedPreferences file named
 * gprul_preference. Each record has an id, a URL, a retry count and a last report time. The whole
 * list is stored as one JSON object under the key gpurl_infos through PreferencesManager, so each
 * read deserializes a fresh copy and each change rewrites the full list. addGpUrl and removeGpUrl
 * are synchronized read-modify-write steps, while the lookup methods are unsynchronized reads.
 */
package nativesdk.ad.common.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativesdk.ad.common.app.Constants;
import nativesdk.ad.common.common.network.data.GpUrlInfoList;
import nativesdk.ad.common.common.network.data.GpUrlInfoList.GpUrlInfo;
import nativesdk.ad.common.common.utils.L;

public class GpUrlPreferenceManager
{
    private static GpUrlPreferenceManager instance;
    
    private PreferencesManager preferencesManager;
    
    /**
     * Synchronized lazy singleton bound to the application context.
     */
    public static synchronized GpUrlPreferenceManager getInstance( Context context )
    {
        if( instance == null )
        {
            instance = new GpUrlPreferenceManager( context.getApplicationContext() );
        }
        return instance;
    }
    
    private GpUrlPreferenceManager( Context context )
    {
        // With no context the preference store stays null. Lookups then return null or false, and
        // writes are skipped.
        if( context == null )
        {
            return;
        }
        this.preferencesManager = new PreferencesManager( context ).setPreferenceName( "gprul_preference" ).open();
    }
    
    public synchronized void addGpUrl( long id, String url, long time )
    {
        L.e("GpUrlPreferenceManager: ", "add gp url: id: " + id + ", time: " + time + ", url: " + url);
        // Records with a non-positive id or time, or an empty URL, are ignored.
        if( id <= 0 || TextUtils.isEmpty( url ) || time <= 0 )
        {
            return;
        }
        // Null here means nothing is stored yet or there is no store, so the else branch starts a
        // new one-element list.
        List<GpUrlInfo> infos = getGpUrlInfos();
        if( infos != null )
        {
            // A repeat id keeps its stored URL. Only retryCount grows by one and lastReportTime
            // takes the new time, so an entry with retryCount 2 becomes 3.
            GpUrlInfo orgInfo = getGpUrlInfo( id );
            if( orgInfo != null )
            {
                L.e("GpUrlPreferenceManager: ", "already exist");
                int orgPos = infos.indexOf( orgInfo );
                orgInfo.retryCount++;
                orgInfo.lastReportTime = time;
                infos.set( orgPos, orgInfo );
            }
            else
            {
                L.e("GpUrlPreferenceManager: ", "new one");
                // New ids start with retryCount 1.
                orgInfo = new GpUrlInfo( id, url, 1, time );
                infos.add( orgInfo );
            }
        }
        else
        {
            GpUrlInfo info = new GpUrlInfo( id, url, 1, time );
            infos = new ArrayList<GpUrlInfoList.GpUrlInfo>();
            infos.add( info );
        }
        // Without a store the updated list is built but not saved.
        if( preferencesManager != null )
        {
            GpUrlInfoList list = new GpUrlInfoList();
            list.gpUrlInfos = infos;
            preferencesManager.putObject( "gpurl_infos", list );
        }
        if(Constants.DEBUG){
        	printPendingUrls();
        }
    }
    
    public synchronized void removeGpUrl( long id )
    {
        L.e("GpUrlPreferenceManager: ", "remove : " + id);
        // The containsGpUrl check skips rewriting the stored list when the id is absent.
        if( id <= 0 || !containsGpUrl( id ) )
        {
            return;
        }
        List<GpUrlInfo> infos = getGpUrlInfos();
        if( infos != null )
        {
            // Removing through the iterator allows deletion while looping, and it removes every
            // entry with the matching id, not just the first.
            Iterator<GpUrlInfo> iterator = infos.iterator();
            while( iterator.hasNext() )
            {
                GpUrlInfo info = iterator.next();
                if( info.id == id )
                {
                    iterator.remove();
                }
            }
            if( preferencesManager != null )
            {
                GpUrlInfoList list = new GpUrlInfoList();
                list.gpUrlInfos = infos;
                preferencesManager.putObject( "gpurl_infos", list );
            }
        }
        if(Constants.DEBUG){
        	printPendingUrls();
        }
    }
    
    public void removeGpUrl( GpUrlInfo info )
    {
        if( info == null )
        {
            return;
        }
        removeGpUrl( info.id );
    }
    
    /**
     * Each call returns a newly deserialized list. Changes to it are only persisted when passed
     * back through putObject, as the add and remove methods do.
     */
    public List<GpUrlInfo> getGpUrlInfos()
    {
        if( preferencesManager != null )
        {
            GpUrlInfoList list = preferencesManager.getObject( "gpurl_infos", GpUrlInfoList.class );
            if( list != null )
            {
                return list.gpUrlInfos;
            }
        }
        return null;
    }
    
    /**
     * Linear scan in which the first entry with the id wins. Non-positive ids return null without
     * reading storage.
     */
    public GpUrlInfo getGpUrlInfo( long id )
    {
        if( id <= 0 )
        {
            return null;
        }
        List<GpUrlInfo> infos = getGpUrlInfos();
        if( infos != null )
        {
            for( GpUrlInfo info : infos )
            {
                if( info.id == id )
                {
                    return info;
                }
            }
        }
        return null;
    }
    
    public boolean containsGpUrl( long id )
    {
        if( id <= 0 )
        {
            return false;
        }
        List<GpUrlInfo> infos = getGpUrlInfos();
        if( infos != null )
        {
            for( GpUrlInfo info : infos )
            {
                if( info.id == id )
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Logs every pending entry at error level. It is called after each add or remove only when
     * Constants.DEBUG is set.
     */
    private void printPendingUrls()
    {
        List<GpUrlInfo> infos = getGpUrlInfos();
        if( infos != null )
        {
        	L.e("GpUrlPreferenceManager: ", "===================[Pending gp urls]===================");
            for( GpUrlInfo info : infos )
            {
            	L.e("GpUrlPreferenceManager: ", " info url: " + info.url + ","
                        		+ "\n lastReportTime: " + info.lastReportTime + ","
                        		+ "\n retryCount: " + info.retryCount + ","
                        		+ "\n id: " + info.id);
            }
            L.e("GpUrlPreferenceManager: ", "==========================[End]===========================");
        }
    }

}
