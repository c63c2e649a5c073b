/*
 * Holds the state of one collect event as Gson-serialized fields, splitting points, boosts and
 * rewarded product codes into server-confirmed values and local additions made since the last
 * sync. The totals add the two halves together. setServerData accepts new server values, wipes the
 * local counters and operation logs, and folds local rewards into the confirmed set.
 */
package com.rentania.mpuzzle.android.collectevent.core

import app.pattern.Difficulty
import com.google.gson.annotations.SerializedName

class CollectEventEntity(@SerializedName("name") val name: String,
                         @SerializedName("pointsServer") var pointsServer: Int,
                         @SerializedName("boostsServer") var boostsServer: Int,
                         @SerializedName("startDate") var startDate: Long,
                         @SerializedName("duration") val duration: Int) {

    /**
     * Only addBoost and setServerData change it, and setServerData resets it to 0.
     */
    @SerializedName("boostsLocal")
    var boostsLocal: Int = 0
        private set

    /**
     * Private, so only pointsCount reveals it; addPoints adds to it and setServerData zeroes it.
     */
    @SerializedName("pointsLocal")
    private var pointsLocal: Int = 0

    /**
     * Within this class, only setServerData writes it, replacing it with an empty map.
     */
    @SerializedName("pointsLocalOperations")
    var pointsLocalOperations: MutableMap<Int, MutableMap<String, Int>> = mutableMapOf()
        private set

    @SerializedName("pointsLocalOperations2")
    var pointsLocalOperations2: MutableList<PointsOperation> = arrayListOf()

    @SerializedName("rewarded_products")
    val rewardedProducts: MutableSet<String> = mutableSetOf()

    @SerializedName("rewarded_products_local")
    val rewardedProductsLocal: MutableSet<String> = mutableSetOf()

    val boostCount: Int
        get() = boostsLocal + boostsServer

    val pointsCount: Int
        get() = pointsServer + pointsLocal

    /**
     * Builds a new list on every read, and a code present in both sets appears twice.
     */
    val rewardedProductCodes: List<String>
        get() = rewardedProducts.toMutableList().apply { addAll(rewardedProductsLocal) }

    fun addBoost(amount: Int) {
        boostsLocal += amount
    }

    fun addPoints(points: Int) {
        pointsLocal += points
    }

    fun addPointsOperation(difficulty: Difficulty, ratio: Float) {
        // Snapshots the current boostCount, so with 2 server boosts and 1 local boost the entry
        // stores 3.
        pointsLocalOperations2.add(PointsOperation(boostCount, difficulty.difficultyIndex, ratio))
    }

    fun addRewardedProducts(products: List<String>) {
        rewardedProductsLocal += products
    }

    /**
     * Local codes are merged into rewardedProducts before the local set is cleared, so no code is
     * lost; the local points, boosts and operation logs are simply discarded.
     */
    fun setServerData(pointsServer: Int, boostsServer: Int, startDate: Long) {
        this.startDate = startDate
        this.pointsServer = pointsServer
        this.boostsServer = boostsServer
        pointsLocal = 0
        pointsLocalOperations = mutableMapOf()
        pointsLocalOperations2 = arrayListOf()
        boostsLocal = 0
        rewardedProducts += rewardedProductsLocal
        rewardedProductsLocal.clear()
    }

    override fun toString(): String {
        return "EventEntity (" +
                "name=$name " +
                "pointsServer=$pointsServer " +
                "pointsLocal=$pointsLocal " +
                "boostsServer=$boostsServer " +
                "boostsLocal=$boostsLocal " +
                "startDate=$startDate " +
                "duration=$duration " +
                "pointsLocalOperations=$pointsLocalOperations " +
                "pointsLocalOperations2=$pointsLocalOperations2 " +
                "rewardedCodes={${rewardedProducts.joinToString(", ")}} " +
                "rewardedCodesLocal={${rewardedProductsLocal.joinToString(", ")}} "
    }
}
