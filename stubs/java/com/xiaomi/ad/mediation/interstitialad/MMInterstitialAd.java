package com.xiaomi.ad.mediation.interstitialad;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for the Xiaomi ad mediation SDK (ads are not rebuilt): showing opens a dialog with a
 * plain orange placeholder of the requested view size; a click on it is the ad's click, closing
 * the dialog dismisses the ad.
 */
public class MMInterstitialAd {

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMessage);
    }

    private final MMAdConfig config;

    MMInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(final AdInsertActionListener listener) {
        Dialog dialog = new Dialog(config.insertActivity);
        View ad = new View(config.insertActivity);
        ad.setBackgroundColor(Color.rgb(0xFB, 0x8C, 0x00));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked();
            }
        });
        dialog.setContentView(ad, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        listener.onAdShow();
    }
}
