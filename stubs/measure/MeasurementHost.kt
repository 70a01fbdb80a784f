package measure

/* Stands in for the Firebase measurement client's host (play-services-measurement internals): the same host as app.billboard.ServiceHost. */
typealias MeasurementHost = app.billboard.ServiceHost
