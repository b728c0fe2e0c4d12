/*
 * Plain holder for a response's length, content type and disposition; the no-argument form gives 0
 * and two empty strings, while the other constructor stores its arguments as given, nulls
 * included.
 */
package polaris.downloader.extractor.model;

public class ContentHeader {

    public Long length;
    public String type;
    public String disposition;

    public ContentHeader() {
        this(0L, "", "");
    }

    public ContentHeader(Long length, String type, String disposition) {
        this.length = length;
        this.type = type;
        this.disposition = disposition;
    }

}
