package com.quadalia.baccha

/** Hides the app's own strings; hands back what it is given (no decoder here). */
object CipherUtil {
    fun decrypt(text: String): String = text
}
