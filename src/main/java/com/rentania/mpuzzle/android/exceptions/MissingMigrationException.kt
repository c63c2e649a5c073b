/*
 * RuntimeException with a fixed message about a missing database migration.
 */
package com.rentania.mpuzzle.android.exceptions

class MissingMigrationException : RuntimeException("missing database migration")
