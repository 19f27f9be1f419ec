/*
 * Checks how WeldevoAdsXmlParser turns a Games XML document into a flat list of AppInfo records.
 * Each test writes the XML inline, and parse() feeds it to the parser as a UTF-8 byte stream. The
 * tests pin down item order, the isAd flag taken from the enclosing section, and how unknown and
 * empty tags are read.
 */
package pl.weldevo.netigenapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeldevoAdsXmlParserTest {

    private static List<AppInfo> parse(String xml) throws Exception {
        return new WeldevoAdsXmlParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void itemsUnderAdsAreAdsAndItemsUnderPromotedAreNot() throws Exception {
        // Promoted precedes Ads here, so the index checks below rely on items coming back in
        // document order.
        List<AppInfo> items = parse("<Games><Promoted><item><PackageName>p.one</PackageName></item></Promoted>"
                + "<Ads><item><PackageName>a.one</PackageName><FullAd>full</FullAd><AppIcon>icon</AppIcon></item></Ads></Games>");
        assertEquals(2, items.size());
        assertEquals("p.one", items.get(0).packageName);
        assertFalse(items.get(0).isAd);
        assertEquals("a.one", items.get(1).packageName);
        assertTrue(items.get(1).isAd);
        assertEquals("full", items.get(1).fullAd);
        assertEquals("icon", items.get(1).appIcon);
    }

    @Test
    public void unknownTagsAreSkippedAndAnEmptyTagIsReadAsEmpty() throws Exception {
        // Note sits directly under Ads, outside any item, and Extra nests Deep inside an item;
        // neither may create a record or stop PackageName being read.
        List<AppInfo> items = parse("<Games><Ads><Note>x</Note><item><Extra><Deep>1</Deep></Extra>"
                + "<AppName/><PackageName>a.two</PackageName></item></Ads></Games>");
        assertEquals(1, items.size());
        assertEquals("a.two", items.get(0).packageName);
        // A self-closing AppName yields an empty string, while the absent FullAd stays null, so
        // missing and empty tags are told apart.
        assertEquals("", items.get(0).appName);
        assertNull(items.get(0).fullAd);
    }
}
