// Stand-in for the merged library's module wrapper (ServiceProvider kind 5, created by nothing):
// it holds the module it reads from.
package support;

public final class ModuleWrapper {
    public final Object module;

    public ModuleWrapper(Object module) {
        this.module = module;
    }
}
