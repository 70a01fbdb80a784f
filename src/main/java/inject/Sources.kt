package inject

/** Providers as the generated component wiring hands them on (dagger.internal). */
typealias ObjectSource = dagger.internal.Provider<Any>

typealias LazySource = dagger.internal.Provider<*>

typealias ConstantSource = app.inject.ValueHolder
