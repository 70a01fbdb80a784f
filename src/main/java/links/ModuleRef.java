/*
 * Wraps one object in a final module field, set once by the constructor.
 */
package links;

public final class ModuleRef {
    public final Object module;

    public ModuleRef(Object module) {
        this.module = module;
    }
}
