/*
 * Action and extra names under the application's package prefix, for use as Intent actions and
 * extras. The download actions cover start, update, finish, fail and request steps, and the extras
 * carry a package name, progress, message and id.
 */
package com.zaldaren.mpuzzle.android.constansts;

public class IntentConstants {
    
    public static final String ACTION_START_DOWNLOAD = "com.zaldaren.mpuzzle.action.START_DOWNLOAD";
    public static final String ACTION_UPDATE_DOWNLOAD = "com.zaldaren.mpuzzle.action.UPDATE_DOWNLOAD";
    public static final String ACTION_FINISH_DOWNLOAD = "com.zaldaren.mpuzzle.action.FINISH_DOWNLOAD";
    public static final String ACTION_FAIL_DOWNLOAD = "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD";
    public static final String ACTION_REQUEST_DOWNLOAD = "com.zaldaren.mpuzzle.action.REQUEST_DOWNLOAD";
    public static final String ACTION_PHOTO = "com.zaldaren.mpuzzle.action.PHOTO";
    
    public static final String ACTION_INSERT = "com.zaldaren.mpuzzle.action.INSERT";    
    public static final String ACTION_EDIT = "com.zaldaren.mpuzzle.action.EDIT";    
            
    /**
     * Unlike the other extras, this key has no extra segment in its name.
     */
    public static final String EXTRA_PACKAGE_NAME = "com.zaldaren.mpuzzle.package.name";    
    public static final String EXTRA_PROGRESS = "com.zaldaren.mpuzzle.extra.PROGRESS";
    public static final String EXTRA_MESSAGE = "com.zaldaren.mpuzzle.extra.MESSAGE";
    public static final String EXTRA_ID = "com.zaldaren.mpuzzle.extra.ID";

}
