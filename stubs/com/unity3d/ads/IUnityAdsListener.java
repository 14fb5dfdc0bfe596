/* Stand-in for the Unity Ads interface IUnityAdsListener; no ad ever fills, so only onUnityAdsError is called. */
package com.unity3d.ads;

/** Unity Ads events. */
public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
