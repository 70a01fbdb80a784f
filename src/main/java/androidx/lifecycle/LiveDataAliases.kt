/*
 * A short alias for MutableLiveData holding any nullable value.
 */
package androidx.lifecycle

typealias y_2 = MutableLiveData<Any?>
