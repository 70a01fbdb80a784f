// Stand-in for the merged library's ad store that its ad loader (ServiceProvider kind 4, created
// by nothing) is built with; no member of it is called.
package adstore;

public interface AdRepository {
}
