package unnamed

/**
 * The outcome of a background job: its data, whether it failed, and the message to show.
 */
data class ExportResult(val data: Any?, val isError: Boolean, val message: String) {
    constructor(isError: Boolean, message: String) : this(null, isError, message)
}
