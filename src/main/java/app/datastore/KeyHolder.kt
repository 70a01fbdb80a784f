package app.datastore

/** Names a preferences data store; its file is datastore/<name>.preferences_pb. */
class KeyHolder(@JvmField val name: String)
