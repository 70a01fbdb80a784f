/*
 * Untyped helpers: b posts a value to a LiveData from any thread, and invoke casts any value to a
 * function and calls it.
 */
package ir.melderel.referrersdk.broadcast

import androidx.lifecycle.MutableLiveData

internal fun MutableLiveData<Any?>.b(value: Any?) = postValue(value)

@Suppress("UNCHECKED_CAST")
internal fun Any?.invoke(value: Any?): Any? = (this as (Any?) -> Any?)(value)

@Suppress("UNCHECKED_CAST")
internal fun Any?.invoke(): Any? = (this as () -> Any?)()
