// Stand-in for the ads SDK (not served by any registry here): the request settings, held as given.
package ads;

import java.util.List;

public class AdsRequestConfiguration {
    int tagForChildDirectedTreatment;
    List<String> testDeviceIds;

    public static class Builder {
        private final AdsRequestConfiguration configuration = new AdsRequestConfiguration();

        public Builder setTagForChildDirectedTreatment(int tag) {
            configuration.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            configuration.testDeviceIds = ids;
            return this;
        }

        public AdsRequestConfiguration build() {
            return configuration;
        }
    }
}
