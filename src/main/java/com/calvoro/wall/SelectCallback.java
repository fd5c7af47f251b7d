package com.calvoro.wall;

/**
 * Calls from SettingDialogHelper always pass init as true.
 */
public interface SelectCallback {

    // type: 1-桌面, 2-锁屏, 3-全部
    void onSelect(int type, boolean init);

}
