// Stand-in for DataStore's initializer api (androidx.datastore.core.InitializerApi, internal in the
// served datastore-core 1.1.7, so Kotlin code cannot name it): the api data migrations update the
// store through.
package datastore;

public interface InitializerApi extends androidx.datastore.core.InitializerApi<Object> {
}
