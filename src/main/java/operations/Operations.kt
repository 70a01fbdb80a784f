/*
 * Names WorkManager's Operation type and its FAILURE state for shorter use.
 */
package operations

typealias OperationRunner = androidx.work.Operation

typealias FailureState = androidx.work.Operation.State.FAILURE
