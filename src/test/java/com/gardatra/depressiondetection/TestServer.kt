package com.gardatra.depressiondetection

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.stubserver.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/**
 * The stand-in backend for the tests: started once per test JVM, before HttpModule is first read,
 * and named by the base-URL setting.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty(HttpModule.BASE_URL_SETTING, it.baseUrl()) }
    }

    private var testApplication: Application? = null

    /** Starts the server if needed; call before anything touches HttpModule. */
    fun start(): StubServer {
        if (testApplication !== RuntimeEnvironment.getApplication()) {
            testApplication = RuntimeEnvironment.getApplication()
            wakeComposeDispatcher()
        }
        return server
    }

    /**
     * Compose's main dispatcher is one per JVM. When a test ends while the dispatcher has a callback
     * posted, Robolectric drops the callback with the looper's queue, and the dispatcher, still marked
     * as scheduled, never posts again: no later screen would recompose. Each test posts it anew.
     */
    private fun wakeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback")
            .apply { isAccessible = true }.get(dispatcher)
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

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
