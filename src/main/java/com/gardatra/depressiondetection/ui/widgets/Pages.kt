/*
 * Builds reusable Compose page shells: a themed page with an app bar and a rounded-top content
 * area, and wrappers that pick a loading, error, empty or content view from a Status LiveData.
 * RefreshPage puts SwipeRefresh around RefreshableLoadingPage, so the pull gesture works on both
 * the content and the placeholder states. The Default widgets are the fallbacks each wrapper uses
 * when the caller passes no slot of its own.
 */
package com.gardatra.depressiondetection.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.ui.theme.FbTheme
import com.gardatra.depressiondetection.ui.theme.colorPrimary
import com.gardatra.depressiondetection.ui.theme.colorTextNormal
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.wang.avi.AVLoadingIndicatorView

@ExperimentalUnitApi
@Composable
fun FbPage(
    title: String = "",
    onClickBack: () -> Unit = {},
    backgroundColor: Color = Color.White,
    content: @Composable BoxScope.() -> Unit
) {
    // The Scaffold background is transparent, so the colour set by FbTheme shows around the
    // rounded content box. Only the box below the app bar gets backgroundColor.
    FbTheme(false) {
        Scaffold(
            topBar = {
                FbAppbar(title, onClickBack)
            },
            backgroundColor = Color.Transparent
        ) { paddings ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .background(backgroundColor),
                content = content
            )
        }
    }
}

@Composable
fun LoadingPage(
    statusLiveData: MutableLiveData<Status>,
    content: @Composable BoxScope.() -> Unit,
    loading: @Composable BoxScope.() -> Unit = { DefaultLoadingWidget() },
    error: @Composable BoxScope.() -> Unit = { DefaultErrorWidget() },
    empty: @Composable BoxScope.() -> Unit = { DefaultEmptyWidget() },
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // observeAsState has no initial value here, so status is null until the LiveData holds a
        // value.
        val status by statusLiveData.observeAsState()
        // Null and SUCCESS both fall to the else branch, so content is shown before any status
        // arrives.
        when (status) {
            Status.LOADING -> loading()
            Status.ERROR -> error()
            Status.EMPTY -> empty()
            else -> content()
        }
    }
}

/**
 * show loading,empty,error page when data isn't success
 */
@Composable
private fun RefreshableLoadingPage(
    data: MutableLiveData<Status>,
    content: @Composable () -> Unit,
    loading: @Composable BoxScope.() -> Unit = { DefaultLoadingWidget() },
    error: @Composable BoxScope.() -> Unit = { DefaultErrorWidget() },
    empty: @Composable BoxScope.() -> Unit = { DefaultEmptyWidget() },
) {
    // Unlike LoadingPage, content is drawn only on SUCCESS, and it sits outside any Box, so it
    // keeps its own layout and scrolling.
    val status by data.observeAsState()
    if (status == Status.SUCCESS) {
        content()
    } else {
        // The vertical scroll makes the placeholder states scrollable, so a pull gesture on a
        // loading, error or empty screen can still reach the SwipeRefresh parent.
        Box(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            when (status) {
                Status.LOADING -> loading()
                Status.ERROR -> error()
                Status.EMPTY -> empty()
                else -> Box { }
            }
        }
    }
}

/**
 * Has the (state, trigger) shape that SwipeRefresh expects for its indicator slot, with the
 * spinner tinted with R.color.colorPrimary.
 */
val DefaultSwipeRefreshIndicator = @Composable { state: SwipeRefreshState, trigger: Dp ->
    SwipeRefreshIndicator(
        state, trigger,
        contentColor = Color(getColor(R.color.colorPrimary))
    )
}

@Composable
fun BoxScope.DefaultLoadingWidget() {
    // The factory runs once, when the view is created, and update is empty. The indicator type and
    // colour are therefore fixed at creation and never reapplied on recomposition.
    AndroidView(
        factory = {
            val loadingView = AVLoadingIndicatorView(it)
            loadingView.setIndicator("BallPulseIndicator")
            loadingView.setIndicatorColor(getColor(R.color.colorAccent))
            loadingView
        },
        modifier = Modifier
            .align(Alignment.Center)
            .size(50.dp),
        update = {

        }
    )
}

@Composable
fun BoxScope.DefaultErrorWidget(onClick: (() -> Unit)? = null) {
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .let {
                // The click handler is added only when onClick is given. The default pages call
                // this with no argument, so their error view does not respond to taps.
                if (onClick == null) {
                    it
                } else {
                    it.clickable { onClick.invoke() }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null, so accessibility services skip the icon and read only
        // the error text.
        Image(painterResource(R.drawable.ic_wifi_off), null)
        Text(
            text = stringResource(id = R.string.error),
            style = TextStyle(
                color = colorTextNormal,
                fontSize = 14.sp,
            )
        )
    }
}

@Composable
fun BoxScope.DefaultEmptyWidget(text: String = "") {
    Column(
        modifier = Modifier
            .align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillBounds stretches the drawable to exactly 144 by 133 dp, whatever its own aspect
        // ratio is.
        Image(
            painterResource(R.drawable.ic_empty_my), null,
            modifier = Modifier
                .width(144.dp)
                .height(133.dp),
            contentScale = ContentScale.FillBounds
        )
        HSpacer(height = 20.dp)
        // text defaults to "", and the default pages pass nothing, so by default only the image
        // and spacing are shown.
        Text(
            text = text,
            style = TextStyle(
                color = colorPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        )
        HSpacer(40.dp)
    }
}

@Composable
fun RefreshPage(
    refreshLiveData: MutableLiveData<Boolean>,
    onRefresh: () -> Unit,
    statusLiveData: MutableLiveData<Status>,
    content: @Composable () -> Unit,
    loading: @Composable BoxScope.() -> Unit = { DefaultLoadingWidget() },
    error: @Composable BoxScope.() -> Unit = { DefaultErrorWidget() },
    empty: @Composable BoxScope.() -> Unit = { DefaultEmptyWidget() },
) {
    // This observes a separate flag from statusLiveData, so the spinner and the placeholder states
    // are driven independently.
    val isRefreshing by refreshLiveData.observeAsState()
    // A null value is treated as not refreshing. SwipeRefresh only calls onRefresh and never
    // clears the flag itself, so the caller must post false to refreshLiveData to hide the
    // indicator.
    val state = rememberSwipeRefreshState(isRefreshing ?: false)
    // 刷新组件，封装错误、空数据、加载等
    SwipeRefresh(
        state = state,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        indicator = DefaultSwipeRefreshIndicator
    ) {
        // The refresh, error, empty and loading views all sit inside SwipeRefresh, so pulling down
        // calls onRefresh from any status.
        RefreshableLoadingPage(
            statusLiveData,
            content,
            loading,
            error,
            empty,
        )
    }
}
