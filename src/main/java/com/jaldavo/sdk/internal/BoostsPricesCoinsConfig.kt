/*
 * Holds five maps from String keys to Int values, which Gson fills from the JSON keys magnet,
 * fireworks, ghost, preview and edges. Plain getters expose the maps. Equality, hashing and the
 * text form all cover the same five maps in the same order.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class BoostsPricesCoinsConfig {
    @SerializedName("magnet")
    private lateinit var magnet : Map<String, Int>

    @SerializedName("fireworks")
    private lateinit var fireworks : Map<String, Int>

    @SerializedName("ghost")
    private lateinit var ghost : Map<String, Int>

    @SerializedName("preview")
    private lateinit var preview : Map<String, Int>

    @SerializedName("edges")
    private lateinit var edges : Map<String, Int>



    /**
     * Each getter throws if Gson never set its field, because all five fields are lateinit and
     * have no default value.
     */
    fun getMagnet(): Map<String, Int> {
        return magnet
    }

    fun getFireworks(): Map<String, Int> {
        return fireworks
    }

    fun getGhost(): Map<String, Int> {
        return ghost
    }

    fun getPreview(): Map<String, Int> {
        return preview
    }

    fun getEdges(): Map<String, Int> {
        return edges
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoostsPricesCoinsConfig) {
            return false
        }
        if (magnet != other.magnet) {
            return false
        }
        if (fireworks != other.fireworks) {
            return false
        }
        if (ghost != other.ghost) {
            return false
        }
        if (preview != other.preview) {
            return false
        }
        return edges == other.edges
    }

    /**
     * Folds the five map hashes in field order with the usual multiply-by-31 step, over the same
     * fields that equals compares, so equal configs hash alike.
     */
    override fun hashCode(): Int {
        var result = magnet.hashCode()
        result = 31 * result + fireworks.hashCode()
        result = 31 * result + ghost.hashCode()
        result = 31 * result + preview.hashCode()
        result = 31 * result + edges.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoostsPricesCoinsConfig(magnet=$magnet, fireworks=$fireworks, ghost=$ghost, preview=$preview, edges=$edges)"
    }

}
