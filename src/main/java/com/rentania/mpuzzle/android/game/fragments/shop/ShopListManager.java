/*
 * Builds the flat lists of ShopModel cells that the shop screens show. createShopModels sorts top
 * packs by popularity and featured items by weight, trims the featured list to whole rows, then
 * emits one featured row and one top-pack row per step. Top packs not placed in a row join the
 * free products, which follow a divider, newest first. The category and purchased builders emit
 * header cells and then one cell per product. Input lists are sorted in place, and free products
 * are appended to, so callers see those changes.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.support.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopListManager {

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_ULTRA = 4;


    public static List<ShopModel> createShopModels(int itemsInRow, List<Product> toppackProducts,
                                                   List<Product> freeProducts, List<Featured> featureds,
                                                   boolean needShuffleBlocks, boolean toppackFirst) {
        // Most popular first, so the rows get the most popular packs and the rest go to the free
        // list.
        Collections.sort(toppackProducts, (o1, o2) -> Float.valueOf(o2.getPopularity()).compareTo(Float.valueOf(o1.getPopularity())));
        final List<Featured> finalFeatureds = getFinalFeatureds(itemsInRow, featureds);
        // Shuffling only reorders items inside each row-sized block, so row membership and row
        // order stay fixed.
        if (needShuffleBlocks) {
            shuffleBlocks(finalFeatureds, itemsInRow);
        }
        final List<ShopModel> list = new ArrayList<>();
        // The row count follows the featured list: 7 featureds at 3 per row give 3 steps. With no
        // featureds but some top packs there is 1 step, so one top-pack row still shows.
        final int steps = getStepsCount(toppackProducts.size(), finalFeatureds.size(), itemsInRow);
        int stepStart = 0;
        // getNextRow returns an empty list when a source has run out by a row's first column, so a
        // step may add only featured cells, only top-pack cells, or nothing.
        for (int i = 0; i < steps; i++) {
            final List<ShopModel> featuredList = getNextRow(finalFeatureds, i, itemsInRow);
            final List<ShopModel> toppackList = getNextRow(toppackProducts, i, itemsInRow);

            if (toppackFirst) {
                list.addAll(toppackList);
                list.addAll(featuredList);
            } else {
                list.addAll(featuredList);
                list.addAll(toppackList);
            }
            // After the loop this equals steps * itemsInRow, the count of top-pack indexes the
            // rows covered, even past the list's end.
            stepStart += itemsInRow;
        }
        list.add(0, new ShopModel(ShopModel.Type.SHOP_TITLE));
        list.add(new ShopModel(ShopModel.Type.FEATURED_DIVIDER));

        // Top packs left out of the rows move to the free list: 5 top packs with one step of 3
        // move indexes 3 and 4. If stepStart is already past the end, nothing moves.
        for (int i = stepStart; i >= 0 && i < toppackProducts.size(); i++) {
            freeProducts.add(toppackProducts.get(i));
        }
        Collections.sort(freeProducts, (o1, o2) -> o2.getAddedTime().compareTo(o1.getAddedTime()));
        for (int i = 0; i < freeProducts.size(); i++) {
            Product product = freeProducts.get(i);
            list.add(new ShopModel(product));
        }
        return list;
    }

    /**
     * Cuts the weight-sorted list so low-priority items only fill out the last partial row of
     * heavier ones. At 3 per row, a first PRIORITY_LOW item at index 4 gives length 6, so two low
     * items finish the second row. At index 3 it gives 3, dropping every low item. At index 0 one
     * row of low items is kept, and with no low item nothing is cut. The result is a subList view
     * over the sorted input.
     */
    @NonNull
    private static List<Featured> getFinalFeatureds(int itemsInRow, List<Featured> featureds) {
        Collections.sort(featureds, (o1, o2) -> Integer.valueOf(o2.weight).compareTo(o1.weight));
        int part = -1;
        for (int i = 0; i < featureds.size(); i++) {
            if (featureds.get(i).weight == PRIORITY_LOW) {
                part = i;
                break;
            }
        }
        int newLength;
        if (part == -1) {
            newLength = featureds.size();
        } else if (part == 0) {
            newLength = itemsInRow;
        } else {
            if (part % itemsInRow == 0) {
                newLength = part;
            } else  {
                newLength = itemsInRow * (1 + part / itemsInRow);
            }
        }
        return featureds.subList(0, Math.min(featureds.size(), newLength));
    }

    private static int getStepsCount(int toppackSize, int featuredsSize, int itemsInRow) {
        int steps;
        if (featuredsSize == 0 && toppackSize == 0) {
            steps = 0;
        } else if (featuredsSize == 0 && toppackSize != 0) {
            steps = 1;
        } else if (featuredsSize % itemsInRow == 0) {
            steps = featuredsSize / itemsInRow;
        } else {
            steps = 1 + featuredsSize / itemsInRow;
        }
        return steps;
    }

    private static <T>List<ShopModel> getNextRow(List<T> list, int step, int itemsInRow) {
        final List<ShopModel> resultList = new ArrayList<>();
        for (int j = 0; j < itemsInRow; j++) {
            final int itemIndex = step * itemsInRow + j;
            ShopModel model = null;
            if (itemIndex < list.size()) {
                final T obj = list.get(itemIndex);
                if (obj instanceof Featured) {
                    Featured featured = (Featured) obj;
                    final ShopModel.Type type = ShopModel.Type.getFeaturedType(featured.type);
                    if (type != null) {
                        model = new ShopModel(type, featured);
                    } else {
                        model = new ShopModel(ShopModel.Type.EMPTY_CELL);
                    }
                } else if (obj instanceof Product) {
                    Product product = (Product) obj;
                    // Cell style cycles by column: columns 0, 1 and 2 get PACK_TOP_1, 2 and 3, and
                    // column 3 starts again at PACK_TOP_1.
                    final ShopModel.Type type = getTopPackType(j);
                    model = new ShopModel(type, product);
                }
            } else {
                // A row that would start past the end comes back empty. A row that runs out midway
                // is padded, so 5 items at 3 per row give a second row of two items and one empty
                // cell.
                if (j == 0) {
                    break;
                }
                model = new ShopModel(ShopModel.Type.EMPTY_CELL);
            }
            resultList.add(model);
        }
        return resultList;
    }

    public static List<ShopModel> createCategoryModels(List<Product> products, String categoryDescription,
                                                       String categoryName, int categoryId) {
        List<ShopModel> listData = new ArrayList<>();
        if (categoryName != null) {
            ShopModel description = new ShopModel(ShopModel.Type.CATEGORY_TITLE);
            description.categoryName = categoryName;
            listData.add(description);
        }

        if (categoryDescription != null && !categoryDescription.isEmpty()) {
            listData.add(new ShopModel(categoryDescription));
            listData.add(new ShopModel(ShopModel.Type.EMPTY_CELL));
        }

        // Category id 28 is ordered by ascending level, and every other category by added time,
        // newest first; both sorts reorder the caller's list.
        if (categoryId == 28) {
            Collections.sort(products, (o1, o2) -> Integer.valueOf(o1.getLevel()).compareTo(o2.getLevel()));
        } else {
            Collections.sort(products, (o1, o2) -> o2.getAddedTime().compareTo(o1.getAddedTime()));
        }
        for (Product product : products) {
            listData.add(new ShopModel(product));
        }
        return listData;
    }

    public static List<ShopModel> createPurchasedModels(List<Product> packages, List<Product> purchases,
                                                        List<Product> additionalPurchases, String categoryDescription,
                                                        List<PackageInfo> freePackages) {
        List<ShopModel> listData = new ArrayList<>();
        if (categoryDescription != null) {
            ShopModel description = new ShopModel(ShopModel.Type.CATEGORY_TITLE);
            description.categoryName = categoryDescription;
            listData.add(description);
        }

        //purchases
        listData.add(new ShopModel(ShopModel.Type.TYPE_PURCHASES));
        listData.add(new ShopModel(ShopModel.Type.EMPTY_CELL));
        // Copied into a new list so the caller's purchase lists are not appended to.
        List<Product> products = new ArrayList<>();
        products.addAll(purchases);
        products.addAll(additionalPurchases);
        for (Product product : products) {
            listData.add(new ShopModel(product));
        }

        //downloaded
        for (Product product : packages) {
            ShopModel model = new ShopModel(product);
            model.showDownloadedPlate = true;
            listData.add(model);
        }

        //freePacks
        for (PackageInfo packageInfo : freePackages) {
            String packName = packageInfo.getName();
            String iconPath = "file:///android_asset/" + packageInfo.getIcon().getPath().replace("icon", "big_icon");
            boolean isHidden = packageInfo.isHidden();
            String packCode = packageInfo.getPackageId();
            AssetProduct product = new AssetProduct(packName, iconPath, isHidden, packCode);
            listData.add(new ShopModel(product));
        }
        return listData;
    }

    private static ShopModel.Type getTopPackType(int column) {
        switch (column%3) {
            case 0: return ShopModel.Type.PACK_TOP_1;
            case 1: return ShopModel.Type.PACK_TOP_2;
            case 2: return ShopModel.Type.PACK_TOP_3;
        }
        return null;
    }

    /**
     * Shuffles each block of blockSize items in place and keeps the blocks in order: 7 items in
     * blocks of 3 give blocks 0–2, 3–5 and 6. The loop runs size / blockSize + 1 times, so with an
     * exact multiple the last block is empty and adds nothing.
     */
    private static <T>void shuffleBlocks(List<T> list, int blockSize) {
        List<T> resultList = new ArrayList<>();
        for (int i = 0; i < list.size() / blockSize + 1; i++) {
            List<T> currList = list.subList(i * blockSize, Math.min(list.size(), (i + 1) * blockSize));
            Collections.shuffle(currList);
            resultList.addAll(currList);
        }
        list.clear();
        list.addAll(resultList);
    }
}
