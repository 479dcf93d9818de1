package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdListener;
import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The adapters' listener calls, as their handlers make them: the hook the connector builds around
 * the app's listener is installed on the SDK object, and the SDK's callback reaches the hook, then
 * the app's listener. The handler maps themselves are keyed by hidden names and cannot be built,
 * so the calls are made through the accessors the handlers call.
 */
public class EventHooksTest {
    private final List<String> seen = new ArrayList<>();

    /** A listener that records each callback under the given role, then hands it to the next one. */
    private <T> T listener(Class<T> type, String role, T next) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            seen.add(role + ":" + method.getName());
            return next == null ? null : method.invoke(next, args);
        }));
    }

    /** The listener field of a stand-in SDK object, as the SDK would call it. */
    private static Object held(Object sdkObject) throws ReflectiveOperationException {
        Field field = sdkObject.getClass().getDeclaredField("listener");
        field.setAccessible(true);
        return field.get(sdkObject);
    }

    private List<String> hookThenOriginal(String callback) {
        return Arrays.asList("hook:" + callback, "original:" + callback);
    }

    @Test
    public void fiveClickReachesTheHookThenTheAppsListener() {
        Map<String, Object> set = new HashMap<>();
        FiveAdInterface ad = (FiveAdInterface) Proxy.newProxyInstance(FiveAdInterface.class.getClassLoader(),
                new Class<?>[]{FiveAdInterface.class}, (proxy, method, args) -> method.getName().startsWith("set")
                        ? set.put(method.getName().substring(3), args[0]) : set.get(method.getName().substring(3)));
        ad.setListener(listener(FiveAdListener.class, "original", null));

        FiveAdListener original = FiveCorpAdBridge.accessGetListener(ad);
        FiveCorpAdBridge.accessSetListener(ad, listener(FiveAdListener.class, "hook", original));
        FiveCorpAdBridge.accessGetListener(ad).onAdClicked();

        assertEquals(hookThenOriginal("onAdClicked"), seen);
    }

    @Test
    public void tapjoyVideoStartReachesTheHookThenTheAppsListener() {
        TJPlacement placement = new TJPlacement();
        placement.setVideoListener(listener(TJPlacementVideoListener.class, "original", null));

        TJPlacementVideoListener original = TapjoyPlacementBridge.readVideoListener(placement);
        TapjoyPlacementBridge.writeVideoListener(placement, listener(TJPlacementVideoListener.class, "hook", original));
        TapjoyPlacementBridge.readVideoListener(placement).onAdShown();

        assertEquals(hookThenOriginal("onAdShown"), seen);
    }

    @Test
    public void oguryCloseReachesTheHookThenTheAppsListener() throws ReflectiveOperationException {
        OguryInterstitialAd ad = new OguryInterstitialAd();
        OguryInterstitialAdListener original = listener(OguryInterstitialAdListener.class, "original", null);

        OguryClassBridge.applyInterstitialListener(ad, listener(OguryInterstitialAdListener.class, "hook", original));
        ((OguryInterstitialAdListener) held(ad)).onAdClosed();

        assertEquals(hookThenOriginal("onAdClosed"), seen);
    }

    @Test
    public void yandexRewardReachesTheHookThenTheAppsListener() throws ReflectiveOperationException {
        RewardedAd ad = new RewardedAd();
        RewardedAdEventListener original = listener(RewardedAdEventListener.class, "original", null);

        YandexProviderSpec.accessSetRewardedListener(ad, listener(RewardedAdEventListener.class, "hook", original));
        ((RewardedAdEventListener) held(ad)).onRewarded(new Reward());

        assertEquals(hookThenOriginal("onRewarded"), seen);
    }
}
