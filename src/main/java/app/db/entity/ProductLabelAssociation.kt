/*
 * Join table linking product codes to label ids for many-to-many labelling.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows each pair once; the labelId index serves lookups by label.
 */
@Entity(
    tableName = "product_labels_association",
    indices = [Index("labelId")],
    primaryKeys = ["productCode", "labelId"]
)
data class ProductLabelAssociation(
    val productCode: String,
    val labelId: Long
) {
    companion object{
    }

    override fun toString(): String {
        return "ProductLabelAssociationEntity(productCode=$productCode, labelId=$labelId)"
    }
}
