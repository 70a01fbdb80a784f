// Stand-in for the merged library's host settings (ServiceProvider kind 5, created by nothing,
// checks one is held); no member of it is called.
package adhost;

public interface HostConfig {
}
