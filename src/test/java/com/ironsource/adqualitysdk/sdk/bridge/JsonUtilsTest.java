/*
 * Checks JsonUtils copying and merging. cloneJson copies deeply, and mergeJson overwrites the
 * target key by key. The optional variants drop one excluded key when their flag is true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void cloneCopiesDeeplyAndMergeOverwritesKeyByKey() throws Exception {
        JSONObject original = new JSONObject("{\"a\":1,\"inner\":{\"b\":2}}");
        JSONObject copy = JsonUtils.cloneJson(original);
        copy.getJSONObject("inner").put("b", 3);
        // Changing the copy's nested object leaves the original unchanged.
        assertEquals(2, original.getJSONObject("inner").getInt("b"));
        // A null source gives an empty object, not null.
        assertEquals(0, JsonUtils.cloneJson(null).length());

        JSONObject target = new JSONObject("{\"a\":1,\"b\":2}");
        JsonUtils.mergeJson(target, new JSONObject("{\"b\":3,\"c\":4}"));
        // b is overwritten, c is added, and a keeps its place.
        assertEquals("{\"a\":1,\"b\":3,\"c\":4}", target.toString());
        // A null source leaves the target as it was.
        JsonUtils.mergeJson(target, null);
        assertEquals(3, target.length());
    }

    @Test
    public void theExcludedKeyIsLeftOutOnRequest() throws Exception {
        // The excluded key is a hidden string: it is the empty key.
        JSONObject source = new JSONObject("{\"\":1,\"a\":2}");
        // With the flag true, the excluded key is left out of the copy.
        assertEquals("{\"a\":2}", JsonUtils.cloneJsonOptionally(source, true).toString());
        // With the flag false, both keys are kept.
        assertEquals(2, JsonUtils.cloneJsonOptionally(source, false).length());
        JSONObject target = new JSONObject();
        // The merge variant drops the same key when the flag is true.
        JsonUtils.mergeJsonInto(target, source, true);
        assertEquals("{\"a\":2}", target.toString());
    }
}
