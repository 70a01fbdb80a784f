/*
 * Short names for Play services task types, each with an Any? result, so callers need not repeat
 * the type arguments.
 */
package tasks

typealias PendingTask = com.google.android.gms.tasks.Task<Any?>

typealias TaskImpl = com.google.android.gms.tasks.Task<Any?>

typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>

typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>

typealias CompletionListener = com.google.android.gms.tasks.OnCompleteListener<Any?>

typealias TaskUtil = com.google.android.gms.tasks.Tasks
