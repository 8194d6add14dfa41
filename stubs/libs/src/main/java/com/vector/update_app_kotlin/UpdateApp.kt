// Stand-in for the unserved library com.qianwen:update-app-kotlin (package com.vector.update_app_kotlin): only the members this app calls.
package com.vector.update_app_kotlin

import android.app.Activity
import com.vector.update_app.HttpManager
import com.vector.update_app.UpdateAppManager

/** Makes an UpdateAppManager for this activity, configured by config. */
fun Activity.updateApp(httpManager: HttpManager, config: UpdateAppManager.() -> Unit = {}): UpdateAppManager =
    updateApp(this, httpManager, config)

@JvmName("updateAppFor")
fun updateApp(activity: Activity, httpManager: HttpManager, config: UpdateAppManager.() -> Unit = {}): UpdateAppManager =
    UpdateAppManager(activity, httpManager).apply(config)
