/*
 * Callbacks a scene receives; SceneManager.showScene calls load, show, hide and unload.
 */
package app.ui.dialog;

public interface SceneLifecycle {

	void onLoadResources();

	void onShow();

	void onHide();

	void onUnloadResources();

	void onPause();

	void onResume();

	boolean onBackPressed();
}
