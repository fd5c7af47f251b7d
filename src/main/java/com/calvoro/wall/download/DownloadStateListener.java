package com.calvoro.wall.download;

/** ConfirmDialog's answer: onStart for confirm, onFinish for cancel. */
public interface DownloadStateListener {
    void onStart();

    void onFinish();
}
