/*
 * Maps each batch filter to a comma-separated list of status codes; all joins the codes of
 * notFinish and finished.
 */
package com.gardatra.depressiondetection.main.my

enum class BatchStatus {
    all {
        override fun str(): String {
            return "1,2,9"
        }
    },
    notFinish {
        override fun str(): String {
            return "1,2"
        }
    },
    finished {
        override fun str(): String {
            return "9"
        }
    };

    abstract fun str() :String
}
