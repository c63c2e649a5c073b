/*
 * Contract for a loading screen: it accepts a Runnable task and can close the loader.
 */
package app.loader;

public interface LoaderView {

	void loadTask(Runnable task);
	void closeLoader();

}
