/*
 * View contract combining the moneybox offer view and the dialog listener with calls for files,
 * items, busy state and refreshing.
 */
package com.jaldavo.sdk.internal;

import java.io.File;

public interface FileSelectionView extends MoneyboxOfferView, BaseDialog.Listener {
    void showFile(File file);
    boolean isReady();
    void showItem(NavTarget navTarget);

    void setBusy(boolean resolveBarrier);

    void refresh();

    void setState(boolean resolveBarrier, boolean b);
}
