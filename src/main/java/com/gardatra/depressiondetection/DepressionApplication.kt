package com.gardatra.depressiondetection

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.utils.umeng.PushMessagHandler
import com.kongzue.dialogx.DialogX
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import java.io.File

/**
 * The application. It keeps the one instance that the app's helpers read through
 * [DepressionApplication.application], and it is the store owner of the app-wide view models
 * (app.AppViewModel.get()). The push service itself (Umeng) is not set up here: it needs the
 * vendor's app key; only the handler of its messages is joined.
 */
class DepressionApplication : Application(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        application = this
        // utilcode starts itself from its own manifest's provider, which this build does not merge.
        Utils.init(this)
        // DialogX (the bottom menus of PersonInfoActivity and feedback) finds its activity through this.
        DialogX.init(this)
        // Custom push messages (such as "offline", signed in elsewhere) go to PushMessagHandler.
        PushAgent.getInstance(this).setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                PushMessagHandler.dealCustomMessage(msg)
            }
        })
    }

    companion object {
        @get:JvmName("application")
        lateinit var application: DepressionApplication
            private set

        fun getApplication(): DepressionApplication = application

        fun filesDir(): File? = application.filesDir
    }
}
