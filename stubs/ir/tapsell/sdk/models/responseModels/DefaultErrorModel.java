// Stand-in for the outside legacy ad SDK's error response (not served).
package ir.tapsell.sdk.models.responseModels;

public class DefaultErrorModel {
}
