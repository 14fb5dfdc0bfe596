/* Stand-in for the Google Mobile Ads SDK interface InitializationStatus: the start-up result; ads never fill. */
package com.google.android.gms.ads.initialization;

/** The result of start-up; nothing reads it. */
public interface InitializationStatus {
}
