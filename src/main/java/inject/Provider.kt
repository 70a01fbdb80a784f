package inject

typealias Provider = dagger.internal.Provider<*>
