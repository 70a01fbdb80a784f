/*
 * Declares an empty interface, which RemoteDataSource holds as its executor.
 */
package net;

public interface RequestExecutor {
}
