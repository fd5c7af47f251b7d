/*
 * Holds the relative API path for the wallpaper list request.
 */
package com.calvoro.wall

import kotlin.jvm.JvmStatic

object WallPaperUrls {
    @JvmStatic
    fun getListUrl(): String {
        return "tool-activity-service/api/lazyWallPaper/list"
    }
}
