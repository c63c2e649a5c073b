/*
 * Combines an engine entity and touch area with a getter that returns an AdListener5.
 */
package com.jaldavo.sdk.internal;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.IEntity;

public interface ViewModelProvider2 extends IEntity, ITouchArea {
    AdListener5 getViewModel();
}
