package app.stats

/**
 * Класс для записи статистики распознавания паззла, получаемый от сервера
 */
/**
 * @param imageStateId – идентификатор картинки
 */
class ServerImageStats(
    /**
     * Идентификатор пакета, к которому принадлежит данная картинка
     */
    val packageId: String,
    /**
     * Идентификатор картинки
     */
    val imageStateId: String,
    /**
     * Яркость и положение линий
     */
    val imageStatePattern: String,
    /**
     * Сложность и геометрическая точность настройки
     */
    val imageStateDifficulties: String,
) {
    /**
     * Empty on purpose, so extension functions can be declared on ServerImageStats.Companion from
     * other files.
     */
    companion object
}
