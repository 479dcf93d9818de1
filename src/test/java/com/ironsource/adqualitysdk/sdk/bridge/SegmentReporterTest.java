/*
 * Checks how SegmentReporter turns an ISAdQualitySegment into emitted records. The AdManager it is
 * given is an anonymous subclass whose emit only appends each event name and JSON record to two
 * parallel lists. Each test therefore reads back, by index, what every reportSegment call
 * produced.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentReporterTest {
    private final List<String> names = new ArrayList<>();
    private final List<JSONObject> records = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so both lists start empty. The override compiles
     * only because emit is package-private and this test sits in the same bridge package.
     */
    private final SegmentReporter reporter = new SegmentReporter(new AdManager() {
        @Override
        void emit(String name, JSONObject data) {
            names.add(name);
            records.add(data);
        }
    });

    @Test
    public void aSegmentBecomesOneRecordEmittedToTheSession() throws Exception {
        ISAdQualitySegment segment = new ISAdQualitySegment();
        segment.setCustomData("tier", "gold");
        segment.setName("whales");
        segment.setAge(30);
        segment.setGender("f");
        segment.setLevel(7);
        segment.setIsPaying(true);
        segment.setInAppPurchasesTotal(9.5);
        segment.setUserCreationDate(1234L);
        // A single reportSegment call gives one emit, so its name and record sit at index 0.
        reporter.reportSegment(segment);

        // The record keeps the custom data. The event's name and the facts' keys are hidden (empty),
        // so each fact replaces the one before and the creation date, put last, is what stays.
        assertEquals("", names.get(0));
        assertEquals("gold", records.get(0).getString("tier"));
        assertEquals(1234L, records.get(0).getLong(""));
        // Two keys means the custom data and the surviving fact share one flat JSONObject, and the
        // other facts add no keys of their own.
        assertEquals(2, records.get(0).length());
    }

    @Test
    public void factsLeftUnsetAreNotPut() throws Exception {
        ISAdQualitySegment segment = new ISAdQualitySegment();
        segment.setLevel(7);
        reporter.reportSegment(segment);
        // A segment with nothing set is still reported, and it produces an empty record at index
        // 1.
        reporter.reportSegment(new ISAdQualitySegment());

        // Level 7 is the only fact set, so it is the one value found under the fact key.
        assertEquals(7, records.get(0).getInt(""));
        assertEquals(1, records.get(0).length());
        assertEquals(0, records.get(1).length());
    }
}
