// Stand-in for the ads SDK (not served by any registry here): the request settings, held as given.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    int tagForChildDirectedTreatment;
    List<String> testDeviceIds;

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();

        public Builder setTagForChildDirectedTreatment(int tag) {
            configuration.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            configuration.testDeviceIds = ids;
            return this;
        }

        public RequestConfiguration build() {
            return configuration;
        }
    }
}
