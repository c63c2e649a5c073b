/*
 * Gson-mapped response that extends StatusResponse and adds a nullable staticServer string and a
 * product list defaulting to empty. equals, hashCode and toString use only these two fields and
 * never call the inherited ones.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ProductsBriefResponse : StatusResponse() {

    @SerializedName("static_server")
    val staticServer: String? = null

    // Продукты в ответе.
    @SerializedName("products")
    val products: List<Product> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ProductsBriefResponse)
            return false
        if (staticServer != other.staticServer)
            return false
        if (products != other.products)
            return false
        return true
    }

    /**
     * Computes staticServer's hash (0 when null) times 31 plus the list's hash. For example, a
     * null server with an empty list gives 0 * 31 + 1 = 1.
     */
    override fun hashCode(): Int {
        val staticServerHashCode = staticServer?.hashCode() ?: 0
        return staticServerHashCode * 31 + products.hashCode()
    }

    override fun toString(): String {
        return "ProductsBriefResponse(staticServer=$staticServer, products=$products)"
    }
}
