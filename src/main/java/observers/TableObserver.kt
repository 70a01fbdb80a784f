/*
 * Names Room's InvalidationTracker.Observer, which is told when watched tables change,
 * TableObserver.
 */
package observers

typealias TableObserver = androidx.room.InvalidationTracker.Observer
