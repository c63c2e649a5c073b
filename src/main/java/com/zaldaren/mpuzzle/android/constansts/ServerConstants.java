/*
 * Chooses between release and debug values for the store host and for the GCM collector URL,
 * secret key and secret version. Each getter compares the literal "release" with itself, which is
 * always true, so every getter returns its release constant and the debug values are not returned.
 */
package com.zaldaren.mpuzzle.android.constansts;

public final class ServerConstants {

    public static final String HOST_DEBUG = "test-store.example";
    public static final String HOST_RELEASE = "store.example";
    
    
    public static final String GCM_SECRET_VERSION_DEBUG = "test_app-1.0";
    public static final String GCM_HOST_DEBUG = "http://debug-collector.example:8011/collect";
    public static final String GCM_SECRET_KEY_DEBUG = "YOUR_GCM_DEBUG_SECRET_KEY";
    
    public static final String GCM_SECRET_VERSION_RELEASE = "mp_ver1";
    public static final String GCM_HOST_RELEASE = "http://collector.example:8011/collect";
    public static final String GCM_SECRET_KEY_RELEASE = "YOUR_GCM_SECRET_KEY";
    
    /**
     * Returns a bare host name without a scheme, unlike the GCM collector URLs, which include
     * scheme, port and path.
     */
    public static String getHostAdress(){
        if("release".equals("release")){
            return HOST_RELEASE;
        }else {
            return HOST_DEBUG;
        }
    }
    
    public static String getGCMSecretVersion(){
        if("release".equals("release")){
            return GCM_SECRET_VERSION_RELEASE;
        }else {
            return GCM_SECRET_VERSION_DEBUG;
        }
    }

    public static String getGCMServer(){
        if("release".equals("release")){
            return GCM_HOST_RELEASE;
        }else {
            return GCM_HOST_DEBUG;
        }
    }
    
    public static String getGCMSecretKey(){
        if("release".equals("release")){
            return GCM_SECRET_KEY_RELEASE;
        }else {
            return GCM_SECRET_KEY_DEBUG;
        }
    }

    
    
}
