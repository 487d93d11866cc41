// Stand-in for the ads SDK (not served by any registry here): it keeps the configuration,
// and initializing answers the consent listener at once; no ad network is reached.
package ads;

import android.content.Context;

import initialization.ConsentListener;
import initialization.ConsentResult;

public class AdsSdk {
    static AdsRequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(AdsRequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, ConsentListener listener) {
        listener.onConsentResult(new ConsentResult());
    }
}
