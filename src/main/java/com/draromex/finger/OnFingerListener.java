package com.draromex.finger;

/**
 * 指纹对话框的结果,由打开对话框的Activity实现
 */
public interface OnFingerListener {

    /**
     * 指纹验证通过
     */
    void onFingerVerified();

    /**
     * 用户取消了指纹验证
     */
    void onFingerCancelled();
}
