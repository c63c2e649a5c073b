/*
 * Returns an SLF4J logger, looked up by name through LoggerFactory.
 */
package app.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

fun KtorSimpleLogger(name: String): Logger = LoggerFactory.getLogger(name)
