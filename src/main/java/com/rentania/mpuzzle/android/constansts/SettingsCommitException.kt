package com.rentania.mpuzzle.android.constansts

import java.io.IOException

/**
 * Класс описывает ошибку в процессе записи настроек.
 */
class SettingsCommitException(key: String) : IOException("Can't commit value with key $key")
