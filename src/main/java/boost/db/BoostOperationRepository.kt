/*
 * Declares suspending storage calls for boost operations, including a per-type sum returned as
 * BoostTotal rows.
 */
package boost.db

interface BoostOperationRepository {
    suspend fun save(operation: BoostOperation)
    suspend fun getAll(): List<BoostOperation>
    suspend fun delete(operations: List<BoostOperation>)
    suspend fun getSum(): List<BoostOperation.BoostTotal>
}
