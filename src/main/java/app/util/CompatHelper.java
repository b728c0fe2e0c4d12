/*
 * Independent static helpers with no shared state: MD5-named cache files, reflective emoji and
 * boxed-type lookups, theme colour and font reads, a download-directory writability probe,
 * permission and app-op status, awaiting a Play services Task from a coroutine, a keyed binary
 * search, argument and overflow checks that throw formatted messages, proxy creation, and
 * curve-fit construction. Among the static helpers, only binarySearchNatural calls binarySearch
 * and only requiredDate calls rethrowUnchecked; the rest stand alone. createCurveFit returns
 * CompatHelper subclasses whose fields it fills in directly.
 */
package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.common.util.concurrent.o_2;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import la.da;
import la.x9_2;


import p3.c_2;

import polaris.downloader.BrowserApp;
import polaris.downloader.download.DownloadPathException;
import polaris.downloader.download.MultiCallback;


import app.util2.ThreadManager;

/**
 * Holds unrelated static helpers; instances exist only as subclasses, which override the hooks they use.
 */
public abstract class CompatHelper implements ViewPropertyAnimatorListener {

    // Absolute paths are used as they are; any other key maps to an MD5-named file in the "image" dir.
    public static File getHashedCacheFile(final Context context, final String urlOrFile) {
        File dir;
        dir = new File(urlOrFile);
        // Only a leading slash counts as absolute; relative paths and URLs are hashed like any
        // other key.
        if (urlOrFile.startsWith("/")) {
            return dir;
        }

        // Every hashed key lands in the app's external "image" directory, so the same key maps to
        // the same file on every call.
        dir = context.getExternalFilesDir("image");
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // The key is hashed as its UTF-8 bytes, so equal strings always produce the same name.
            digest.update(urlOrFile.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e1) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] array = digest.digest();
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < array.length; ++j) {
            // Masking turns the signed byte into 0..255, and a value below 16 gives a single hex
            // digit that is padded: 10 gives "a", then "0a", while -1 becomes 255 and "ff".
            int b = array[j] & 0xFF;
            if (Integer.toHexString(b).length() == 1) {
                sb.append("0").append(Integer.toHexString(b));
            } else {
                sb.append(Integer.toHexString(b & 0xFF));
            }
        }

        // MD5 yields 16 bytes, which is 32 hex characters, so the substring keeps the whole
        // digest.
        String subSb = sb.substring(0, 32).toString();
        return new File(dir, subSb);
    }

    // Returns an empty set when the platform API is missing or any entry is not an int[].
    public static Set getEmojiConsistencySet() {
        try {
            // The class is looked up by reflection, so on platforms without it the catch below
            // returns an empty set.
            Class<?> emojiClass = Class.forName("android.text.EmojiConsistency");
            Method emojiConsistencySet = emojiClass.getMethod("getEmojiConsistencySet", new Class[0]);
            // The method is static and takes no arguments, so neither a receiver nor arguments are
            // passed.
            Object emojiObject = emojiConsistencySet.invoke(null, null);
            if (emojiObject == null) {
                return Collections.emptySet();
            }

            Set set = (Set)emojiObject;
            Iterator setIter = set.iterator();

            // Scans every element: reaching the end returns the platform set itself, while the
            // first element that is not an int[] leaves the loop and falls through to the
            // empty-set return.
            do {
                if (!setIter.hasNext()) return set;

                emojiObject = setIter.next();
            } while (emojiObject instanceof int[]);

            return Collections.emptySet();

        } catch (Throwable e) {
            // Any failure, from a missing class to an exception thrown inside the invoked method,
            // yields an empty set instead of propagating.
            return Collections.emptySet();
        }
    }

    // Maps a primitive class to its boxed counterpart; other classes are returned unchanged.
    public static final Class toObjectType(KClass type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // The KClass must be class-based; any other implementation fails this cast with
        // ClassCastException.
        Class javaClass = ((ClassBasedDeclarationContainer) type).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Primitive classes are named by their keyword: int.class has the name "int" and maps to
        // Integer.class, and void maps to Void.class.
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    public static final RecyclerView.Adapter<?> getContentAdapter(h3.b_2 b_2) {
        // Returns null when the content layout holds no RecyclerView; otherwise it returns that
        // view's current adapter, which may itself be null.
        RecyclerView recyclerView = b_2.h.getContentLayout().getRecyclerView();
        if (recyclerView != null) {
            return recyclerView.getAdapter();
        }
        return null;
    }

    public static final boolean isDarkText(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean z = false;
        // Resolves the theme's primary text colour through c_2.c; a result of 0 skips the test and
        // yields false.
        int c = c_2.c(context, null, android.R.attr.textColorPrimary, null, 10);
        if (c != 0) {
            // Weighted luminance 0.299 R + 0.587 G + 0.114 B, scaled to 0..1 and inverted: black
            // gives 1 and counts as dark, white gives 0, and mid grey 128 gives 1 - 0.502 = 0.498,
            // which is not dark.
            if (1 - ((Color.blue(c) * 0.114d) + ((Color.green(c) * 0.587d) + (Color.red(c) * 0.299d))) / 255 >= 0.5d) {
                z = true;
            }
        }
        return z;
    }

    public static boolean isWriteMethod(String method) {
        // Matches are exact and case-sensitive, so "post" or "OPTIONS" returns false.
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    // Checks that the directory exists (creating it if needed) and that a file can be written into it.
    // Without a file name a free temporary test file is used and removed afterwards.
    public static boolean isDirectoryWritable(String dirPath, String fileName, boolean deleteAfterCheck) throws DownloadPathException {
        boolean writable = true;
        // A null or empty path returns false before the file system is touched.
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // An existing path that is not a directory throws DownloadPathException(2).
        if (dir.exists() && !dir.isDirectory()) {
            throw new DownloadPathException(2);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            BrowserApp app = BrowserApp.instance;
            // A single retry is made, and only when the app instance is a ContextWrapper;
            // otherwise a failed mkdirs returns false.
            if (!(app instanceof ContextWrapper)) {
                return false;
            }
            try {
                // Retry after requesting the app's external files dirs
                app.getClass().getMethod("getExternalFilesDirs", String.class).invoke(app, new Object[]{null});
                dir.mkdirs();
                if (!dir.exists() || !dir.isDirectory()) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        // Guards the case where mkdirs reported failure but nothing was created.
        if (!dir.exists()) {
            return false;
        }
        // Without a file name, a probe name that doesn't exist yet is chosen: attempt 1 tries
        // "test_can_write.temp", and later attempts insert the number before ".temp" (characters
        // 14 to 19), e.g. "test_can_write(2).temp".
        if (TextUtils.isEmpty(fileName)) {
            if (!TextUtils.isEmpty("test_can_write.temp")) {
                int attempt = 1;
                String candidate = "test_can_write.temp";
                while (true) {
                    if (attempt > 1) {
                        if (TextUtils.isEmpty("test_can_write.temp")) {
                            candidate = "test_can_write.temp";
                        } else {
                            candidate = String.format(Locale.US, "%s(%d)%s", "test_can_write", Integer.valueOf(attempt),
                                    "test_can_write.temp".subSequence(14, 19));
                        }
                    }
                    if (!new File(dirPath, candidate).exists()) {
                        fileName = candidate;
                        break;
                    }
                    attempt++;
                }
            } else {
                fileName = "test_can_write.temp";
            }
            // The probe file is always removed afterwards, whatever the caller passed.
            deleteAfterCheck = true;
        }
        if (!TextUtils.isEmpty(dirPath) && !TextUtils.isEmpty(fileName)) {
            File file = new File(dirPath, fileName);
            // Existence is recorded before any creation, so only a file this call created is
            // deleted; a pre-existing file is left in place.
            boolean exists = file.exists();
            // An existing path that is not a regular file throws DownloadPathException(1).
            if (exists && !file.isFile()) {
                throw new DownloadPathException(1);
            }
            if (!file.exists()) {
                try {
                    // If creation throws IOException the method returns false; a false return
                    // without an exception leaves the file missing, and the check below then
                    // reports false.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            if (file.exists()) {
                boolean canWrite;
                try {
                    canWrite = file.canWrite();
                } catch (Throwable e) {
                    // Even when canWrite throws, a file this call created is removed before the
                    // error propagates.
                    if (!exists && deleteAfterCheck) {
                        file.delete();
                    }
                    throw e;
                }
                // Success path: the created probe is cleaned up, then true is returned.
                if (canWrite) {
                    if (!exists && deleteAfterCheck) {
                        file.delete();
                    }
                    return writable;
                }
                if (!exists && deleteAfterCheck) {
                    file.delete();
                }
            }
        }
        // Reached when the file could not be created or is not writable.
        return false;
    }

    // Suspends until the task completes and returns its result.
    public static final Object requiredDate(Task start, Continuation fileName) {
        try {
            Object result;
            // A finished task is handled without suspending: a stored exception is rethrown as-is,
            // a cancelled task becomes CancellationException, otherwise the result is returned.
            if (start.isComplete()) {
                Exception exception = start.getException();
                if (exception != null) {
                    throw exception;
                }
                if (!start.isCanceled()) {
                    result = start.getResult();
                } else {
                    throw new CancellationException("Task " + start + " was cancelled normally.");
                }
            } else {
                // For an unfinished task, a cancellable continuation wraps the caller's
                // intercepted continuation and is handed to MultiCallback as the completion
                // listener.
                CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(fileName), 1);
                continuation.initCancellability();
                // The listener runs directly on the thread that completes the task.
                start.addOnCompleteListener(Runnable::run, new MultiCallback(continuation));
                // Until the task completes, getResult yields the coroutine-suspended marker, so
                // the caller suspends and later receives the value through the continuation.
                Object pending = continuation.getResult();
                result = pending;
            }
            return result;
        } catch (Throwable e) {
            // Checked exceptions such as those from getException leave unwrapped; rethrowUnchecked
            // always throws, and the outer throw only satisfies the compiler.
            throw rethrowUnchecked(e);
        }
    }

    public static int binarySearchNatural(List function, Function keyFunction, Comparable loadOptions, da listener, x9_2 ignoredAttrs) {
        // The key must be non-null because natural ordering compares it directly.
        Preconditions.checkNotNull(loadOptions);
        return CompatHelper.binarySearch(function, keyFunction, loadOptions, Ordering.natural(), listener, (x9_2)ignoredAttrs);
    }

    public static int binarySearch(List list, Function function, Object key, Ordering ordering, da listener, x9_2 ignoredAttrs) {
        // Lists.transform gives a view that maps each element through the key function, so keys
        // are computed as they are read during the search.
        List list2 = Lists.transform((List)list, (Function)function);
        Preconditions.checkNotNull(ordering);
        Preconditions.checkNotNull(list2);
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(ignoredAttrs);

        // A list without fast random access is copied into an ArrayList so that each get(midPoint)
        // is constant time.
        if (!(list2 instanceof RandomAccess)) {
            list2 = Lists.newArrayList(list2);
        }

        int endPoint = list2.size() - 1;
        int startPoint = 0;

        while (true) {
            int midPoint;
            int j;
            if (startPoint <= endPoint) {
                // Addition binds tighter than >>>, so this is (start + end) >>> 1; the unsigned
                // shift keeps the mean correct even if the sum overflows int.
                midPoint = startPoint + endPoint >>> 1;
                j = ordering.compare(key, list2.get(midPoint));
                if (j < 0) {
                    endPoint = midPoint - 1;
                    continue;
                } else {
                    if (j > 0) {
                        j = startPoint = midPoint + 1;
                        continue;
                    }

                    // On a match, listener.a receives the ordering, the key, the still-open range
                    // as a sublist and the match's offset within it, and its answer is shifted
                    // back by startPoint; e.g. keys [1, 3, 5, 7] and key 5 visit mid 1, then mid
                    // 2, and return listener.a(..., [5, 7], 0) + 2.
                    j = listener.a(ordering, key, list2.subList(startPoint, endPoint + 1), midPoint - startPoint) + startPoint;
                }
                return j;
            }
            // On a miss, startPoint is the insertion point: key 4 in [1, 3, 5, 7] moves start to 2
            // and then end to 1, so ignoredAttrs.a(2) decides the result.
            return ignoredAttrs.a(startPoint);
        }
    }

    // Splits a 0..1 fraction into two halves: the first falls from 1 to 0, the second rises from 0 to 1.
    public static void splitFraction(float[] out, float fraction) {
        // out needs at least two elements; e.g. 0.25 gives {0.5, 0} and 0.75 gives {0, 0.5}, while
        // exactly 0.5 leaves both at 0.
        if (fraction <= 0.5F) {
            out[0] = 1.0F - fraction * 2.0F;
            out[1] = 0.0F;
        } else {
            out[0] = 0.0F;
            out[1] = fraction * 2.0F - 1.0F;
        }
    }

    // A synchronized lazy value, uninitialised until first read.
    public static kotlin.Lazy newDefaultRequest(final kotlin.jvm.functions.Function0 initializer) {
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(initializer);
        return lazy;
    }

    public static Object newProxy(Class cls, InvocationHandler h) {
        if (h == null) {
            // A null handler gives null instead of a proxy.
            return null;
        }

        // The proxy implements only cls and is defined in CompatHelper's class loader; Proxy
        // rejects a cls that is not an interface with IllegalArgumentException.
        return cls.cast(Proxy.newProxyInstance(CompatHelper.class.getClassLoader(), new Class[]{cls}, h));
    }

    public static void checkRounding(final boolean checkBeforeRounding, final double value, final RoundingMode roundingMode) {
        // Throws only when the flag is false, with a message such as "rounded value is out of
        // range for input 1.5E300 and rounding mode FLOOR".
        if (!checkBeforeRounding) {
            String str = String.valueOf(value).length() != 0 ? "rounded value is out of range for input " : "rounded value is out of range for input ";
            String str2 = String.valueOf(roundingMode);
            int length = String.valueOf(str).length();
            StringBuilder stringBuilder = new StringBuilder(length + 63 + str2.length());
            stringBuilder.append(str).append(value).append(" and rounding mode ");
            stringBuilder.append(str2);
            throw new ArithmeticException(stringBuilder.toString());
        }
    }

    public static void checkNoOverflowInt(final int x, final int y, final String param, final boolean no_overflow) {
        // When the flag is false the message reads like "overflow: add(2147483647, 1)" for param
        // "add"; the builder capacity is only a size hint.
        if (!no_overflow) {
            final int length = param.length();
            final StringBuilder sb = new StringBuilder(length + 34);
            sb.append("overflow: ");
            sb.append(param).append("(").append(x).toString();
            sb.append(", ").append(y).append(")");
            throw new ArithmeticException(sb.toString());
        }
    }

    public static void checkNoOverflowLong(final boolean no_overflow, final String param, final long x, final long y) {
        // Same message shape as the int version, e.g. "overflow: pow(3, 40)".
        if (!no_overflow) {
            final int length = param.length();
            final StringBuilder sb = new StringBuilder(length + 54);
            sb.append("overflow: ");
            sb.append(param).append("(").append(x);
            sb.append(", ").append(y).append(")");
            throw new ArithmeticException(sb.toString());
        }
    }

    public static void checkNonNegativeInt(final int n, final String param) {
        // Zero passes; n = -3 with param "k" throws "k (-3) must be >= 0".
        if (n < 0) {
            final int length = param.length();
            final StringBuilder sb = new StringBuilder(length + 26);
            sb.append(param).append(" (").append(n).toString();
            sb.append(") must be >= 0");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static boolean isUnsafeMethod(String s) {
        // Anything other than an exact "GET" or "HEAD" counts, including "OPTIONS" and lowercase
        // "get".
        return !s.equals("GET") && !s.equals("HEAD");
    }

    public static void checkNonNegativeLong(final long n, final String param) {
        if (n < 0L) {
            final int length = param.length();
            final StringBuilder sb = new StringBuilder(length + 35);
            sb.append(param).append(" (").append(n).toString();
            sb.append(") must be >= 0");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static void runOnMainThread(final Runnable runnable) {
        // Compares thread ids with the thread behind ThreadManager handler 2; on that thread the
        // runnable runs synchronously before this method returns.
        if (ThreadManager.getHandler(2).getLooper().getThread().getId() == Thread.currentThread().getId()) {
            runnable.run();
        } else {
            // From any other thread the runnable is only queued, so it may run after the caller
            // continues.
            ThreadManager.post(2, runnable);
        }
    }

    public static void checkPositiveInt(final int n) {
        // The label is fixed to "x": 0 throws "x (0) must be > 0".
        if (n <= 0) {
            final String str = "x";
            final int length = str.length();
            final StringBuilder sb = new StringBuilder(length + 25);
            sb.append(str).append(" (").append(n).toString();
            sb.append(") must be > 0");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static void checkPositiveLong(final long n) {
        if (n <= 0L) {
            final String str = "x";
            final int length = str.length();
            final StringBuilder sb = new StringBuilder(length + 34);
            sb.append(str).append(" (").append(n).toString();
            sb.append(") must be > 0");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static void checkPositiveBig(final BigInteger obj) {
        // Zero and negative values throw, as in "x (-5) must be > 0"; a null argument fails on
        // signum with NullPointerException.
        if (obj.signum() <= 0) {
            final String str = "x";
            final String value = String.valueOf(obj);
            final int length = str.length();
            final StringBuilder sb = new StringBuilder(value.length() + (length + 14));
            sb.append(str).append(" (").append(value).append(") must be > 0");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static void checkRoundingNecessary(final boolean b) {
        if (!b) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int getPermissionStatus(Context context, String str) {
        int mode;
        int callingPid = android.os.Process.myPid();
        int callingUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionStatus = context.checkPermission(str, callingPid, callingUid);
        int result = -1;
        if (permissionStatus != -1) {
            // A permission with no matching app op is decided by the permission check alone and
            // falls through to 0.
            String permToOp = AppOpsManagerCompat.permissionToOp(str);
            if (permToOp != null) {
                // Without a package name, the first package registered for the uid is used; if the
                // uid has none, -1 is returned.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(callingUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    packageName = packagesForUid[0];
                }
                if (android.os.Process.myUid() == callingUid && Objects.equals(context.getPackageName(), packageName)) {
                    // From Android Q the op is checked without being noted, first for the Binder
                    // calling uid and, only if that is allowed, again for this uid and the op
                    // package name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        mode = appOpsManager.checkOpNoThrow(permToOp, Binder.getCallingUid(), packageName);
                        if (mode == 0) {
                            mode = appOpsManager.checkOpNoThrow(permToOp, callingUid, context.getOpPackageName());
                        }
                    } else {
                        // Earlier versions note the op as a proxy operation for packageName,
                        // reporting a denial as a mode instead of throwing.
                        mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, permToOp, packageName);
                    }
                } else {
                    mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, permToOp, packageName);
                }
                // Any mode other than 0 (AppOpsManager.MODE_ALLOWED) reports -2.
                if (mode != 0) {
                    return -2;
                }
            }
            result = 0;
        }
        return result;
    }

    public static androidx.datastore.preferences.core.Preferences.Key createNamed(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new androidx.datastore.preferences.core.Preferences.Key(name);
    }

    public static long scaleTimestamp(final long intervalMicros, final long elapsedRealtimeMs, final long with_priority, final int interval) {
        // Adds (elapsedRealtimeMs - with_priority) * 1000000 / interval to intervalMicros,
        // computed by Util.scaleLargeTimestamp so the product doesn't overflow; e.g. 1500 - 500
        // with interval 1000 adds 1000000.
        return intervalMicros + Util.scaleLargeTimestamp(elapsedRealtimeMs - with_priority, 1000000L, interval);
    }

    public static final void drawTrapezoid(Canvas canvas, int color, boolean fill) {
        // A halfway blend of color toward -16777216 (opaque black, ARGB 0xFF000000), used as the
        // darker end of the gradient.
        int a = ColorUtils.blendARGB(-16777216, color, 0.5f);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        if (fill) {
            // With fill, the top 90% of the height stays plain color and the bottom tenth shades
            // toward the darker blend; CLAMP holds the end colours beyond the gradient line.
            paint.setShader(new LinearGradient(0.0f, (float) canvas.getHeight() * 0.9f, 0.0f, (float) canvas.getHeight(), color, a, Shader.TileMode.CLAMP));
        }
        // Horizontal inset for 60 degree side edges
        int height = (int) (canvas.getHeight() / Math.tan(1.0471975511965976));
        // The bottom edge spans the full width and the top edge is inset on each side: a height of
        // 100 gives 100 / 1.732, truncated to 57, so a 200-wide canvas has its top edge from 57 to
        // 143; a canvas narrower than twice the inset makes the top corners cross.
        Path path = new Path();
        path.reset();
        path.moveTo(0.0f, (float) canvas.getHeight());
        path.lineTo((float) canvas.getWidth(), (float) canvas.getHeight());
        path.lineTo((float) (canvas.getWidth() - height), 0.0f);
        path.lineTo((float) height, 0.0f);
        path.close();
        canvas.drawPath(path, paint);
    }

    public static okio.ByteString toByteString(String toBufferedSink) {
        Intrinsics.checkNotNullParameter(toBufferedSink, "<this>");
        // Keeps the source string on the result alongside the UTF-8 bytes.
        okio.ByteString byteString = okio.ByteString.encodeUtf8(toBufferedSink);
        return byteString;
    }

    public static Typeface resolveFont(h3.b_2 dialog, Integer num) {
        Intrinsics.checkNotNullParameter(dialog, "$this$font");
        Context context = dialog.m;
        // Reads the single attribute num from the theme of the context in dialog.m; index 0 below
        // refers to that attribute.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{num.intValue()});
        Typeface typeface = null;
        try {
            int resourceId = obtainStyledAttributes.getResourceId(0, 0);
            // 0 means the attribute is unset or not a resource, and null is returned.
            if (resourceId != 0) {
                try {
                    typeface = ResourcesCompat.getFont(context, resourceId);
                } catch (Throwable e) {
                    // A font that fails to load is logged, and the method also returns null.
                    e.printStackTrace();
                }
            }
            return typeface;
        } finally {
            // The TypedArray is recycled on every return path.
            obtainStyledAttributes.recycle();
        }
    }

    // Type 0 builds a monotonic fit, type 2 (or a single point) a constant one, anything else a linear one.
    public static CompatHelper createCurveFit(int type, double[] time, double[][] values) {
        // A single point can only give a constant fit, so any requested type becomes 2; empty
        // arrays fail at time[0] or values[0].
        if (time.length == 1) {
            type = 2;
        }
        double previousX = 0.0;
        if (type != 0) {
            if (type != 2) {
                z.b_2 linearFit = new z.b_2();
                // dimensions is the number of values stored per time point; the fit keeps the
                // caller's arrays by reference.
                int dimensions = values[0].length;
                linearFit.d = time;
                linearFit.e = values;
                if (dimensions > 2) {
                    double previousY = 0.0;
                    int index = 0;
                    while (index < time.length) {
                        double current = values[index][0];
                        if (index > 0) {
                            Math.hypot(current - previousX, current - previousY);
                        }
                        index++;
                        previousY = current;
                        previousX = previousY;
                    }
                }
                return linearFit;
            }
            double firstTime = time[0];
            double[] firstValues = values[0];
            // The constant fit keeps only the first time and its values.
            z.c_2 constantFit = new z.c_2();
            constantFit.c = firstTime;
            constantFit.d = firstValues;
            return constantFit;
        }
        z.f_2 monotonicFit = new z.f_2();
        int count = time.length;
        int dimensions = values[0].length;
        int last = count - 1;
        int[] slopeShape = new int[2];
        slopeShape[1] = dimensions;
        slopeShape[0] = last;
        Class componentType = double.class;
        // With shape {last, dimensions}, Array.newInstance builds double[last][dimensions], one
        // slope row per interval; tangents below get one row per point.
        double[][] slopes = (double[][]) Array.newInstance(componentType, slopeShape);
        int[] tangentShape = new int[2];
        tangentShape[1] = dimensions;
        tangentShape[0] = count;
        double[][] tangents = (double[][]) Array.newInstance(componentType, tangentShape);
        // Slopes are the difference quotients of each interval, and each tangent averages the
        // slopes on either side, with the first and last points taking their single adjacent
        // slope: times [0, 1, 3] and values [[0], [2], [4]] give slopes 2 and 1 and tangents 2,
        // 1.5 and 1. Equal neighbouring times give infinite or NaN slopes.
        for (int dim = 0; dim < dimensions; dim++) {
            int next;
            for (int index = 0; index < last; index = next) {
                next = index + 1;
                double interval = time[next] - time[index];
                double[] slopeRow = slopes[index];
                double slope = (values[next][dim] - values[index][dim]) / interval;
                slopeRow[dim] = slope;
                if (index == 0) {
                    tangents[index][dim] = slope;
                } else {
                    tangents[index][dim] = (slopes[index - 1][dim] + slope) * 0.5;
                }
            }
            tangents[last][dim] = slopes[count - 2][dim];
        }
        for (int index = 0; index < last; index++) {
            for (int dim = 0; dim < dimensions; dim++) {
                double slope = slopes[index][dim];
                // A flat interval forces both of its end tangents to 0, so the curve stays flat
                // between the two equal values.
                if (slope == 0.0) {
                    tangents[index][dim] = 0.0;
                    tangents[index + 1][dim] = 0.0;
                } else {
                    // alpha and beta are the end tangents relative to the interval slope; when
                    // their hypot exceeds 9, both are scaled by 3 / hypot, bringing the hypot to
                    // 3. For example, alpha = beta = 9 gives hypot 12.73, scale 0.236 and tangents
                    // of 2.12 times the slope, while the example above (alpha 1, beta 0.75) stays
                    // unchanged.
                    double alpha = tangents[index][dim] / slope;
                    int next = index + 1;
                    double beta = tangents[next][dim] / slope;
                    double hypot = Math.hypot(alpha, beta);
                    if (hypot > 9.0) {
                        double scale = 3.0 / hypot;
                        double[] tangentRow = tangents[index];
                        double[] slopeRow = slopes[index];
                        tangentRow[dim] = alpha * scale * slopeRow[dim];
                        tangents[next][dim] = scale * beta * slopeRow[dim];
                    }
                }
            }
        }
        // The fit references the caller's time and value arrays together with the computed
        // tangents.
        monotonicFit.c = time;
        monotonicFit.d = values;
        monotonicFit.e = tangents;
        return monotonicFit;
    }

    /**
     * No-op defaults; subclasses override only the ones they use (AppState and QuickAccessManager
     * are built with new, so no hook is left abstract).
     */
    public int getViewIndex(View v) {
        return 0;
    }

    public int getMaxSize() {
        return 0;
    }

    public void onRangeChanged(int fromInclusive, int count) {
    }

    public boolean canScroll() {
        return false;
    }

    public void onReset() {
    }

    public void onItemAttached(int idx, View targetView) {
    }

    public void onFinish() {
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    public Method findMethodFor(Class jlStringClass, Field f) { return null; }

    public Constructor findConstructor(Class cls) { return null; }

    public int getMarginStart(ViewGroup.MarginLayoutParams params) { return 0; }

    public int getDefaultOffset() { return 0; }

    public int getCount() { return 0; }

    public int getScrollRange() { return 0; }

    public int getChildCount() { return 0; }

    public int getViewSize(View v) { return 0; }

    public int getBehaviorOffset(CoordinatorLayout layout) { return 0; }

    public double getDerivative(double t) { return 0; }

    public void getDerivativeInto(double t, double[] out) {}

    public void interpolateFloats(double t, float[] out) {}

    public String[] getFieldNames(Class cls) { return null; }

    public int getPaddingTotal() { return 0; }

    public double interpolateValue(double t) { return 0; }

    public void interpolateInto(double t, double[] out) {}

    public double[] getBreakpoints() { return null; }

    public boolean checkFraction(float fraction) { return false; }

    public boolean isSupportedType(Class cls) { return false; }

    public boolean canChildScrollUp(View view) { return false; }

    public boolean checkVelocity(float velocityX, float velocityY) { return false; }

    public int getMarginEnd(ViewGroup.MarginLayoutParams params) { return 0; }

    public float getProgress(int mOffsetY) { return 0; }

    public void setScrollState(int newState) {}

    public void onChildScrolled(View view, int dx, int dy) {}

    public void onFling(View view, float velX, float velY) {}

    public boolean shouldHide(View view, float velocity) { return false; }

    public void resetState() {}

    public void finishDrag() {}

    public int getPositionOf(int pointerId, View view) { return 0; }

    public int getDragOffset(int pointerId, View v) { return 0; }

    public boolean canDrag(int pointerId, View dragView) { return false; }

    public void collectKeys(o_2 data, Set keys) {}

    public void setMarginStart(ViewGroup.MarginLayoutParams params, int margin) {}

    public int getKeyCount(o_2 data) { return 0; }

    public void setMargins(ViewGroup.MarginLayoutParams params, int left, int right) {}

    /**
     * By default the bytes are ignored, so a subclass that does not override this drops every
     * write.
     */
    public void writeChunk(int i, int j, byte[] bArr) throws IOException {}

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so any Throwable, checked ones included,
        // leaves here unwrapped; the declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
