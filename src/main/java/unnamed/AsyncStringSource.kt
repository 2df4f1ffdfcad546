/*
 * A source whose initialize result, null by default, is read as a string; resolveString returns
 * the first capture group of the first PatternHolder.pattern match in it, or null.
 */
package unnamed

interface AsyncStringSource {

    fun initialize(): Any? {
        return null
    }

    suspend fun resolve(): Any?

    suspend fun request(): Any?

    companion object {
        suspend fun resolveString(source: AsyncStringSource): String? {
            val payload = source.initialize() as String?
            if (payload != null) {
                val matchResult = PatternHolder.pattern.find(payload)
                if (matchResult != null) {
                    return matchResult.groupValues[1]
                }
            }
            return null
        }
    }
}
