// Stand-in for the merged library's cache that its component hands out (ServiceProvider kind 5,
// created by nothing, checks it is there); no member of it is called.
package adcache;

public interface CacheStore {
}
