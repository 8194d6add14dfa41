package com.gardatra.depressiondetection.model.entity

data class Form(
    val formItems: List<FormItem>,
) {
    // Set for CBT nodes: how the form is shown, and its dialog title
    val style: String? = null
    val title: String? = null

    /**
     * An empty formItems list yields true. A single unsubmittable item blocks the whole form.
     */
    fun canSubmit(): Boolean {
        for (formItem in formItems) {
            if (!formItem.canSubmit()) {
                return false
            }
        }
        return true
    }

}
