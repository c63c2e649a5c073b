/*
 * Declares the callbacks a screen raises for package and item selection, paging, search,
 * downloads, refresh, retry, back navigation, offers, blocks and errors.
 */
package com.jaldavo.sdk.internal;

public interface ProductRouter {
   void onPackageSelected(String packageId);

   void onLoadMore();

   void onSearch(String q);

   void onDownloadTask(DownloadTask task);

   void onPuzzleOpened(String puzzleName);

   void onRefresh();

   void onRetry();

   void onBack();

   void openCoinOffer(CoinOffer.Type type, OfferSystemState offerState);

   void onPageChanged(int position);

   void onItemSelected(ShopItem item);

   void openBlock(String sectionId, BlockKind kind);

   void showBlock(BlockKind kind);

   void showError(int contentTypeSubcategory, String id);
}
