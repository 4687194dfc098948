package com.melterel.utilities

/**
 * A row of a styled list dialog; the name may carry spans.
 */
data class ListItemStyled(val name: CharSequence)
