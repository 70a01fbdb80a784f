package links

typealias ApiHost = app.core2.Dispatcher2
