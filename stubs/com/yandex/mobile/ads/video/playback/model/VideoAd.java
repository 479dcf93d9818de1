// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.video.playback.model;

public class VideoAd {
    public String getInfo() {
        return null;
    }

    public MediaFile getMediaFile() {
        return null;
    }
}
