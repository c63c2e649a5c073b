/*
 * Write-only contract for Offer lists, whose single save is a plain, non-suspending function.
 */
package app.dao

import app.db.entity.Offer

interface SimpleSaveDao {
    fun save(list: List<Offer>)
}
