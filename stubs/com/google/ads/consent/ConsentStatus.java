// Stand-in for the ads consent SDK (no consent service can be had here): lets the app's consent code run.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN
}
