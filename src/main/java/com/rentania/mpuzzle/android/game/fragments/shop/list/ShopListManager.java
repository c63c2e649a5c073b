/*
 * Builds the flat lists of ShopModel items shown by the shop grids. createShopModels sorts the top
 * products by popularity and trims the featured items. It can shuffle the featured items within
 * each row, then interleaves featured rows with rows of top products. It puts a title first and a
 * divider after the rows, then appends the leftover products, newest first. The category and
 * purchased builders emit header models followed by one model per product. Several builders sort
 * or extend the lists passed to them in place, so the caller's lists change too.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopListManager {
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_ULTRA = 4;

    /**
     * columnCount must be positive, because it is both the row width and a divisor. topProducts is
     * sorted in place, and freePacks receives the top products that were not placed and is then
     * re-sorted.
     */
    public static List<ShopModel> createShopModels(int columnCount,
                                                   List<Product> topProducts,
                                                   List<Product> freePacks,
                                                   List<Featured> featuredList,
                                                   boolean shuffle,
                                                   boolean showTopFirst) {
        // Sorts by popularity with the most popular first. The comparator takes o2 before o1 to
        // get descending order.
        Collections.sort(topProducts, (o1, o2) -> Float.valueOf(o2.getPopularity()).compareTo(o1.getPopularity()));
        featuredList = getFinalFeatureds(columnCount, featuredList);
        if (shuffle) {
            // Shuffling only swaps items inside the same row, so rows keep their weight order.
            shuffleBlocks(featuredList, columnCount);
        }
        final List<ShopModel> shopModels = new ArrayList<>();
        int i = 0;
        int j = 0;

        // Example: with 7 featured items and 3 columns there are 3 steps. With no featured items
        // but some top products there is 1 step, which is one row of top products.
        int maxSteps = getStepsCount(topProducts.size(), featuredList.size(), columnCount);

        for (; j < maxSteps; j++) {
            // Each step takes the same row slice from both lists. A list already used up yields an
            // empty row, and a partly filled row is padded with EMPTY_CELL models.
            List<ShopModel> featuredRow = getNextRow(featuredList, j, columnCount);
            List<ShopModel> topProductsRow = getNextRow(topProducts, j, columnCount);

            if (showTopFirst) {
                shopModels.addAll(topProductsRow);
                shopModels.addAll(featuredRow);
            } else {
                shopModels.addAll(featuredRow);
                shopModels.addAll(topProductsRow);
            }

            // i counts the top products consumed: a full columnCount per step, even when the list
            // was shorter.
            i += columnCount;

        }

        // The title is inserted at index 0 only after the rows are built. The divider follows the
        // last row.
        shopModels.add(0, new ShopModel(ShopModel.Type.SHOP_TITLE));
        shopModels.add(new ShopModel(ShopModel.Type.FEATURED_DIVIDER));

        // Top products from index i onward join freePacks. For example, 2 steps with 3 columns
        // move products from index 6 on. When i is already past the end, nothing is added.
        for (; i >= 0 && i < topProducts.size(); i ++) {
            freePacks.add(topProducts.get(i));
        }

        // Orders by addedTime with the newest first. The merged free and leftover products are
        // then listed one model each.
        Collections.sort(freePacks, (o1, o2) -> o2.getAddedTime().compareTo(o1.getAddedTime()));

        for (i = 0; i < freePacks.size(); i ++) {
            Product product = freePacks.get(i);
            shopModels.add(new ShopModel(product));
        }

        return shopModels;
    }

    // Keeps the featured items up to the end of the row that holds the first item of weight 1
    @NonNull
    private static List<Featured> getFinalFeatureds(int itemsInRow, List<Featured> featuredList) {
        // Sorts the caller's list in place by weight, highest first, so all items with weight
        // above 1 come before the first item of weight 1.
        Collections.sort(featuredList, (featured, featured1) -> Integer.valueOf(featured1.weight)
                    .compareTo(featured.weight));
        int topFeaturedStartIndex = -1;
        for (int i = 0; i < featuredList.size(); i++) {
            if (featuredList.get(i).weight == 1) {
                topFeaturedStartIndex = i;
                break;
            }
        }
        int topFeaturedLimit;
        // Example with 3 per row: no weight-1 item keeps everything. A first weight-1 item at
        // index 0 keeps one row, at index 3 keeps 3 items, and at index 4 keeps the whole second
        // row, which is 6 items.
        if (topFeaturedStartIndex == -1) {
            topFeaturedLimit = featuredList.size();
        } else if (topFeaturedStartIndex == 0) {
            topFeaturedLimit = itemsInRow;
        } else if (topFeaturedStartIndex % itemsInRow == 0) {
            topFeaturedLimit = topFeaturedStartIndex;
        } else {
            int rowNumber = ((topFeaturedStartIndex / itemsInRow) + 1);
            topFeaturedLimit = rowNumber * itemsInRow;
        }
        // min guards against a row limit that is larger than the list itself.
        int maxItemCount = Math.min(featuredList.size(), topFeaturedLimit);
        // subList returns a view backed by the sorted input. Later changes made through it, such
        // as shuffleBlocks, therefore also reorder the caller's list.
        featuredList = featuredList.subList(0, maxItemCount);
        return featuredList;
    }

    private static int getStepsCount(int topProductsSize, int featuredSize, int columnsCount) {
        int res;
        if (featuredSize == 0 && topProductsSize == 0) {
            res = 0;
        } else if (featuredSize == 0 && topProductsSize != 0) {
            res = 1;
        } else {
            // The featured count is divided by the row width and rounded up: 6 items in 3 columns
            // give 2 steps, and 7 give 3.
            res = (featuredSize % columnsCount) == 0 ? ((featuredSize / columnsCount)) : (1 + (featuredSize / columnsCount));
        }
        return res;
    }

    /**
     * Converts positions step*columnsCount through step*columnsCount+columnsCount-1 into models.
     * Example: 5 items in 3 columns, where step 1 gives items 3 and 4 plus one EMPTY_CELL, and
     * step 2 gives an empty row.
     */
    private static <T> List<ShopModel> getNextRow(List<T> list, int step, int columnsCount) {
        List<ShopModel> result = new ArrayList<>();

        ShopModel shopModel;
        for (int j = 0; j < columnsCount; j++) {
            int position = step * columnsCount + j;
            if (position < list.size()) {
                T model = list.get(position);
                if (model instanceof Featured) {
                    Featured featured = (Featured) model;
                    ShopModel.Type featuredType2 = ShopModel.Type.getFeaturedType(featured.type);
                    shopModel = featuredType2 != null ? new ShopModel(featuredType2, featured) : null;
                } else if (model instanceof Product) {
                    Product product = (Product) model;
                    // Products are styled by their column: columns 0, 1 and 2 get PACK_TOP_1, 2
                    // and 3.
                    ShopModel.Type type = getTopPackType(j);
                    shopModel = new ShopModel(type, product);
                } else {
                    shopModel = null;
                }
            } else if (j == 0) {
                // If the row's first position is already past the end, the whole row is dropped
                // instead of becoming a row of empty cells.
                break;
            } else {
                shopModel = new ShopModel(ShopModel.Type.EMPTY_CELL);
            }
            result.add(shopModel);
        }
        return result;
    }

    /**
     * sortType 28 sorts by level in ascending order, -1 keeps the given order, and any other value
     * sorts newest first. The sort is done in place on the caller's list.
     */
    public static List<ShopModel> createCategoryModels(List<Product> products, String description, String categoryTitle, int sortType) {
        final List<ShopModel> finalItems = new ArrayList<>();

        if (categoryTitle != null) {
            // The title uses the empty variant when there are no products.
            finalItems.add(createCategoryTitleModel(categoryTitle, products.isEmpty()));
        }

        if (description != null && !description.isEmpty()) {
            ShopModel descriptionModel = new ShopModel(description);
            finalItems.add(descriptionModel);
        }

        if (sortType == 28) {
            Collections.sort(products, (product, f1) -> ((Integer) product.getLevel()).compareTo(f1.getLevel()));
        } else if (sortType != -1) {
            Collections.sort(products, (product, f1) -> f1.getAddedTime().compareTo(product.getAddedTime()));
        }
        for (Product product : products) {
            finalItems.add(new ShopModel(product));
        }

        return finalItems;
    }

    /**
     * The output order is: an optional title, a purchases header plus one EMPTY_CELL, then bought,
     * test and finished products, then the asset packages. The title uses the empty variant only
     * when all four lists are empty.
     */
    public static List<ShopModel> createPurchasedModels(List<Product> finishedProducts,
                                                        List<Product> boughtProducts,
                                                        List<Product> testProducts,
                                                        String title,
                                                        List<PackageInfo> assetPackages) {
        List<ShopModel> result = new ArrayList<>();
        if (title != null) {
            result.add(ShopListManager.createCategoryTitleModel(title, finishedProducts.isEmpty()
                    && boughtProducts.isEmpty()
                    && testProducts.isEmpty()
                    && assetPackages.isEmpty()));
        }

        ShopModel topTitle = new ShopModel(ShopModel.Type.TYPE_PURCHASES);
        result.add(topTitle);
        ShopModel emptyCell = new ShopModel(ShopModel.Type.EMPTY_CELL);
        result.add(emptyCell);

        List<Product> purchasedProducts = new ArrayList<>();
        purchasedProducts.addAll(boughtProducts);
        purchasedProducts.addAll(testProducts);
        for (Product product : purchasedProducts) {
            ShopModel shopModel = new ShopModel(product);
            result.add(shopModel);
        }

        for (Product finishedProduct : finishedProducts) {
            ShopModel shopModel = new ShopModel(finishedProduct);
            // Finished products are the only ones flagged to show the downloaded plate.
            shopModel.showDownloadedPlate = true;
            result.add(shopModel);
        }

        for (PackageInfo assetPackage : assetPackages) {
            String name = assetPackage.getName();
            String url = "file:///android_asset/" + assetPackage.getIcon().getPath();
            boolean hidden = assetPackage.isHidden();
            String packId = assetPackage.getPackageId();

            AssetProduct assetProduct = new AssetProduct(name, url, hidden, packId);
            result.add(new ShopModel(assetProduct));
        }

        return result;
    }

    private static ShopModel createCategoryTitleModel(String title, boolean isEmpty) {
        ShopModel.Type type = isEmpty ? ShopModel.Type.CATEGORY_EMPTY_TITLE : ShopModel.Type.CATEGORY_TITLE;
        ShopModel viewType = new ShopModel(type);
        viewType.categoryName = title;
        return viewType;
    }

    private static ShopModel.Type getTopPackType(int position) {
        // For rows wider than 3 the styles repeat: with 4 columns, column 3 gets PACK_TOP_1 again.
        switch (position % 3) {
            case 0:
                return ShopModel.Type.PACK_TOP_1;
            case 1:
                return ShopModel.Type.PACK_TOP_2;
            case 2:
                return ShopModel.Type.PACK_TOP_3;
        }
        return null;
    }

    /**
     * Shuffles each consecutive block of blockSize items on its own while keeping the blocks in
     * order. Example: 7 items in blocks of 3 give blocks 0–2, 3–5 and 6.
     */
    private static <T> void shuffleBlocks(List<T> items, int blockSize) {
        List<T> result = new ArrayList<>();
        // The +1 in the bound covers a final partial block. The break stops at an exact multiple,
        // where that extra block would be empty.
        for (int i = 0, endIndex; i < items.size() / blockSize + 1; i++) {
            int startIndex = i * blockSize;
            if (startIndex >= items.size()) {
                break;
            }
            endIndex = Math.min(items.size(), (i + 1) * blockSize);
            List<T> block = items.subList(startIndex, endIndex);
            Collections.shuffle(block);
            result.addAll(block);
        }
        // Clearing and refilling writes the result back into items itself, which may be a view of
        // a larger list.
        items.clear();
        items.addAll(result);
    }
}
