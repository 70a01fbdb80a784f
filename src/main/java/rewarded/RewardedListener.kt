/*
 * Lets ads.AdListener be written as RewardedListener.
 */
package rewarded

typealias RewardedListener = ads.AdListener
