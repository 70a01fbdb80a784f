package config

typealias DataModule = app.core2.ServiceModule
