// Stand-in for datatransport's CctTransportBackend.HttpRequest (package-private in the library).
package upload;

import java.net.URL;

public class UploadRequest {
    public URL url;
    public Object requestBody;
    public String apiKey;
}
