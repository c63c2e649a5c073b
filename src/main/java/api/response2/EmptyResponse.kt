/*
 * A ResponseBody with no properties at all, for replies that carry nothing.
 */
package api.response2

import api.response.ResponseBody

class EmptyResponse : ResponseBody
