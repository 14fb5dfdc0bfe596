/* Stand-in for the Appnext SDK enum AppnextAdCreativeType: the kind of a loaded ad; no ad ever fills, so no value is needed. */
package com.appnext.core;

/** The kind of creative an ad loaded with. */
public enum AppnextAdCreativeType {
}
