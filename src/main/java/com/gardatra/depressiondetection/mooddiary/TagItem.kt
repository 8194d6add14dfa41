/*
 * Holds one selectable mood tag: its name, icon resource and current selection state.
 */
package com.gardatra.depressiondetection.mooddiary

data class TagItem(val name: String,val imageId: Int,var isSelected: Boolean) {
    fun isSame(item: TagItem): Boolean {
        return this.name == item.name && this.imageId == item.imageId && this.isSelected == item.isSelected
    }
}
