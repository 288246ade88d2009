/*
 * Turns a finished HttpURLConnection into a readable failure message, or returns null when the
 * status code is in the 2xx range. readErrorBody builds the text from the URL, the status code and
 * each line of the error stream. close disconnects the wrapped connection, so it belongs after
 * readErrorBody, for example at the end of a try-with-resources block.
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public final String readErrorBody() {
        boolean successful;
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division keeps only the hundreds digit: 204 / 100 is 2 and counts as
            // success, while 404 / 100 is 4 and goes on to build a message.
            successful = httpURLConnection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            // If the status cannot be read, the reply is treated as unsuccessful; getResponseCode
            // is then called again below, and a second IOException lands in the outer catch.
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            StringBuilder message = new StringBuilder();
            message.append("Unable to fetch ");
            message.append(httpURLConnection.getURL());
            message.append(". Failed with ");
            message.append(httpURLConnection.getResponseCode());
            message.append("\n");
            // A reply without a body has no error stream.
            InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream == null) {
                return message.toString();
            }
            // The error stream is decoded with the platform default charset, and readLine strips
            // line terminators, so the loop appends '\n' after each line itself.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            try {
                StringBuilder body = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    body.append(line);
                    body.append('\n');
                }
                try {
                    // A failure while closing is swallowed so that the body already read is still
                    // returned.
                    bufferedReader.close();
                    return message.append(body.toString()).toString();
                } catch (Exception ignoredClose) {
                    return message.append(body.toString()).toString();
                }
            } catch (Throwable error) {
                // On any failure while reading, the reader is closed on a best-effort basis and
                // the original error is rethrown; an IOException then reaches the outer handler.
                try {
                    bufferedReader.close();
                } catch (Exception ignoredClose) {
                }
                throw error;
            }
        } catch (IOException e) {
            // Read failures are logged, and the exception's own message, which may be null, is
            // returned instead of the built text.
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }
}
