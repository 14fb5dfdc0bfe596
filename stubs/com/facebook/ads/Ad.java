/* Stand-in for the Facebook Audience Network interface Ad: any ad object; none ever fills. */
package com.facebook.ads;

/** Any ad; listeners are handed the ad the event is about. */
public interface Ad {
}
