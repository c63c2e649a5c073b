/*
 * Declares a ResponseBody type with no fields, for replies whose body holds nothing.
 */
package api.response2

import api.response.ResponseBody

class EmptyBodyResponse : ResponseBody
