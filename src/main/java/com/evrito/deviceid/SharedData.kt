/*
 * Holds one shared UID plus a map of per-package UIDs kept in insertion order. The class is
 * serializable, and toString prints the shared UID and then every package on its own line.
 */
package com.evrito.deviceid

import java.io.Serializable

class SharedData(UID_shared: String?) : Serializable {
    var UID_shared: String? = null
    private val mutableUidMap: MutableMap<String, String?> = LinkedHashMap()

    init {
        this.UID_shared = UID_shared
    }

    /**
     * Returns the backing map itself as a read-only view, so later calls to addUidSource show
     * through it.
     */
    val uidMap: Map<String, String?>
        get() {
            return mutableUidMap
        }

    fun addUidSource(pckg: String, uid: String?) {
        // The first uid stored for a package is kept, even if it is null; later calls with the
        // same key are ignored.
        if (!mutableUidMap.containsKey(pckg)) {
            mutableUidMap[pckg] = uid
        }
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("UID_shared: $UID_shared")
        stringBuilder.append("\n")
        stringBuilder.append("UID_sources:")
        stringBuilder.append("\n")
        for ((key, value) in mutableUidMap) {
            stringBuilder.append("$key -> $value")
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    companion object {
        private const val serialVersionUID = -1289823139934536049L
    }
}
