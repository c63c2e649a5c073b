/*
 * A field-less ResponseBody for replies that return no data.
 */
package api.response2

import api.response.ResponseBody

class NoDataResponse : ResponseBody
