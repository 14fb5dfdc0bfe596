/* Stand-in for the Appnext SDK class NativeAdRequest: the settings of a native load that never fills. */
package com.appnext.nativeads;

/** Native load settings; nothing loads, so nothing is kept. */
public class NativeAdRequest {

    public enum CachingPolicy {
        STATIC_ONLY
    }

    public enum CreativeType {
        ALL
    }

    public enum VideoLength {
        SHORT
    }

    public enum VideoQuality {
        LOW
    }

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        return this;
    }
}
