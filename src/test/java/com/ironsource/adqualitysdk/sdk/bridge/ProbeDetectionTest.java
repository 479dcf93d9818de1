/*
 * Checks ad SDK probe detection. Each AdUnitInfo probe names an SDK class, and
 * ClassPresenceChecker.isPresent reports whether that class can be found. Some probes can also
 * build their adapter, and each adapter reports its SDK's version. The last test loads the bridge
 * package through a class loader that hides one SDK class, to see which probes the default list
 * then holds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.five_corp.ad.FiveAd;
import com.inmobi.sdk.InMobiSdk;
import com.ogury.sdk.Ogury;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tapjoy.Tapjoy;
import com.yandex.mobile.ads.common.MobileAds;

import jp.maio.sdk.android.MaioAds;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The probes and adapters call android.* in their obfuscated branches.
@RunWith(RobolectricTestRunner.class)
public class ProbeDetectionTest {

    @Test
    public void probesFindTheStandInSdksAndTheAdaptersReportTheirVersions() {
        // One probe per supported SDK, all of which should be found on the test classpath.
        AdUnitInfo[] probes = {new AppLovinInfo(), new BidMachineProbe(), new DtbAdRequestProbe(), new FiveAdProbe(),
                new GdtDecoderBridge(), new HyprMxProvider(), new InMobiProvider(), new InneractiveProvider(),
                new IronSourceAdQualityProbe(), new IronSourceProvider(), new MaioSdkInfo(), new MobileAdsInfo(),
                new MolocoProvider(), new MyTargetSdkInfo(), new TapjoyDecoderBridge(), new UnityDecoderBridge(),
                new ViewSpacingInfo(), new YandexDecoderBridge(), new ZoomTimeoutInfo(),
                new SdkInfoProvider.MBridgeSdkInfo(), new SdkInfoProvider.MIntegralSdkInfo()};
        for (AdUnitInfo probe : probes) {
            // The probe's simple name is the failure message, so a failure shows which probe
            // missed.
            assertTrue(probe.getClass().getSimpleName(), ClassPresenceChecker.isPresent(probe));
        }

        // Probes whose hidden adapter names come out whole hand them to the adapter they make.
        AdUnitInfo[] namingProbes = {new AppLovinInfo(), new InneractiveProvider(), new UnityDecoderBridge(),
                new SdkInfoProvider.MIntegralSdkInfo()};
        Class<?>[] adapters = {AppLovinAdapter.class, InneractiveAdapter.class, UnityAdapter.class,
                MintegralAdapters.MIntegralAdapter.class};
        for (int i = 0; i < namingProbes.length; i++) {
            // The adapter must be the expected class and carry the probe's adapter name as its
            // value.
            AdapterBase adapter = namingProbes[i].createAdapter();
            assertEquals(adapters[i], adapter.getClass());
            assertEquals(namingProbes[i].getAdapterName(), adapter.getValue());
        }

        // The probes that make these adapters fail on their hidden adapter names, so they are made here.
        assertEquals(FiveAd.getSdkSemanticVersion(), new FiveCorpAdBridge("five").getVersion());
        assertEquals(SDKStatus.getIntegrationSDKVersion(), new GdtAdapter("gdt").getVersion());
        assertEquals(InMobiSdk.getVersion(), new InMobiAdapterRegistry("inmobi").getVersion());
        assertEquals(MaioAds.getSdkVersion(), new MaioBridge("maio").getVersion());
        assertEquals(Ogury.getSdkVersion(), new OguryClassBridge("ogury").getVersion());
        assertEquals(Tapjoy.getVersion(), new TapjoyPlacementBridge("tapjoy").getVersion());
        assertEquals(MobileAds.getLibraryVersion(), new YandexProviderSpec("yandex").getVersion());
    }

    @Test
    public void aProbeWhoseSdkIsAbsentOrStandsAsideIsNotPresent() {
        // getSdkClass throws instead of returning, so isPresent must catch the error and answer
        // false.
        AdUnitInfo absent = new AdUnitInfo() {
            @Override
            public String getName() {
                return "absent";
            }

            @Override
            public Class getSdkClass() {
                throw new NoClassDefFoundError("absent");
            }

            @Override
            public String getAdapterName() {
                return "absent";
            }

            @Override
            public AdapterBase createAdapter() {
                return null;
            }
        };
        assertFalse(ClassPresenceChecker.isPresent(absent));
        // The activity-only Unity probe names no class while the Unity services class is present.
        assertFalse(ClassPresenceChecker.isPresent(new UnityDecoderBridge.UnityActivityDecoderBridge()));
    }

    @Test
    public void withUnityServicesHiddenTheAdActivityProbeStandsForUnity() throws Exception {
        // Classes outside the bridge package still come from here, so SDK and JDK classes are
        // shared.
        ClassLoader parent = getClass().getClassLoader();
        String bridge = getClass().getPackage().getName() + ".";
        // Loads the bridge's classes itself, so they look for the Unity services class here and miss it.
        ClassLoader hiding = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Blocks only this one class, whatever the package.
                if (name.equals("com.unity3d.services.UnityServices")) {
                    throw new ClassNotFoundException(name);
                }
                if (!name.startsWith(bridge)) {
                    return super.loadClass(name, resolve);
                }
                // Holds the per-name lock, so two threads cannot define the same class twice.
                synchronized (getClassLoadingLock(name)) {
                    // A class can be defined only once per loader: one that is already defined is
                    // returned.
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    // Reads the class file through the parent's resources and defines it in this
                    // loader.
                    try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        // Reflection is needed because this ClassPresenceChecker is a separate Class from the one
        // the test compiled against.
        Method detect = hiding.loadClass(ClassPresenceChecker.class.getName()).getDeclaredMethod("getDefaultAdUnits");
        // setAccessible lets the test call the method whatever its access.
        detect.setAccessible(true);
        List<String> found = new ArrayList<>();
        // A static method, so the target is null; the list holds probes from the hiding loader.
        for (Object probe : (List<?>) detect.invoke(null)) {
            found.add(probe.getClass().getName());
        }
        assertTrue(found.contains(UnityDecoderBridge.UnityActivityDecoderBridge.class.getName()));
        assertFalse(found.contains(UnityDecoderBridge.class.getName()));
        // All 21 probes stay in the list, with the activity probe taking the full probe's place.
        assertEquals(21, found.size());
    }
}
