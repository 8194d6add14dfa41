/*
 * Copies cookies between the OkHttp cookie jar held by HttpModule and the WebView CookieManager.
 * syncCookie pushes the jar's cookies for a url into the WebView, addCookie pulls the WebView's
 * cookies for a url back into the jar, and removeAllCookies clears the WebView store. Urls that
 * are empty or do not start with http are ignored. Every method catches and prints any exception,
 * so none reaches the caller.
 */
package com.gardatra.depressiondetection.widget.webpages

import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import com.gardatra.depressiondetection.http.HttpModule
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object CookieUtil {
    /**
     * HttpModule.cookieManager must implement CookieJar; the cast runs when this object is first
     * used.
     */
    private val mCookieJar: CookieJar = HttpModule.cookieManager as CookieJar

    /**
     * 同步一下cookie
     */
    fun syncCookie(webView: WebView?, url: String) {
        //同步OKHttpclient中的cookie
        try {
            if (TextUtils.isEmpty(url)) {
                return
            }
            // Any url starting with http, including https, passes; other schemes are skipped.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return
            }
            val mCookieManager = CookieManager.getInstance()
            mCookieManager.setAcceptCookie(true)
            webView?.let { mCookieManager.setAcceptThirdPartyCookies(it, true) }
            // Session cookies are dropped before copying, so the WebView keeps its persistent
            // cookies plus whatever the jar supplies.
            mCookieManager.removeSessionCookies(null)
            val httpUrl = url.toHttpUrlOrNull()
            val cookies = httpUrl?.let { mCookieJar.loadForRequest(it) }
            if (!cookies.isNullOrEmpty()) {
                for (cookie in cookies) {
                    // Only name and value are copied, with no domain, path or expiry, so the
                    // WebView treats each one as a session cookie for this url.
                    val cookieStr = cookie.name + "=" + cookie.value
                    mCookieManager.setCookie(url, cookieStr, null)
                }
            }
            // Writes the pending cookie changes to persistent storage.
            mCookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从WebView中添加cookie到httpClient中去
     */
    fun addCookie(url: String) {
        try {
            if (TextUtils.isEmpty(url)) {
                return
            }
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return
            }
            val cookieManager = CookieManager.getInstance()
            // getCookie returns a header-style string such as "a=1; b=2", which is split on
            // semicolons below into the cookies a and b, each scoped to httpUrl.
            val cookieStr = cookieManager.getCookie(url)
            if (TextUtils.isEmpty(cookieStr)) {
                return
            }
            val httpUrl = url.toHttpUrlOrNull() ?: return
            val cookies: MutableList<Cookie> = ArrayList()
            // Returns without saving if the url or no cookie in the string can be parsed.
            for (part in cookieStr.split(";")) {
                Cookie.parse(httpUrl, part.trim())?.let { cookies.add(it) }
            }
            if (cookies.isEmpty()) return
            mCookieJar.saveFromResponse(httpUrl, cookies)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 此方法将删除所有当前cookie，包括会话和持久cookie。
     */
    fun removeAllCookies() {
        try {
            val mCookieManager = CookieManager.getInstance()
            mCookieManager.setAcceptCookie(true)
            mCookieManager.removeSessionCookies(null)
            // Only the WebView store is cleared; the OkHttp jar keeps its cookies, so a later
            // syncCookie can copy them back.
            mCookieManager.removeAllCookies(null)
            mCookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
