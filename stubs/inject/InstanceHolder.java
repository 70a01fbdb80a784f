// Stand-in for the merged library's fixed-instance factory (ServiceProvider kind 5, created by
// nothing): it holds the instance it hands out.
package inject;

public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
