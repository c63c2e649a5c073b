/*
 * Opens the SDK's local SQLite database and defines its two tables: adinfos for cached ad records
 * and subscribe_adinfos for subscription offers. One helper is shared across the process through
 * getInstance. Android's SQLiteOpenHelper calls onCreate on first open, and calls onUpgrade when
 * the stored schema version is lower than the one passed to the constructor.
 */
package nativesdk.ad.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdDatabaseHelper extends SQLiteOpenHelper
{
    private static AdDatabaseHelper instance;
    
    /**
     * Synchronized so that concurrent first calls build only one helper. The helper holds the
     * application context, so the static field never keeps an Activity alive.
     */
    public static synchronized AdDatabaseHelper getInstance( Context context )
    {
        if( instance == null )
        {
            instance = new AdDatabaseHelper( context.getApplicationContext() );
        }
        return instance;
    }

    AdDatabaseHelper( Context context )
    {
        // The database file is com_av_adsdk.db at schema version 11. Raising this number makes the
        // next open run onUpgrade, which empties both tables.
        super( context, "com_av_adsdk.db", null, 11 );
    }

    @Override
    public void onCreate( SQLiteDatabase db )
    {
        db.execSQL( "CREATE TABLE IF NOT EXISTS adinfos ( _id INTEGER PRIMARY KEY, campaign_id TEXT ,pay_out TEXT ,pkg_name TEXT ,title TEXT ,description TEXT ,clk_url TEXT ,icon TEXT ,category TEXT ,rating TEXT ,reviewnums TEXT ,installs TEXT ,loaded_click_url TEXT, impression_url TEXT ,preclick_time INTEGER ,notice_url TEXT ,click_mode INTEGER ,cache_time INTEGER ,app_size TEXT ,connection_type TEXT ,countries TEXT ,device_type TEXT ,clkid TEXT ,gpurl TEXT ,image_url TEXT ,video_url TEXT ,video_size TEXT ,video_length TEXT ,video_resolution TEXT ,video_expire INTEGER ,ad_type TEXT ,is_display INTEGER );" );
        db.execSQL( "CREATE TABLE IF NOT EXISTS subscribe_adinfos ( _id INTEGER PRIMARY KEY, campaign_id TEXT ,title TEXT ,description TEXT ,clk_url TEXT ,impression_url TEXT ,notice_url TEXT ,cache_time INTEGER ,countries TEXT ,image_url TEXT ,carrier TEXT ,kpi TEXT ,incent TEXT );" );
    }

    /**
     * Upgrades migrate no data: both tables are dropped and recreated with the same columns as
     * onCreate, so every cached ad and subscription row is lost. Any column change must be made in
     * both methods so fresh installs and upgraded ones end up alike.
     */
    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
    	// DROP
        db.execSQL( "DROP TABLE IF EXISTS adinfos" );
        // CREATE
        db.execSQL( "CREATE TABLE IF NOT EXISTS adinfos ( _id INTEGER PRIMARY KEY, campaign_id TEXT ,pay_out TEXT ,pkg_name TEXT ,title TEXT ,description TEXT ,clk_url TEXT ,icon TEXT ,category TEXT ,rating TEXT ,reviewnums TEXT ,installs TEXT ,loaded_click_url TEXT, impression_url TEXT ,preclick_time INTEGER ,notice_url TEXT ,click_mode INTEGER ,cache_time INTEGER ,app_size TEXT ,connection_type TEXT ,countries TEXT ,device_type TEXT ,clkid TEXT ,gpurl TEXT ,image_url TEXT ,video_url TEXT ,video_size TEXT ,video_length TEXT ,video_resolution TEXT ,video_expire INTEGER ,ad_type TEXT ,is_display INTEGER );" );
        // DROP
        db.execSQL( "DROP TABLE IF EXISTS subscribe_adinfos" );
        // CREATE
        db.execSQL( "CREATE TABLE IF NOT EXISTS subscribe_adinfos ( _id INTEGER PRIMARY KEY, campaign_id TEXT ,title TEXT ,description TEXT ,clk_url TEXT ,impression_url TEXT ,notice_url TEXT ,cache_time INTEGER ,countries TEXT ,image_url TEXT ,carrier TEXT ,kpi TEXT ,incent TEXT );" );
    }
}
