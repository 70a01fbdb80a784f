// Stand-in for the merged library's component wrapper (ServiceProvider kind 5, created by
// nothing): it holds the module it reads from.
package adcontext;

public final class ModuleHolder {
    public final Object module;

    public ModuleHolder(Object module) {
        this.module = module;
    }
}
