/*
 * Single-method callback that reports a message's new status as an isRead flag.
 */
package com.draromex.help;

/**
 * 消息状态改变监听
 */

public interface OnMessageStatusChangeListener {
    void onMessageStatusChange(boolean isRead);
}
