/*
 * Pairs an id with a title, which the nullable name property returns again.
 */
package com.melterel.utilities

/**
 * A row of a list dialog; ListsAdapter and item_text read the text as name.
 */
data class ListItem(val id: String, val title: String) {
    val name: String?
        get() = title
}
