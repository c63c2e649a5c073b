/*
 * Keeps one event's points, boosts and rewarded products, splitting each into values from the
 * server and additions made locally, and Gson serializes it under the annotated names. Totals add
 * the local amount to the server amount. addOperation records the current total boosts with a
 * difficulty code and a ratio. resetEvent installs new server values, zeroes local counters and
 * operation logs, and moves locally rewarded products into the server set. Points and boosts then
 * start again from the new server values, while products earned locally are kept.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class EventEntity(
    @SerializedName("name")
    private val name: String,
    @SerializedName("pointsServer")
    private var pointsServer: Int,
    @SerializedName("boostsServer")

    private var boostsServer: Int,
    @SerializedName("startDate")

    private var startDate: Long,

    @SerializedName("duration")
    private val duration: Int
) {
    /**
     * Points added on this device on top of pointsServer; resetEvent sets it back to zero.
     */
    @SerializedName("pointsLocal")

    private var pointsLocal = 0
    @SerializedName("boostsLocal")

    private var boostsLocal = 0

    /**
     * No method here adds entries; resetEvent replaces it with an empty map, and the getter
     * exposes it.
     */
    @SerializedName("pointsLocalOperations")

    private var pointsLocalOperations = mutableMapOf<Int, MutableMap<String, Int>>()

    /**
     * Log that addOperation appends to; each entry holds the total boosts at the moment it was
     * recorded.
     */
    @SerializedName("pointsLocalOperations2")

    private var pointsLocalOperations2 = mutableListOf<PointsOperation>()

    @SerializedName("rewarded_products")
    private val rewardedProducts = mutableSetOf<String>()

    /**
     * Products earned locally; resetEvent merges them into rewardedProducts before clearing this
     * set.
     */
    @SerializedName("rewarded_products_local")
    private val rewardedProductsLocal = mutableSetOf<String>()

    fun addLocalBoosts(amount: Int) {
        this.boostsLocal += amount
    }


    fun addLocalPoints(points: Int) {
        this.pointsLocal += points
    }

    /**
     * Takes getTotalBoosts at call time, so call order matters: with boostsServer 3 and
     * boostsLocal 2 the operation stores 5, and a later addLocalBoosts does not change it.
     */
    fun addOperation(difficulty: Difficulty, ratio : Float){
        pointsLocalOperations2.add(PointsOperation(getTotalBoosts(), difficulty.getDifficultyCode(), ratio))
    }

    fun addLocalRewardedProducts(products: List<String>) {
        rewardedProductsLocal.addAll(products)
    }

    fun getTotalBoosts() : Int {
        return boostsLocal + boostsServer
    }

    fun getLocalBoosts() : Int {
        return boostsLocal
    }


    fun getName(): String {
        return name
    }

    fun getTotalPoints(): Int {
        return pointsServer + pointsLocal
    }

    /**
     * Returns the field itself, so callers see later changes until resetEvent assigns a new map.
     */
    fun getPointsLocalOperations(): Map<Int, Map<String, Int>> {
        return pointsLocalOperations
    }

    fun getPointsLocalOperations2(): List<PointsOperation> {
        return pointsLocalOperations2
    }

    /**
     * Builds a fresh list with server products first, then local ones; a product in both sets
     * appears twice.
     */
    fun getRewardedProducts() : List<String> {
        val result = mutableListOf<String>()
        result.addAll(rewardedProducts)
        result.addAll(rewardedProductsLocal)
        return result
    }

    fun getRewardedProductsLocal() : Set<String> {
        return rewardedProductsLocal
    }


    fun getStartDate(): Long {
        return startDate
    }

    /**
     * Keeps the caller's list instance, so later edits the caller makes to that list show up here.
     */
    fun setPointsLocalOperations2(ops: MutableList<PointsOperation>) {
        pointsLocalOperations2 = ops
    }
    fun resetEvent(pointsServer: Int, boostsServer: Int, startDate: Long) {
        this.startDate = startDate
        this.pointsServer = pointsServer
        this.boostsServer = boostsServer
        this.pointsLocal = 0
        this.pointsLocalOperations = mutableMapOf()
        this.pointsLocalOperations2 = mutableListOf()
        this.boostsLocal = 0
        // The merge must come before the clear, or products earned locally since the last reset
        // would be lost.
        rewardedProducts.addAll(rewardedProductsLocal)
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
