/*
 * Data for the victory screen: message, one icon file per recipe, and a logo image file.
 */
package recipeevent.end

import java.io.File

class VictoryPresentation(message: String, val recipeItems: List<File>, val logo: File) : Presentation(message)
