package app.stats

/**
 * Репозиторий для работы со статистикой
 */
interface StatsRepository {

    /**
     * Получить собранную локальную статистику
     */
    suspend fun getAllStatsLocal(): List<ImageStats>

    /**
     * Запись локальной статистики
     */
    suspend fun saveStatsLocal(stats: List<ImageStats>)

    /**
     * Очистить локальную статистику
     */
    suspend fun deleteAllLocal()

    /**
     * Проверить есть ли данный паззл в списке решеных локально
     */
    suspend fun isCompleted(packageId: String, puzzleId: String):Boolean

    /**
     * Получить статистику с сервера по идентификатору пакета
     */
    suspend fun getServerImagesByPackageIdAsync(packageId: String):List<ServerImageStats>

    /**
     * Получить статистику с сервера по идентификатору пакета (синхронно)
     */
    fun getServerImagesByPackageIdSync(packageId: String):List<ServerImageStats>

    /**
     * Записать полученную статистику с сервера
     */
    suspend fun saveStatsServer(stats: List<ServerImageStats>)

    /**
     * Очистить статистику, полученную с сервера
     */
    suspend fun deleteAllServer()
}
