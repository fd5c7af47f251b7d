/*
 * Returns whatever the network library's Md5Utils.md5 computes for text.
 */
package com.calvoro.wall;

import evmelix.netbus.tesaa.netbusiness.Md5Utils;

public class NetBusHelper {

    public static String encode(String text) {
        return Md5Utils.md5(text);
    }
}
