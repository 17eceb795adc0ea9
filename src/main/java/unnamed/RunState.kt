package unnamed

/** In-memory mirror of the module's persisted "is_enabled" switch. */
object RunState {
    @Volatile
    var isEnabled = false
}
