/*
 * Sends ad impression reports over the network off the calling thread. doUpload wraps each
 * non-empty URL in a ReportImpressionTask and runs it through PoolAsyncTask. The task's background
 * step passes the URL and the shared application context to NetworkUtils.reportAdImpression, and
 * its Boolean result is not acted on.
 */
package nativesdk.ad.common.manager;

import android.content.Context;
import android.text.TextUtils;

import nativesdk.ad.common.common.network.NetworkUtils;
import nativesdk.ad.common.libs.task.PoolAsyncTask;

public class AnalyticsManager
{
    private Context context;
    
    private static AnalyticsManager instance;
    
    private ReportImpressionTask reportTask;
    
    /**
     * Returns null when no instance exists yet and context is null, so the first caller must pass
     * a context.
     */
    public static AnalyticsManager getInstance( Context context )
    {
        if( instance == null && context != null )
        {
            instance = new AnalyticsManager( context.getApplicationContext() );
        }
        return instance;
    }
    
    private AnalyticsManager( Context context )
    {
        this.context = context;
    }
    
    public synchronized void doUpload( String url )
    {
        if( TextUtils.isEmpty( url ) )
        {
            return;
        }
        // Each call starts a new task. The field keeps only the latest one, and earlier tasks keep
        // running.
        reportTask = new ReportImpressionTask( url );
        reportTask.execute();
    }
    
    private class ReportImpressionTask extends PoolAsyncTask<Void, Void, Boolean>
    {
        private String url;
        
        public ReportImpressionTask( String url )
        {
            this.url = url;
        }

        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected Boolean doInBackground( Void... params )
        {
            return NetworkUtils.reportAdImpression( context, url );
        }

        @Override
        protected void onPostExecute( Boolean result )
        {
        }
    }
}
