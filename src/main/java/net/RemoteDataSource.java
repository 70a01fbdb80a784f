/*
 * Holds a DataSource together with a RequestExecutor; both references are final and set only by
 * the constructor.
 */
package net;

import data.DataSource;

public final class RemoteDataSource {
    public final DataSource source;
    public final RequestExecutor executor;

    public RemoteDataSource(DataSource source, RequestExecutor executor) {
        this.source = source;
        this.executor = executor;
    }
}
