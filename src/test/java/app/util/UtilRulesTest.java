/*
 * Covers five small utility rules under Robolectric. JsonUtils.getValue returns a value with its
 * JSON type, or null for a missing key, JSON null or broken JSON. UrlUtil.buildQuery encodes
 * fields and skips null ones. Strings.isEmpty also counts the text "NULL" as empty.
 * RandomUtils.rollPercent is checked at both bounds. Logger.error splits a long message into
 * numbered log entries.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.log.Logger;

import com.gallefen.data.ConfigHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void getValueReadsStringsAndInts() {
        String json = "{\"missionId\":\"12\",\"count\":3}";
        // The value keeps its JSON type: the string "12" stays a String, and 3 comes back as an
        // Integer.
        assertEquals("12", JsonUtils.getValue(json, "missionId", 0));
        assertEquals(3, JsonUtils.getValue(json, "count", 1));
        assertNull(JsonUtils.getValue(json, "absent", 0));
        // Neither "null" nor the broken "{bad" yields an object, and both give null instead of
        // throwing.
        assertNull(JsonUtils.getValue("null", "missionId", 0));
        assertNull(JsonUtils.getValue("{bad", "missionId", 0));
    }

    @Test
    public void buildQueryEncodesFieldsAndSkipsNulls() throws Exception {
        ConfigHeader header = new ConfigHeader(101, 2);
        assertEquals("appId=101&platId=2", UrlUtil.buildQuery(header));
        // version was null above, so it was left out; once set, the space becomes '+' and '&'
        // becomes %26.
        header.version = "1.0 beta&x";
        assertEquals("appId=101&platId=2&version=1.0+beta%26x", UrlUtil.buildQuery(header));
    }

    @Test
    public void isEmptyCountsNullText() {
        assertTrue(Strings.isEmpty(null));
        assertTrue(Strings.isEmpty(""));
        // Upper-case "NULL" counts as empty, but a single space does not, so no trimming happens.
        assertTrue(Strings.isEmpty("NULL"));
        assertFalse(Strings.isEmpty(" "));
    }

    @Test
    public void rollPercentAtZeroAndHundred() {
        // A thousand rounds give the random roll many chances to cross either bound.
        for (int i = 0; i < 1000; i++) {
            assertFalse(RandomUtils.rollPercent(0));
            assertTrue(RandomUtils.rollPercent(100));
        }
    }

    @Test
    public void errorLogsChunksOf2000Characters() {
        StringBuilder message = new StringBuilder();
        // Letters a to z repeat, so each chunk's content can be told apart.
        for (int i = 0; i < 4500; i++) {
            message.append((char) ('a' + i % 26));
        }
        Logger.error(message.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs().stream()
                .filter(log -> log.type == Log.ERROR && log.tag.startsWith("GALLEFEN-UtilRulesTest.java"))
                .collect(Collectors.toList());
        // 4500 characters give two full 2000-character chunks, tagged with suffixes 0 and 1, and a
        // last 500-character chunk under the plain tag.
        assertEquals(List.of("GALLEFEN-UtilRulesTest.java0", "GALLEFEN-UtilRulesTest.java1", "GALLEFEN-UtilRulesTest.java"),
                logs.stream().map(log -> log.tag).collect(Collectors.toList()));
        // Each entry starts with the calling method and file:line in parentheses, followed by its
        // chunk.
        String prefix = "errorLogsChunksOf2000Characters(GALLEFEN-UtilRulesTest.java:";
        assertTrue(logs.get(0).msg.startsWith(prefix));
        assertTrue(logs.get(0).msg.endsWith(")" + message.substring(0, 2000)));
        assertTrue(logs.get(1).msg.endsWith(")" + message.substring(2000, 4000)));
        assertTrue(logs.get(2).msg.endsWith(")" + message.substring(4000)));
    }
}
