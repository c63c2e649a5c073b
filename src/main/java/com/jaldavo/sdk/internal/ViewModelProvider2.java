package com.jaldavo.sdk.internal;

public interface ViewModelProvider2 extends SceneEntity, PuzzleBoardController {
    AdListener5 getViewModel();
}
