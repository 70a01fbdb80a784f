package inject

typealias Factory = dagger.internal.Factory<Any?>
