package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Базовый класс для данных о наградах.
 */
sealed class RecipeRewardData : Serializable
