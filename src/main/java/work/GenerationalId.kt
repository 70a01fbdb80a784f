/*
 * Names WorkManager's work id with its generation as GenerationalId here.
 */
package work

typealias GenerationalId = androidx.work.impl.model.WorkGenerationalId
