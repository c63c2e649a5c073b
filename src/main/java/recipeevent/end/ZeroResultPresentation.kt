/*
 * Data for the zero-result screen: message, title and a single result icon file.
 */
package recipeevent.end

import java.io.File

class ZeroResultPresentation(message: String, val title: String, val icon: File) : Presentation(message)
