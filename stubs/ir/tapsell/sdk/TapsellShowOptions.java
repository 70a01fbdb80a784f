// Stand-in for the outside legacy ad SDK's show options (not served).
package ir.tapsell.sdk;

public class TapsellShowOptions {
}
