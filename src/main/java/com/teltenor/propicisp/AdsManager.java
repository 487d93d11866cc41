package com.teltenor.propicisp;

import ads.AdsRequestConfiguration;
import ads.AdsSdk;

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
        AdsSdk.setRequestConfiguration(new AdsRequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(1)
                .build());
    }
}
