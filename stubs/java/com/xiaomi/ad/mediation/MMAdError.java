package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi ad mediation SDK (ads are not rebuilt): a load or show error. */
public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
