// Stand-in for the sessions SDK's lifecycle client (not served); only its type is named.
package lifecycle

class SessionLifecycleClient
