// Stand-in for the unserved library com.qianwen:update-app-kotlin (package com.vector.update_app_kotlin): only the members this app calls.
package com.vector.update_app_kotlin

import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager

/** The listeners of one update check, set in DSL form. */
class Callback {
    internal var before: () -> Unit = {}
    internal var noNew: () -> Unit = {}
    internal var hasNew: (UpdateAppBean, UpdateAppManager) -> Boolean = { _, _ -> false }
    internal var error: (String) -> Unit = {}
    internal var after: () -> Unit = {}

    fun onBefore(block: () -> Unit) {
        before = block
    }

    fun noNewApp(block: () -> Unit) {
        noNew = block
    }

    /** Return true when the caller handles the new version itself; false shows the update dialog. */
    fun hasNewApp(block: (UpdateAppBean, UpdateAppManager) -> Boolean) {
        hasNew = block
    }

    fun onError(block: (String) -> Unit) {
        error = block
    }

    fun onAfter(block: () -> Unit) {
        after = block
    }
}
