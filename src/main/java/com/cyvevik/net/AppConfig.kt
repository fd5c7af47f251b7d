/*
 * Holds fixed app settings: four bottom-tab titles, two icon lists that run alongside them, and
 * the update and document links used elsewhere.
 */
package com.cyvevik.net

object AppConfig {
    val tabTitles = listOf("首页", "灵感", "充电壁纸", "我的")
    /**
     * Index i of each icon list pairs with tabTitles[i], so all three lists must keep the same
     * length and order.
     */
    val tabIconsOdd = listOf(
        R.mipmap.t1,
        R.mipmap.t3,
        R.mipmap.t5,
        R.mipmap.t7
    )
    val tabIconsEven = listOf(
        R.mipmap.t2,
        R.mipmap.t4,
        R.mipmap.t6,
        R.mipmap.t8
    )

    val updateUrl1 =
        "https://server.example/update_frontend_service/index?infoId=INFO_ID_1"
    val updateUrl2 =
        "https://server.example/update_frontend_service/index?infoId=INFO_ID_2"
    val updateUrl3 =
        "https://server.example/update_frontend_service/index?infoId=INFO_ID_3"

    val docUrl1 = "https://docs.qq.com/doc/DOC_ID_1"
    val docUrl2 = "https://docs.qq.com/doc/DOC_ID_2"

}
