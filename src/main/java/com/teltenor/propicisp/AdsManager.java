/*
 * Keeps one AdsManager for the process, made on the first getInstance call; init sets the Mobile
 * Ads SDK's global request configuration, which applies to every ad request made after the call.
 */
package com.teltenor.propicisp;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class AdsManager {
    private static AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    // ads for children: every request is tagged as child-directed
    public void init() {
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build());
    }
}
