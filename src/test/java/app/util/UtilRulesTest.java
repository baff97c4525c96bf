package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gallefen.data.ConfigHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void getValueReadsStringsAndInts() {
        String json = "{\"missionId\":\"12\",\"count\":3}";
        assertEquals("12", JsonUtils.getValue(json, "missionId", 0));
        assertEquals(3, JsonUtils.getValue(json, "count", 1));
        assertNull(JsonUtils.getValue(json, "absent", 0));
        assertNull(JsonUtils.getValue("null", "missionId", 0));
        assertNull(JsonUtils.getValue("{bad", "missionId", 0));
    }

    @Test
    public void buildQueryEncodesFieldsAndSkipsNulls() throws Exception {
        ConfigHeader header = new ConfigHeader(101, 2);
        assertEquals("appId=101&platId=2", UrlUtil.buildQuery(header));
        header.version = "1.0 beta&x";
        assertEquals("appId=101&platId=2&version=1.0+beta%26x", UrlUtil.buildQuery(header));
    }

    @Test
    public void isEmptyCountsNullText() {
        assertTrue(Strings.isEmpty(null));
        assertTrue(Strings.isEmpty(""));
        assertTrue(Strings.isEmpty("NULL"));
        assertFalse(Strings.isEmpty(" "));
    }
}
