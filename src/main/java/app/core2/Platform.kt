package app.core2

/** The platforms the SDK reports itself as running on; Invalid when none could be told. */
enum class Platform {
    android,
    Invalid,
}

/** The platform chosen at mediator start, sent in the platform header. */
object PlatformInfo {
    @JvmField
    var CURRENT: Platform = Platform.Invalid
}

object PlatformHolder {
    var platform: Platform
        get() = PlatformInfo.CURRENT
        set(value) {
            PlatformInfo.CURRENT = value
        }

    /** The platform the app is developed on, as the legacy network's requests report it. */
    val devPlatform: Platform
        get() = PlatformInfo.CURRENT
}
