package app.session

/** The session component, registered under this type as "Session". */
typealias SessionComponent = app.session2.ServiceList
