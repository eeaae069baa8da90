/*
 * Fetches a URL with GET and reports the HTTP status code as a string. doInBackground uses the
 * first parameter as the URL, and on any exception returns the exception's message instead, so the
 * result is either a code or error text. The connection is wrapped by Firebase Performance
 * instrumentation, and onPostExecute only casts the result.
 */
package network.telemetry;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpStatusTask extends AsyncTask
{

    public static String fetchStatusCode(String str) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
        try
        {
            // Reads wait up to 10 seconds, the connect up to 15.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            return Integer.valueOf(connection.getResponseCode()).toString();
        } finally
        {
            // The finally block disconnects even when connect or getResponseCode throws.
            connection.disconnect();
        }
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        String urls[] = (String[])params;
        String result;
        try
        {
            result = fetchStatusCode(urls[0]);
        }
        catch (Exception exception)
        {
            // The message can be null, so callers may receive null.
            result = exception.getMessage();
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        String s = (String)result;
    }
}
