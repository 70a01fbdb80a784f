// Stand-in for the merged library's preference store (ServiceProvider kind 5, created by nothing,
// checks it is there); no member of it is called.
package adprefs;

public interface PrefsStore {
}
