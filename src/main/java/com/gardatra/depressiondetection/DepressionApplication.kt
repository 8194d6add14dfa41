package com.gardatra.depressiondetection

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.io.File

/**
 * The application. It keeps the one instance that the app's helpers read through
 * [DepressionApplication.application], and it is the store owner of the app-wide view models
 * (app.AppViewModel.get()).
 */
class DepressionApplication : Application(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        @get:JvmName("application")
        lateinit var application: DepressionApplication
            private set

        fun getApplication(): DepressionApplication = application

        fun filesDir(): File? = application.filesDir
    }
}
