/*
 * Builds the one HTTP stack the app shares: a cookie manager saved to shared preferences, an
 * OkHttp client that sends those cookies and adds device and client headers to each request, and a
 * Retrofit instance built on that client. The properties rely on their declaration order, since
 * okHttpClient reads cookieManager and retrofit reads okHttpClient. The application context must
 * already exist when the object is first used, because both the cookie persistor and the Chuck
 * interceptor are given it.
 */
package com.gardatra.depressiondetection.http

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.gardatra.depressiondetection.DepressionApplication
import com.readystatesoftware.chuck.ChuckInterceptor
import com.tamic.novate.cache.CookieCacheImpl
import com.tamic.novate.cookie.NovateCookieManager
import com.tamic.novate.cookie.SharedPrefsCookiePersistor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * desc   : Http 相关配置类
 */
object HttpModule {

  /**
   * The system property BASE_URL_SETTING, when set, points the app (and its uploads, see
   * QiniuManager) at another server, such as the stand-in under stubs/server.
   * Must end with "/": Retrofit rejects a base URL without it, and the agreement links in
   * PrivacyDialog append paths directly to it.
   */
  const val BASE_URL_SETTING = "depression.baseUrl"
  /**
   * Read once, when the object is initialised, so setting the property later changes neither this
   * value nor the Retrofit base.
   */
  val BASE_URL: String = System.getProperty(BASE_URL_SETTING) ?: "https://service.example/"
  private const val TIME_OUT_SECONDS = 15L

  val cookieManager =
    NovateCookieManager(CookieCacheImpl(), SharedPrefsCookiePersistor(DepressionApplication.application))

  /**
   * Redirects are not followed, so callers receive 3xx responses as they are; only HTTP/1.1 is
   * offered; the 15-second limit applies to connect, read and write separately.
   */
  val okHttpClient =
    OkHttpClient.Builder()
      .followRedirects(false)
      .followSslRedirects(false)
      .cookieJar(cookieManager)
      .protocols(Collections.singletonList(Protocol.HTTP_1_1))
      .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
      .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
      .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
      .addInterceptor(ChuckInterceptor(DepressionApplication.application))
    .addInterceptor(
        object : Interceptor {
          // Added after Chuck, so Chuck records each request before these headers are put on it.
          override fun intercept(chain: Interceptor.Chain): Response {
            // addHeader appends, so a request that already has one of these names ends up sending
            // two values.
            val request = chain.request().newBuilder()
              .addHeader("x-device-brand", DeviceUtils.getManufacturer())
              .addHeader("x-device-model", DeviceUtils.getModel())
              .addHeader("x-device-rom", RomUtils.getRomInfo().name + " " + RomUtils.getRomInfo().version)
              .addHeader("x-device-os", "Android " + DeviceUtils.getSDKVersionName() + ", level " + DeviceUtils.getSDKVersionCode())
              .addHeader("x-device-network", NetworkUtils.getNetworkType().toString())
              .addHeader("x-client-type", "Android")
              .addHeader("x-client-ua", "OkHttp4.7.2")
              .addHeader("x-client-version", AppUtils.getAppVersionName())
              .build()
            return chain.proceed(request)
          }
        }
      )
      .build()

  /**
   * Every service created from this instance shares okHttpClient, and so shares its cookies,
   * headers and timeouts.
   */
  val retrofit: Retrofit = Retrofit.Builder()
    .baseUrl(BASE_URL)
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(FResponseCallAdapterFactory())
    .client(okHttpClient)
    .build()
}
