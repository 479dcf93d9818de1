/*
 * Runs DeviceInfoCollector.collect under Robolectric to show that it throws before writing
 * anything, while the caller's params stay as they were. It then checks the DeviceInfo facts that
 * can be read directly.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    @Test
    public void theDeviceRecordStopsAtItsFirstHiddenKey() throws Exception {
        JSONObject params = new JSONObject().put("app", "demo");
        // The collector takes the application context, null and 5L, as given here.
        DeviceInfoCollector collector = new DeviceInfoCollector(RuntimeEnvironment.getApplication(), null, 5L);
        // The record's keys are hidden strings decoded at fixed lengths from an empty table: the
        // first one throws, before any fact is put. The params are copied, not changed.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> collector.collect(params, true, true, true));
        // The exception left params exactly as passed; collect builds its record on a copy.
        assertEquals("{\"app\":\"demo\"}", params.toString());

        // Facts read under no hidden name come through.
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion());
        JSONObject record = new JSONObject().put("app", "demo");
        // Here mergeExtras adds nothing, so the record keeps only its one "app" key.
        DeviceInfo.mergeExtras(record);
        assertEquals(1, record.length());
    }
}
