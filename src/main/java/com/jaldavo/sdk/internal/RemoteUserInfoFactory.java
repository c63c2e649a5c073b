/*
 * Wraps the platform MediaSessionManager.RemoteUserInfo constructor, building one from a package
 * name, process id and user id.
 */
package com.jaldavo.sdk.internal;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoFactory {

  public static MediaSessionManager.RemoteUserInfo create(String packageName, int pid, int uid) {
    return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
  }

}
