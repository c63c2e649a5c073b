package com.rentania.mpuzzle.android.market.db.room

import com.jaldavo.sdk.internal.BalanceDaoRoom
import com.jaldavo.sdk.internal.BannerDaoRoom
import com.jaldavo.sdk.internal.CartDaoRoom
import com.jaldavo.sdk.internal.CategoryDaoRoom
import com.jaldavo.sdk.internal.CouponDaoRoom
import com.jaldavo.sdk.internal.FeaturedPopupDaoRoom
import com.jaldavo.sdk.internal.OrderDaoRoom
import com.jaldavo.sdk.internal.PackDaoRoom
import com.jaldavo.sdk.internal.PackFileDaoRoom
import com.jaldavo.sdk.internal.PaymentDaoRoom
import com.jaldavo.sdk.internal.PriceDaoRoom
import com.jaldavo.sdk.internal.ProductDaoRoom
import com.jaldavo.sdk.internal.PromoDaoRoom
import com.jaldavo.sdk.internal.PurchaseDaoRoom
import com.jaldavo.sdk.internal.ReceiptDaoRoom
import com.jaldavo.sdk.internal.ReviewDaoRoom
import com.jaldavo.sdk.internal.RewardDaoRoom
import androidx.room.RoomDatabase
import com.jaldavo.sdk.internal.SessionDaoRoom
import com.jaldavo.sdk.internal.ShopSettingsDaoRoom
import com.jaldavo.sdk.internal.ShowcasePuzzleDaoRoom
import com.jaldavo.sdk.internal.StatDaoRoom
import com.jaldavo.sdk.internal.TagDaoRoom
import com.jaldavo.sdk.internal.TimerDaoRoom
import com.jaldavo.sdk.internal.UserDaoRoom
import com.jaldavo.sdk.internal.WishlistDaoRoom

/**
 * One abstract accessor per store. A concrete subclass must implement every one, so adding or
 * removing an accessor changes what each subclass must provide.
 */
abstract class DBShopRoomImpl : RoomDatabase() {
    /**
     * The accessor name and return type differ here (shopItemDao returns ShowcasePuzzleDaoRoom).
     * Callers depend on the name, so renaming it breaks every call site.
     */
    abstract fun shopItemDao(): ShowcasePuzzleDaoRoom
    abstract fun shopSettingsDao(): ShopSettingsDaoRoom
    abstract fun cartDao(): CartDaoRoom
    abstract fun balanceDao(): BalanceDaoRoom
    abstract fun categoryDao(): CategoryDaoRoom
    /**
     * offerDao returns the featured popup store. Keep the name when changing the type, because
     * callers use the name.
     */
    abstract fun offerDao(): FeaturedPopupDaoRoom
    abstract fun productDao(): ProductDaoRoom
    abstract fun promoDao(): PromoDaoRoom
    abstract fun packDao(): PackDaoRoom
    abstract fun packFileDao(): PackFileDaoRoom
    abstract fun purchaseDao(): PurchaseDaoRoom
    abstract fun receiptDao(): ReceiptDaoRoom
    abstract fun orderDao(): OrderDaoRoom
    abstract fun paymentDao(): PaymentDaoRoom
    abstract fun priceDao(): PriceDaoRoom
    abstract fun couponDao(): CouponDaoRoom
    abstract fun tagDao(): TagDaoRoom
    abstract fun statDao(): StatDaoRoom
    abstract fun timerDao(): TimerDaoRoom
    abstract fun userDao(): UserDaoRoom
    abstract fun wishlistDao(): WishlistDaoRoom
    abstract fun reviewDao(): ReviewDaoRoom
    abstract fun rewardDao(): RewardDaoRoom
    abstract fun bannerDao(): BannerDaoRoom
    abstract fun sessionDao(): SessionDaoRoom
}
