package imageutil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A stream whose skip() skips every requested byte unless the end is reached, as BitmapFactory needs. */
public final class SafeInputStream extends FilterInputStream {
    public SafeInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            long step = in.skip(n - skipped);
            if (step == 0) {
                if (read() < 0) {
                    break;
                }
                step = 1;
            }
            skipped += step;
        }
        return skipped;
    }
}
