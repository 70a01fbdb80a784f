package config

typealias CachedConfig = androidx.room.y_2
