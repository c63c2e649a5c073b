/*
 * Static helpers for a platform Notification.MediaStyle: createMediaStyle makes an empty style,
 * setupMediaStyle applies compact-view action indices and a media session token to it, and
 * setStyle attaches it to a Notification.Builder.
 */
package com.jaldavo.sdk.internal;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

class NotificationMediaStyleHelper {

    static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    static Notification.MediaStyle setupMediaStyle(Notification.MediaStyle style, int[] actions,
                                                          MediaSessionCompat.Token token) {
        // A null actions array or token leaves that part of the style unchanged instead of passing
        // null to the platform setter.
        if (actions != null) setShowActionsInCompactView(style, actions);
        // The compat token's getToken() result is cast to the framework MediaSession.Token that
        // the platform style expects.
        if (token != null) setMediaSession(style, (MediaSession.Token) token.getToken());
        return style;
    }

    static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    static void setShowActionsInCompactView(Notification.MediaStyle style, int... actions) {
        style.setShowActionsInCompactView(actions);
    }

    static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

}
