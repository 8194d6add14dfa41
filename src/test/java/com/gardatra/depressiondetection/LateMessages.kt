package com.gardatra.depressiondetection

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Before each test's application is set up, drops what reached the loopers after the last test had
 * ended: the replies of calls that test's app still had in flight, which would otherwise run in this
 * test, before its application or against it.
 */
class LateMessages : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = ShadowPausedLooper.resetLoopers()
}
