package de.calrorix.merchant.backend

/**
 * The JVM system property `backend.url` (e.g. the backend stand-in of stubs/, "http://127.0.0.1:PORT/"):
 * where it is set, every backend address the code names points at it; where it is absent, the
 * given addresses stay. Read on every call, so it may be set before the app starts.
 */
object BackendUrl {
    /** The `backend.url` root, ending in "/", or [given] when the property is not set. */
    @JvmStatic
    fun or(given: String): String = System.getProperty("backend.url")?.let { it.trimEnd('/') + "/" } ?: given
}
