package app.reflect

import kotlin.jvm.internal.p_2
import reflection.ReflectedCallable
import reflection.ReflectedProperty

/**
 * Bound property reference that yields the simple class name of its receiver.
 */
class ClassNameReference(
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : p_2(boundReceiver, owner, name, signature, flags), ReflectedProperty {

    override fun computeReflected(): ReflectedCallable {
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
