/*
 * Downloads a URL into memory with a two-second connect timeout and a fifteen-second read timeout.
 * The volatile active flag is checked before connecting, after connecting and after reading. When
 * it is set, stop() clears it, and the first two checks return null.
 */
package app.homegrid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader2
{
    public DownloadListener listener;
    public volatile boolean active;

    public final synchronized boolean getActive()
    {
        return this.active;
    }

    public final ByteArrayOutputStream fetchBytes(String urlString)
    {
        ByteArrayOutputStream result = null;
        InputStream input = null;
        HttpURLConnection connection = null;

        try
        {
            // Any failure from here on, including a timeout, is printed and leaves the result
            // null.
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(15000);
            // A raised flag aborts the download; stop() clears it again
            if (this.getActive())
            {
                this.stop();
                return null;
            }

            connection.connect();
            if (this.getActive())
            {
                this.stop();
                return null;
            }

            input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int read;
            // Reads one byte per call until the end of the stream. A read that fails midway leaves
            // the result null and discards the partial bytes.
            while ((read = input.read()) != -1)
            {
                output.write(read);
            }
            result = output;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException ignored)
                {
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
        }

        // A flag raised during the read is cleared here, yet the downloaded bytes are still
        // returned.
        if (this.getActive())
        {
            this.stop();
        }

        return result;
    }

    public final synchronized void stop()
    {
        this.active = false;
    }

}
