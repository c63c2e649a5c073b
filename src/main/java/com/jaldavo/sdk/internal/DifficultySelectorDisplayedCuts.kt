/*
 * Holds, per JSON category key, which cuts the difficulty selector shows; default and circle use
 * their own types, while the other four share DisplayedShapeCuts.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.config.DisplayedCircleCuts

data class DifficultySelectorDisplayedCuts(
   @SerializedName("default")
   var defaultCut: DisplayedCuts,
   @SerializedName("radial")
   var radialCut: DisplayedShapeCuts,
   @SerializedName("mandala")
   var mandalaCut: DisplayedShapeCuts,
   @SerializedName("floral")
   var floralCut: DisplayedShapeCuts,
   @SerializedName("animal")
   var animalCut: DisplayedShapeCuts,
   @SerializedName("circle")
   var circleCut: DisplayedCircleCuts,
) {
   /**
    * Prints the JSON key names rather than the property names.
    */
   override fun toString(): String =
      "DifficultySelectorDisplayedCuts(default=$defaultCut, radial=$radialCut, mandala=$mandalaCut, " +
         "floral=$floralCut, animal=$animalCut, circle=$circleCut)"
}
