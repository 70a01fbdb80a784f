/*
 * Interface with no members.
 */
package app.billboard2;

public interface Marker {
}
