// Stand-in for an optimizer-renamed class of the outside legacy ad SDK (not served) that
// TapsellHelper.getDispatcher names as its return type; nothing calls it.
package kotlin.jvm.internal;

public interface e {
}
