/*
 * Declares a native adapter whose only state is its kind, exposed to Java as a plain field.
 */
package legacy

internal class LegacyNativeAdapter(@JvmField val kind: Int)
