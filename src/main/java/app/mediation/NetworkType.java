/*
 * Connection categories reported by NetworkChecker, with Unknown also covering a denied permission
 * and errors.
 */
package app.mediation;

public enum NetworkType {
    Wifi,
    Mobile,
    VPN,
    Ethernet,
    NotConnected,
    Unknown;
}
