// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.video.playback;

public interface VideoAdPlaybackListener {
}
