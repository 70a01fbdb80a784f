package app.reflect

import kotlin.jvm.internal.PropertyReference0
import kotlin.reflect.KCallable

/**
 * Bound property reference that yields the simple class name of its receiver.
 */
class ClassNameReference(
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0(boundReceiver, owner, name, signature, flags) {

    override fun computeReflected(): KCallable<*> {
        return this
    }

    override fun get(): Any? {
        // Throws a NullPointerException when the bound receiver is null; otherwise returns the
        // receiver's runtime simple class name.
        return receiver!!.javaClass.simpleName
    }

    override fun invoke(): Any? {
        return get()
    }
}
