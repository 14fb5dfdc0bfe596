/* Stand-in for the AdColony SDK class AdColonyZone, the zone a request was not filled for; every request gets one, since nothing fills. */
package com.adcolony.sdk;

/** A zone that was not filled; nothing reads its details. */
public class AdColonyZone {
}
