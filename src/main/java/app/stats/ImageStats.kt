package app.stats

/**
 * Класс для записи информации решении калибровки паззла, а также настройке которая была сдедана для работы с этим паззлом
 */
/**
 * @param imageStateId – идентификатор картинки
 * @param imageStatePattern – яркость и положение линий
 * @param imageStateDifficulties – сложность и геометрическая точность настройки
 */
class ImageStats(
    /**
     * Идентификатор записи
     */
    var id: Int = 0,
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
)

{
    /**
     * Empty on purpose: it gives a receiver, ImageStats.Companion, so factory or mapping functions
     * can be added as extensions in other files.
     */
    companion object
}
