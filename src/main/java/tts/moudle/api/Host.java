/*
 * Holds the server address in one mutable static field, so a value set once is seen by every
 * reader.
 */
package tts.moudle.api;

/** The API server's address; the Application sets it at start from the string resource host_url. */
public class Host {
    public static String hostUrl = "http://127.0.0.1:8080";
}
