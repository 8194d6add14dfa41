package com.gardatra.depressiondetection.treat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.blankj.utilcode.util.ActivityUtils
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.CbtServicePayRequest
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.Results
import kotlinx.coroutines.runBlocking

/** Signs the seed user in through the app's ApiService, as LoginActivity does. */
fun signIn(phone: String): ApiService {
    TestServer.start()
    // The app's network logging reaches utilcode, whose first use must be on the main thread
    ActivityUtils.getTopActivity()
    val api = HttpModule.retrofit.create(ApiService::class.java)
    runBlocking {
        api.getCode(phone)
        api.login(LoginRequest(phone, TestServer.server.lastCode(phone)!!))
    }
    return api
}

/** Buys the one-month service through the app's ApiService and completes its payment on the server. */
fun activateService(api: ApiService): String = runBlocking {
    val order = api.buyService(CbtServicePayRequest(1, 1, "29.90", "alipay")).ok()!!
    TestServer.server.markPaid(order.orderId)
    order.orderId
}

/** The Compose semantics nodes under a view tree (merged, as a user would see them). */
fun composeNodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        out.add(node)
        node.children.forEach { walk(it) }
    }
    fun find(v: View) {
        if (v is ViewRootForTest) walk(v.semanticsOwner.rootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
    }
    find(root)
    return out
}

fun SemanticsNode.texts(): List<String> =
    (config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

fun Activity.composeTexts(): List<String> = composeNodes(window.decorView).flatMap { it.texts() }

/** Clicks the Compose node showing text (the node itself or the clickable one holding it). */
fun Activity.clickComposeText(text: String) {
    val node = composeNodes(window.decorView).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().any { it.contains(text) }
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types into the Compose text field under root, as the keyboard would. */
fun typeIntoCompose(root: View, text: String) {
    val node = composeNodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
    node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** The data of a successful answer (fails the test on an error answer). */
fun <T> Results<T>.ok(): T = (this as Results.Success<T>).data
