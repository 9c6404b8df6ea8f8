// Stand-in for the KS ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.kwad.sdk.api;

/** A feed ad; the app only holds it in its list items. */
public interface KsFeedAd {
}
