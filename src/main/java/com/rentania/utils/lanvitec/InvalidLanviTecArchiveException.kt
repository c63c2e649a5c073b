/*
 * Plain exception subclass with no message, cause or extra fields.
 */
package com.rentania.utils.lanvitec

class InvalidLanviTecArchiveException : Exception()
