// Stand-in for the ads SDK (not served by any registry here): told when initializing is done.
package initialization;

public interface ConsentListener {
    void onConsentResult(ConsentResult consentResult);
}
