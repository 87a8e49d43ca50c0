package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game center SDK: answer to pay. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
