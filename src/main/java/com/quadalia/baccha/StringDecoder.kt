package com.quadalia.baccha

/** Hides the app's own strings; hands back what it is given (no decoder here). */
object StringDecoder {
    fun decode(text: String): String = text
}
