package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game center SDK: answer to the exit dialog. */
public interface OnExitListner {
    void onExit(int code);
}
