// Stand-in for the billing library and the store behind it, which is not here: no store is reached.
// It holds in-app products alone, so the type is not kept.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        /**
         * Builds with no type or list set; the library throws then.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
