// Stand-in for datatransport's CctTransportBackend (package-private in the library): the fields its upload step reads.
package upload;

import com.google.firebase.encoders.DataEncoder;

public class LogUploadBackend {
    public DataEncoder dataEncoder;
    public int readTimeout;
}
