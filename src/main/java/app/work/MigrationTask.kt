package app.work

import androidx.work.impl.WorkDatabase

/** A step run against the work database that hands back its result. */
typealias MigrationTask = (WorkDatabase) -> Any?
