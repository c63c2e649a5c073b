package api.response

/**
 * Marker body with no fields; only its type tells responses apart.
 */
class SyncResponseBody: ResponseBody
