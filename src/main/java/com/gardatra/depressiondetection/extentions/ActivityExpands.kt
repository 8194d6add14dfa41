/*
 * Shortcuts for starting coroutines: ui launches the block on Dispatchers.Main and io on
 * Dispatchers.IO, inside the lifecycleScope of a LifecycleOwner or Fragment or the viewModelScope
 * of a ViewModel, so each returned Job is cancelled along with that scope. waitIO instead switches
 * an already running coroutine to IO and hands back the block's value.
 */
package com.gardatra.depressiondetection.extentions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every view passed shares this one listener instance; with no views nothing is set.
 */
inline fun View.OnClickListener.addClickableViews(vararg views: View) =
    views.forEach { it.setOnClickListener(this) }

inline fun LifecycleOwner.ui(noinline block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.Main, block = block)

inline fun LifecycleOwner.io(noinline block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.IO, block = block)

suspend fun <T> waitIO(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO, block)

inline fun ViewModel.ui(noinline block: suspend CoroutineScope.() -> Unit): Job =
    this.viewModelScope.launch(Dispatchers.Main, block = block)

inline fun ViewModel.io(noinline block: suspend CoroutineScope.() -> Unit): Job =
    this.viewModelScope.launch(Dispatchers.IO, block = block)

/**
 * Uses the fragment's own lifecycle, not its view lifecycle, so the job keeps running after the
 * view is destroyed until the fragment itself is destroyed.
 */
inline fun Fragment.ui(noinline block: suspend CoroutineScope.() -> Unit): Job =
    this.lifecycleScope.launch(Dispatchers.Main, block = block)

inline fun Fragment.io(noinline block: suspend CoroutineScope.() -> Unit): Job =
    this.lifecycleScope.launch(Dispatchers.IO, block = block)

/** ui { } of the owner handed in, for callers that write ui(owner) { }. */
@JvmName("uiOf")
fun ui(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.ui(block)

@JvmName("uiOf")
fun ui(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = viewModel.ui(block)
