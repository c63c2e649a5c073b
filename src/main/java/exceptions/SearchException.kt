package exceptions

/**
 * A shop search that the server did not answer successfully.
 */
class SearchException : Exception()
