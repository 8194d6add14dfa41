package com.gardatra.depressiondetection

import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.stubserver.StubServer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The stand-in backend for the tests: started once per test JVM, before HttpModule is first read,
 * and named by the base-URL setting.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty(HttpModule.BASE_URL_SETTING, it.baseUrl()) }
    }

    /** Starts the server if needed; call before anything touches HttpModule. */
    fun start(): StubServer = server

    /**
     * Runs the main looper, its clock going on with real time, until condition holds (the app's calls
     * finish on other threads, and its delays wait on the looper's clock).
     */
    fun waitFor(timeoutSeconds: Long = 10, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds)
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
