package api.response

/**
 * Коды ошибок API
 */
object ErrorCodes {

    /**
     * Неправильный токен/пароль/логин
     */
    val INVALID_CREDENTIALS: Int = 10
}
