/*
 * Holds an operation's outcome as a success flag, an optional error message and data; the
 * companion builds instances through a private class whose data() always returns null.
 */
package com.gardatra.depressiondetection.model.entity

interface IResults {

    fun isOk(): Boolean

    fun error(): String?

    fun data(): Any?

    private class BaseResults(
        private val ok: Boolean,
        private val message: String?
    ) : IResults {
        override fun isOk(): Boolean {
            return ok
        }

        override fun error(): String? {
            return message
        }

        override fun data(): Any? {
            return null
        }
    }

    companion object {
        private fun base(ok: Boolean, message: String?): IResults {
            return BaseResults(
                ok,
                message
            )
        }

        /**
         * Success result: ok is true and no message is carried.
         */
        fun s(): IResults {
            return base(
                true,
                null
            )
        }

        /**
         * Failure result; the message may be null, so error() can be null even when isOk() is
         * false.
         */
        fun e(message: String?): IResults {
            return base(
                false,
                message
            )

        }
    }
}
