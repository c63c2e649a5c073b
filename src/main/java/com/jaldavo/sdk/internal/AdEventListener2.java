/*
 * Reports the end of an ad request to the RequestHandler's session: an error and a success both
 * call SessionController.finishRequest, and only a success also sets loading to false.
 */
package com.jaldavo.sdk.internal;

public final class AdEventListener2 implements AdRequestCallback {
    public final RequestHandler handler;

    public AdEventListener2(RequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(EventPayload payload, String message) {
        SessionController.finishRequest(handler.session);
    }

    @Override
    public final void onSuccess(EventPayload payload) {
        SessionController.finishRequest(handler.session);
        handler.session.setLoading(false);
    }
}
