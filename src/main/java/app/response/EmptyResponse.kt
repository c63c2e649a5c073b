/*
 * Is a ResponseBody with no fields, so no instance carries any data.
 */
package app.response

import api.response.ResponseBody

class EmptyResponse : ResponseBody
