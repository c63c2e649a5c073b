/*
 * Creates a SpineResult around the drawable taken from the given SpineDrawableHolder.
 */
package com.jaldavo.sdk.internal;

public class ResultFactory implements SpineResultCreator {
    @Override
    public SpineResult create(SpineDrawableHolder spineHolder) {
        return new SpineResult(spineHolder.getDrawable());
    }

}
