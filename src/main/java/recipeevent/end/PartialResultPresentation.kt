/*
 * Data for the partial-result end screen: message, title and one icon file per recipe.
 */
package recipeevent.end

import java.io.File

class PartialResultPresentation(message: String, val title: String, val recipeItems: List<File>) : Presentation(message)
