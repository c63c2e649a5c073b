/*
 * Turns a list of data migrations into a suspend action that applies the migrations inside one
 * transformForMigration call, then runs the clean-ups of those that applied.
 */
package com.jaldavo.sdk.internal

internal class MigrationInitializer<T : Any> {

    companion object {
        /**
         * The returned lambda does no work until it is invoked with the store's API.
         */
        fun <T : Any> create(migrations: List<DataMigration<T>>): suspend (DataStoreApi<T>) -> Unit {
            return { runMigrations(migrations, it) }
        }

        private suspend fun <T> runMigrations(
            migrations: List<DataMigration<T>>,
            api: DataStoreApi<T>
        ) {
            val cleanUps =
                ArrayList<suspend () -> Unit>()

            api.transformForMigration { current ->
                var data = current

                for (migration in migrations) {
                    // Each check sees the data as already changed by earlier migrations, so list
                    // order matters.
                    if (migration.shouldMigrate(data)) {

                        // Clean-ups are queued here rather than run, so none starts before the
                        // whole transform has returned.
                        cleanUps += { migration.cleanUp() }
                        data = migration.migrate(data)
                    }
                }
                data
            }

            var thrown: Throwable? = null

            // Every clean-up runs; the first failure is rethrown with later ones suppressed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (thrown == null) {
                        thrown = e
                    } else {
                        thrown.addSuppressed(e)
                    }
                }
            }

            thrown?.let { throw it }
        }
    }
}
