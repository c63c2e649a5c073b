/*
 * An empty ResponseBody type for replies that have no usable content.
 */
package api.response2

import api.response.ResponseBody

class VoidResponse : ResponseBody
