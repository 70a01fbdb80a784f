package errors

/** The core's request manager, handed to components that report failed requests. */
typealias ErrorHandler = requests.RequestManager
