/* Stand-in for the ironSource SDK class IronSourceError: why a load failed (always no fill here). */
package com.ironsource.mediationsdk.logger;

/** A load failure; nothing reads its details. */
public class IronSourceError {
}
