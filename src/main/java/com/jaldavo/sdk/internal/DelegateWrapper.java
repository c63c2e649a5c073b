/*
 * Wraps a Sprite through BaseWrapper and hands back the stored delegate cast to Sprite.
 */
package com.jaldavo.sdk.internal;

public class DelegateWrapper extends BaseWrapper {
    public DelegateWrapper(Sprite sprite) {
        super(sprite);
    }

    public Sprite getDelegate() {
        return (Sprite) super.delegate;
    }
}
