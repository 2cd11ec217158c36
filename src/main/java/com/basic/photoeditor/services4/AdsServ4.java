package com.basic.photoeditor.services4;

/**
 * This class tells ReadActivity4 whether ads are shown and how often the Next interstitial comes.
 */

public class AdsServ4 {

    //Ads are shown
    public static boolean shouldShowAds() {
        return true;
    }

    //An interstitial every 3 Next presses
    public static int getAdFrequency() {
        return 3;
    }
}
