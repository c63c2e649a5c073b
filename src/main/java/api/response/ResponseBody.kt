package api.response

/**
 * Marker of the body a server command returns; ResponseCommand carries one.
 */
interface ResponseBody
