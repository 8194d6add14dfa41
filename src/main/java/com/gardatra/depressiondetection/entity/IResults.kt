/*
 * Result contract for success, an error message and optional data; results built by s() and e()
 * always return null from data().
 */
package com.gardatra.depressiondetection.entity

interface IResults {

    fun isOk(): Boolean

    fun error(): String?

    fun data(): Any?

    companion object {

        private fun base(ok: Boolean, error: String?): IResults = BaseResults(ok, error)

        fun s(): IResults = base(ok = true, error = null)

        fun e(error: String?): IResults = base(ok = false, error = error)
    }

    /**
     * Private implementation behind s() and e(), so callers only see it through the interface.
     */
    private class BaseResults(private val ok: Boolean, private val error: String?) : IResults {

        override fun isOk(): Boolean = ok

        override fun error(): String? = error

        override fun data(): Any? = null

    }

}
