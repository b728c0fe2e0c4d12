/*
 * Loads one bitmap for a URL on a worker thread and posts it to a Handler. The constructor picks
 * the source: with a Context, state 0 reads the URL's hashed cache file; without one, state 1
 * downloads over HTTP and saves to that cache when external storage is mounted. run loads the
 * image, masks it to a circle when the URL's circle query parameter is true, and sends a message
 * only for a non-null result. status reads 0 before run, 1 while running and 2 when done.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import imageutil.DownloadProgressNotifier;
import imageutil.NetworkConstants;
import imageutil.SafeInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;


import app.util.CompatHelper;

public final class BitmapLoadTask implements Runnable {
    /**
     * Needed for cache file lookup; set only by the Context constructor.
     */
    public Context context;
    public Handler handler;
    /**
     * 0 means read from the cache and any other value means download; the byte constructor leaves
     * it at 0.
     */
    public int state;
    public String url;
    public int status = 0;
    /**
     * The byte argument is unused; it only keeps this signature apart from the others, which
     * delegate here.
     */
    public BitmapLoadTask(Handler hd, String u, byte b) {
        this.url = u;
        this.handler = hd;
    }
    public BitmapLoadTask(Handler hd, String u, Context ct) {
        this(hd, u, (byte) 0);
        this.state = 0;
        this.context = ct;
    }
    public BitmapLoadTask(Handler hd, String u) {
        this(hd, u, (byte) 0);
        this.state = 1;
    }

    public final Bitmap loadBitmap(String u) {
        Bitmap bitmap;
        Context context;
        Bitmap decoded;
        File cacheFile;
        InputStream inputStream;
        // Any state other than 0 takes the download branch.
        switch (this.state) {
            default:
                context = this.context;
                bitmap = null;
                FileOutputStream fileOutputStream = null;
                File file = null;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(u).openConnection();
                    // 20,000 ms for both connecting and reading.
                    httpURLConnection.setConnectTimeout(20000);
                    httpURLConnection.setReadTimeout(20000);
                    // Any status other than 200 falls through to return null.
                    if (httpURLConnection.getResponseCode() == 200) {
                        inputStream = httpURLConnection.getInputStream();
                        long contentLength = httpURLConnection.getContentLength();
                        try {
                            if ("mounted".equals(Environment.getExternalStorageState())) {
                                // download into a temporary file first, then move it to the cache name
                                file = CompatHelper.getHashedCacheFile(context, UUID.randomUUID().toString());
                                fileOutputStream = new FileOutputStream(file);
                                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 8192);
                                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
                                byte[] buffer = new byte[8192];
                                int i = 0;
                                while (true) {
                                    // Stops at end of stream, when read returns -1.
                                    int j = bufferedInputStream.read(buffer);
                                    if (j <= 0) {
                                        break;
                                    }
                                    bufferedOutputStream.write(buffer, 0, j);
                                    i += j;
                                    // Progress is bytes so far over the declared length, for
                                    // example 4096 of 16384 gives 0.25.
                                    DownloadProgressNotifier.getInstance().updateProgress(u, (1.0F * i) / contentLength);
                                }
                                bufferedOutputStream.flush();
                                // Streams are closed and nulled here so the finally block does not
                                // close them again.
                                fileOutputStream.close();
                                inputStream.close();
                                fileOutputStream = null;
                                inputStream = null;
                                // The file is decoded before it gets the cache name, so a download
                                // that cannot be decoded is never cached.
                                decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                                if (decoded != null) {
                                    // After a successful rename the temp path no longer exists, so
                                    // the delete in finally only removes a temp file that was not
                                    // renamed.
                                    file.renameTo(CompatHelper.getHashedCacheFile(context, u));
                                }
                            } else {
                                // Without mounted storage the stream is decoded directly and
                                // nothing is cached.
                                decoded = BitmapFactory.decodeStream(new SafeInputStream(inputStream));
                            }
                            return decoded;
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                            if (file != null) {
                                file.delete();
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    // Other failures also return null, since bitmap is never assigned in this
                    // branch.
                    e2.printStackTrace();
                    return bitmap;
                }
                return null;
            case 0:
                // The cache path reports full progress at once, since there is nothing to
                // download.
                DownloadProgressNotifier.getInstance().updateProgress(u, 1.0F);
                cacheFile = CompatHelper.getHashedCacheFile(this.context, u);
                decoded = null;
                // A missing cache file gives null, as does a file BitmapFactory cannot decode.
                if (cacheFile.exists()) {
                    decoded = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                }
                return decoded;
        }
    }

    public final Bitmap applyCircleMask(Bitmap bm) {
        if (bm == null) {
            return bm;
        }
        // Only a circle query parameter equal to "true" triggers the mask; otherwise the bitmap is
        // returned unchanged.
        String q = Uri.parse(this.url).getQueryParameter("circle");
        if ("true".equals(q)) {
            int width = NetworkConstants.mode;
            Bitmap bitmap = null;
            // A recycled source yields null, but it is still recycled below.
            if (!bm.isRecycled()) {
                bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
                int w = bm.getWidth();
                int h = bm.getHeight();
                Bitmap bitmap2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(bitmap2);
                Paint paint = new Paint(1);
                paint.setColor(-13244);
                // Example: a 100x100 source gets an oval from 0,0 to 98,98, drawn at offset 1,1,
                // which leaves a one-pixel transparent border.
                RectF ovalRect = new RectF(0.0F, 0.0F, (float) (w - 2), (float) (h - 2));
                cv.drawOval(ovalRect, paint);

                cv = new Canvas(bitmap);
                paint = new Paint(1);
                paint.setFilterBitmap(false);
                cv.drawBitmap(bitmap2, 1.0F, 1.0F, paint);
                // SRC_IN keeps the source's pixels only where the mask is opaque, cutting the
                // image to the oval.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cv.drawBitmap(bm, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
                bitmap2.recycle();
            }
            // The caller receives the new bitmap; the input is recycled and must not be used
            // afterwards.
            bm.recycle();
            return bitmap;
        }
        return bm;
    }

    @Override
    public final void run() {
        this.status = 1;
        Bitmap bitmap = null;
        try {
            bitmap = this.loadBitmap(this.url);
            bitmap = this.applyCircleMask(bitmap);
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        if (bitmap != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            msg.setData(bundle);
            msg.obj = bitmap;
            // Receivers match what 1000 and read the bitmap from obj and the URL from the url key.
            msg.what = 1000;
            this.handler.sendMessage(msg);
        }

        this.status = 2;
    }

}
