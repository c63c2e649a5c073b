/*
 * Display commands the presenter sends to the loader dialog.
 */
package rewardedads;

interface AdLoaderView {
    void closeWindow();
    void showContentFail();
    void showContentLoader();
}
