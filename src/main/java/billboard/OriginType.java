/*
 * The two origins an object can record: internal or external.
 */
package billboard;

public enum OriginType {
    INTERNAL,
    EXTERNAL;
}
