/*
 * Click helpers that throttle taps: each click runs block and then holds the collector for
 * timeMillis, and clicks arriving meanwhile are dropped rather than queued. onClickInActivity
 * finds the scope by walking the view's context up to its Activity.
 */
package com.gardatra.depressiondetection.extentions

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import hu.akarnokd.kotlin.flow.onBackpressurureDrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.view.clicks

fun View.onClick(
    timeMillis: Long = 500,
    scope: CoroutineScope,
    block: () -> Unit
): Job {
    return clicks()
        .onBackpressurureDrop()
        .onEach {
            block()
            delay(timeMillis)
        }
        .launchIn(scope)
}

/** The same, for callers that hand the scope first or name it lifecycleScope. */
fun View.onClick(lifecycleScope: CoroutineScope, timeMillis: Long = 500, block: () -> Unit): Job =
    onClick(timeMillis, lifecycleScope, block)

fun View.onClickInActivity(timeMillis: Long = 500, block: () -> Unit) {
    // Throws when no Activity that is a LifecycleOwner is found, e.g. for a view built from the
    // application context.
    val scope = lifecycleScope() ?: throw Throwable("cannot get lifecycleOwner of this view!")
    this.onClick(timeMillis, scope, block)
}

// Walks the ContextWrapper chain up to the hosting Activity and returns its lifecycle scope
private fun View.lifecycleScope(): CoroutineScope? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return (context as? LifecycleOwner)?.lifecycleScope
        }
        context = context.baseContext
    }
    return null
}
