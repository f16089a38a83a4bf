/*
 * Fetches a URL with a plain GET and returns the whole response body decoded as UTF-8 text. Any
 * status other than 200, and any I/O failure including a timeout, gives null instead.
 */
package lib.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    /**
     * Plain HTTP GET. Returns the body as text, or null when the request fails.
     */
    public static String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15 seconds; when one passes, the timeout is thrown as an IOException
            // and so ends in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early null return for a non-200 status, so the
            // connection is released each time.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
