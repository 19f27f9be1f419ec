/*
 * Downloads the ads XML on a background thread, parses it into AppInfo entries and hands the
 * outcome to WeldevoApiEngine on the main thread. doInBackground calls loadXmlFromNetwork, which
 * opens an HTTP GET stream via downloadUrl and passes it to WeldevoAdsXmlParser. An IOException or
 * parse error becomes a null result, which onPostExecute reports as xmlLoadError instead of
 * xmlLoaded.
 */
package pl.weldevo.netigenapi;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Asynchroniczne pobieranie Xmla z reklamami
 * i innymi aplikacjami
 */
class DownloadXmlTask extends AsyncTask<String, Void, List<AppInfo>> {
    @Override
    protected List<AppInfo> doInBackground(String... urls) {
        try {
            // Only the first URL is used; the engine passes exactly one.
            return loadXmlFromNetwork(urls[0]);
        } catch (IOException e) {
            Log.e("devlog","Parsing WeldevoAds IOException");
            return null;
        } catch (XmlPullParserException e) {
            Log.e("devlog","Parsing WeldevoAds XmlPullParserException");
            return null;
        }
    }

    private List<AppInfo> loadXmlFromNetwork(String urlString) throws XmlPullParserException, IOException {
        InputStream stream = downloadUrl(urlString);
        List<AppInfo> info;
        try {
            WeldevoAdsXmlParser weldevoAdsXmlParser = new WeldevoAdsXmlParser();
            info = weldevoAdsXmlParser.parse(stream);
        } finally {
            // Closed in finally so the connection's stream is released even when parsing throws.
            stream.close();
        }

        return info;
    }

    private InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Accept", "application/xml");
        // A connection not made within 15 seconds, or a read that waits over 10 seconds for data,
        // fails with an IOException that doInBackground turns into a null result.
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        // The stream is returned open and is read by the parser after this method returns, then closed.
        return conn.getInputStream();
    }

    @Override
    protected void onPostExecute(List<AppInfo> appInfos) {
        if (appInfos == null || WeldevoApiEngine.getInstance() == null) {
            WeldevoApiEngine.getInstance().xmlLoadError();
        } else {
            // XML ready
            WeldevoApiEngine.getInstance().xmlLoaded(appInfos);
        }
    }
}
