package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Xiaomi ad mediation SDK (ads are not rebuilt): showing puts a plain blue
 * placeholder banner into the container the load was given; a click on it is the ad's click.
 */
public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMessage);
    }

    private final ViewGroup container;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(final AdBannerActionListener listener) {
        View banner = new View(container.getContext());
        banner.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked();
            }
        });
        float density = container.getResources().getDisplayMetrics().density;
        container.addView(banner, (int) (320 * density), (int) (50 * density));
        listener.onAdShow();
    }
}
