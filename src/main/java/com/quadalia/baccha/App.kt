/*
 * Sets up shared libraries once per process when the application starts: utility helpers, MMKV
 * key-value storage, NetBus and ARouter routing, then registers PowerReceiver with the application
 * context.
 */
package com.quadalia.baccha

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import evmelix.netbus.tesaa.netbusiness.NetBus

class App : Application() {
    
    override fun onCreate() {
        super.onCreate()
        
        // 初始化工具库
        Utils.init(this)
        
        // 初始化MMKV
        MMKV.initialize(this)
        
        // 初始化NetBus
        NetBus.init(this)
        
        // 初始化ARouter
        ARouter.init(this)
        com.calvoro.wall.PowerReceiver.register(this)
    }
}
