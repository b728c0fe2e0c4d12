/*
 * An exception that carries an HTTP status or an internal code. throwForStatus always throws one.
 */
package polaris.downloader.download;

import java.io.IOException;

public final class HttpStatusException extends Exception {
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpStatusException(IOException cause, int statusCode) {
        super(cause);
        this.statusCode = statusCode;
    }

    /**
     * This form always carries code 495.
     */
    public HttpStatusException(String message, IOException cause) {
        super(message, cause);
        this.statusCode = 495;
    }

    public static void throwForStatus(int statusCode, String statusMessage) throws HttpStatusException{
        String message = "Unhandled HTTP response: " + statusCode + " " + statusMessage;

        // 4xx and 5xx codes are kept. 3xx becomes 493, and anything else, whether 2xx or out of
        // range, becomes 494. For example, 404 stays 404, 302 becomes 493 and 200 becomes 494.
        if (statusCode >= 400 && statusCode < 600) {
            throw new HttpStatusException(statusCode, message);
        }
        else if(statusCode >= 300 && statusCode < 400){
            throw new HttpStatusException(493, message);
        }
        else {
            throw new HttpStatusException(494, message);
        }
    }
}
