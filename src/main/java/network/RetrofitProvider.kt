/*
 * Lets common.TaggedAdapter be written as RetrofitProvider.
 */
package network

typealias RetrofitProvider = common.TaggedAdapter
