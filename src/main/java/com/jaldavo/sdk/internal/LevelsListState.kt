/*
 * Holds an optional list of level-up entries as serializable state.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class LevelsListState(
  val levelUps: List<LevelUpInfo>?
) : Serializable
