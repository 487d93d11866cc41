// Stand-in for the ads SDK (not served by any registry here): the answer of initializing, which the app does not read.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
