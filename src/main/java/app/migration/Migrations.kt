/*
 * Runs a list of migrations over stored data through a MigrationApi. Each applicable migration
 * transforms the data in list order inside one updateData call. Its side work (handleMigration) is
 * queued and runs only after that update returns. Every queued task runs even if earlier ones
 * fail.
 */
package app.migration

abstract class Migrations {

    companion object {

        /**
         * Wraps the list as a suspend receiver lambda so it can be passed where a MigrationApi
         * block is expected.
         */
        fun migrate(migrations: List<Migration>): suspend MigrationApi.() -> Unit = {
            migrations.runMigrations(this)
        }

        suspend fun List<Migration>.runMigrations(callback: MigrationApi) {
            val migrationTasks = mutableListOf<suspend () -> Unit>()
            callback.updateData { startingData ->
                this@runMigrations.fold(startingData) { data, migration ->
                    if (migration.isApplicable(data)) {
                        migrationTasks.add {
                            migration.handleMigration()
                        }
                        migration.migrate(data)
                    } else {
                        data
                    }
                }
            }
            // The first failure is kept and later ones are added to it as suppressed, then it is
            // rethrown after all tasks finish.
            val exception = migrationTasks.fold<suspend () -> Unit, Throwable?>(null) { thr, task ->
                try {
                    task()
                    thr
                } catch (e: Throwable) {
                    thr?.apply { addSuppressed(e) } ?: e
                }
            }

            exception?.let { throw it }
        }
    }
}
