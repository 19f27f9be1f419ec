/*
 * Turns the ads XML into a flat list of AppInfo. parse walks every event, and at any Ads or
 * Promoted element it hands off to parseAds with isAd true or false. parseAds reads each direct
 * item child via readItem and skips anything else, and readItem collects four text fields. Each
 * call to parse starts a new appInfoList held as instance state, so one instance must not parse
 * two streams at once.
 */
package pl.weldevo.netigenapi;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser XMLa z reklamami i innymi aplikacjami
 */
class WeldevoAdsXmlParser {

    private List<AppInfo> appInfoList;

    public List<AppInfo> parse(InputStream in) throws XmlPullParserException, IOException {
        appInfoList = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.next();
            // Other elements are not skipped here, so Ads or Promoted blocks are found at any
            // depth.
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("Ads")) {
                    parseAds(parser, true);
                } else if (parser.getName().equals("Promoted")) {
                    parseAds(parser, false);
                }
            }
        }
        return appInfoList;
    }

    private void parseAds(XmlPullParser parser, boolean isAd) throws XmlPullParserException, IOException {

        // Stops at the container's own end tag. Every child start tag is consumed through its end
        // tag by readItem or skip, so the next END_TAG seen at this level is the closing Ads or
        // Promoted.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("item")) {
                appInfoList.add(readItem(parser, isAd));
            } else {
                skip(parser);
            }
        }
    }

    private AppInfo readItem(XmlPullParser parser, boolean isAd) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "item");
        String packageName = null;
        String appName = null;
        String fullAd = null;
        String appIcon = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "PackageName":
                        packageName = readTextTag(parser, "PackageName");
                        break;
                    case "AppName":
                        appName = readTextTag(parser, "AppName");
                        break;
                    case "FullAd":
                        fullAd = readTextTag(parser, "FullAd");
                        break;
                    case "AppIcon":
                        appIcon = readTextTag(parser, "AppIcon");
                        break;
                    default:
                        skip(parser);
                }
            }
        }

        // Any field whose tag is absent stays null; an empty tag gives an empty string.
        return new AppInfo(packageName, appName, appIcon, fullAd, isAd, 1);
    }

    private String readTextTag(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        String result = "";
        parser.require(XmlPullParser.START_TAG, null, tagName);
        // For an empty element such as <AppName/>, next() lands straight on END_TAG and the result
        // stays empty. Otherwise nextTag moves past the text to the end tag, which require then
        // checks.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, null, tagName);
        return result;
    }

    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting from the current start tag; for <Foo><Bar/></Foo> depth goes 1, 2, 1, 0,
        // leaving the parser on Foo's end tag.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
