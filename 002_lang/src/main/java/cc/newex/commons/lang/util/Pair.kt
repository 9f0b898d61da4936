/*
 * Holds a read-only key and value, both non-null strings.
 */
package cc.newex.commons.lang.util

/**
 * Two pairs are equal only when key and value both match.
 */
data class Pair(val key: String, val value: String)
