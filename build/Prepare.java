/*
 * Prepares an Android app for a plain JDK build. main() extracts library archives into the class
 * directories, rewrites their resources so aapt 1 accepts them, runs aapt over the app's and the
 * libraries' resources, and swaps two resource type ids back in aapt's outputs. It then writes R
 * classes and the source tree that the compiler reads. The steps run in a fixed order because each
 * one reads what the one before it wrote: aapt needs the rewritten library res in the order unpack
 * returns, TypeSwap.apply needs the type ids that TypeSwap.appRes recorded while the aapt command
 * was built, and the library R classes need aapt's R.txt. The static base and target paths and
 * TypeSwap's two static ids are the state that the steps share.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's Android step, run by Maven before compiling (JDK single-file program):
 * 1. unpacks each AAR's classes.jar and libs/*.jar onto the class path (target/classes, test ones into
 *    target/test-classes) and its res/ into target/aar-res, rewritten for Debian's old aapt;
 * 2. runs aapt over the app's res (it wins) and the libraries' res, giving R, resources.ap_ and R.txt;
 * 3. writes each library's R (the fields of its R.txt and those its bytecode reads) and the app's
 *    resource-id classes that the files import under other names;
 * 4. copies src/main/java less not-yet-built.txt, and stubs/, into target/app-src, the one source root.
 */
public class Prepare {
    /**
     * Set once at the start of main, from args[0] and its target subdirectory; every later step
     * resolves its paths against these two.
     */
    static Path base, target;

    /** Classes the files import for the app's resource ids: name → R's inner class ("" = whole R). */
    static final String[][] ID_CLASSES = {
        {"res.R", ""}, {"polaris.downloader.support.R", ""},
        {"polaris.downloader.support.IdRes", "id"}, {"polaris.downloader.support.LayoutRes", "layout"},
        {"polaris.downloader.support.StringRes", "string"}, {"polaris.downloader.support.DrawableRes", "drawable"},
        {"polaris.downloader.support.StyleRes", "style"}, {"polaris.downloader.support.MipmapRes", "mipmap"},
        {"polaris.downloader.support.PluralsRes", "plurals"}, {"polaris.downloader.support.RawResources", "raw"},
        {"res.ViewIds", "id"}, {"res.LayoutIds", "layout"}, {"res.StringIds", "string"},
        {"res.ColorIds", "color"}, {"res.StyleIds", "style"}, {"res.MenuRes", "menu"},
        {"res.DrawableIds", "drawable"}, {"res.DimenRes", "dimen"}, {"common.MenuRes", "menu"},
        {"resources.MenuIds", "menu"}, {"resources.MenuRes", "menu"}, {"resources.StringIds", "string"},
        {"resources.Strings", "string"}, {"support.StyleableRes", "styleable"},
        {"polaris.downloader.support.XmlRes", "xml"}, {"support.DownloadInfo", "dimen"},
    };

    public static void main(String[] args) throws Exception {
        // With no argument this throws ArrayIndexOutOfBoundsException before anything is written.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        // Only main-scope archives are returned with package, dependencies, rewritten res and R
        // references; test archives contribute classes only.
        List<Aar> aars = unpack(target.resolve("aar/main"), classes, true);
        unpack(target.resolve("aar/test"), testClasses, false);
        Path gen = target.resolve("r-gen");
        // r-gen is emptied first so no R.java or R.txt from an earlier run is left beside aapt's
        // new output.
        deleteTree(gen);
        Files.createDirectories(gen);
        aapt(aars, gen);
        // Must follow aapt: appRes ran while the aapt command was built and recorded which type id
        // attr holds; apply swaps the ids back in the package, R.txt and R.java before anything
        // reads them.
        TypeSwap.apply(target.resolve("res/resources.ap_"), gen);
        // Read after the swap, so library R values carry the swapped ids.
        Map<String, Map<String, String[]>> symbols = readSymbols(gen.resolve("R.txt"));
        Path src = target.resolve("app-src");
        deleteTree(src);
        copySources(src);
        // Runs after copySources so writeLibraryR finds any R.java already copied from the sources
        // or stubs and leaves it in place.
        for (Aar aar : aars) writeLibraryR(aar, symbols, src);
        Path appR = gen.resolve("polaris/downloader/R.java");
        copy(appR, src.resolve("polaris/downloader/R.java"));
        String r = Files.readString(appR);
        // Each entry of ID_CLASSES becomes one class built from the app's R source text.
        for (String[] c : ID_CLASSES) writeIdClass(c[0], c[1], r, src);
        writeTestConfig();
    }

    // ---- AARs ----

    static class Aar {
        /**
         * name is the archive file name without ".aar"; pkg is the manifest package, or null when
         * none is found, in which case no R class is written.
         */
        String name, pkg;
        /**
         * dir is the extraction directory under target/aar-x; res is the rewritten copy under
         * target/aar-res, or null when the archive has no res directory.
         */
        Path dir, res;
        /**
         * Artifact ids from the archive's pom, matched against other archives' names in order().
         */
        Set<String> deps = new HashSet<>();
        /**
         * "type/name" strings such as "string/app_name" that the library's bytecode reads; kept
         * sorted.
         */
        Set<String> rRefs = new TreeSet<>();
    }

    /**
     * With main false, only class files are extracted, nothing is added to the list, and an empty
     * list is returned.
     */
    static List<Aar> unpack(Path dir, Path classes, boolean main) throws IOException {
        List<Aar> list = new ArrayList<>();
        // A missing directory yields an empty list rather than an error.
        if (!Files.isDirectory(dir)) return list;
        List<Path> files;
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted so that extraction and the starting order for order() are the same on every
            // run.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            Aar aar = new Aar();
            String file = f.getFileName().toString();
            // Drops the four characters of ".aar", e.g. "core-1.3.2.aar" gives "core-1.3.2".
            aar.name = file.substring(0, file.length() - 4);
            aar.dir = target.resolve("aar-x").resolve(aar.name);
            Path stamp = aar.dir.resolve(".done");
            // The stamp is created only after a full extraction, so an interrupted one has no
            // stamp and is redone from an emptied directory.
            if (!Files.exists(stamp)) {
                deleteTree(aar.dir);
                unzip(Files.newInputStream(f), aar.dir, n -> true);
                Files.createFile(stamp);
            }
            Path jar = aar.dir.resolve("classes.jar");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(jar)) jars.add(jar);
            if (Files.isDirectory(aar.dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(aar.dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path j : jars) {
                // The jar is read once into memory so the same bytes can be both extracted and
                // scanned for R references.
                byte[] data = Files.readAllBytes(j);
                unzip(new ByteArrayInputStream(data), classes,
                        n -> n.endsWith(".class") && !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
                if (main) aar.rRefs.addAll(rReferences(data));
            }
            if (!main) continue;
            // A main archive without AndroidManifest.xml makes readString throw and stops the run.
            String manifest = Files.readString(aar.dir.resolve("AndroidManifest.xml"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            aar.pkg = m.find() ? m.group(1) : null;
            Path pom = f.resolveSibling(aar.name + ".pom");
            if (Files.exists(pom)) {
                Matcher d = Pattern.compile("<artifactId>([^<]+)</artifactId>").matcher(
                        Files.readString(pom).replaceAll("(?s)<parent>.*?</parent>", ""));
                // The first remaining artifactId is the library's own and is skipped; every later
                // one is recorded as a dependency.
                d.find();
                while (d.find()) aar.deps.add(d.group(1));
            }
            if (Files.isDirectory(aar.dir.resolve("res"))) {
                aar.res = target.resolve("aar-res").resolve(aar.name);
                deleteTree(aar.res);
                rewriteRes(aar.dir.resolve("res"), aar.res);
            }
            list.add(aar);
        }
        return order(list);
    }

    /** Libraries before their dependencies, so a library's resources win over those it builds on. */
    static List<Aar> order(List<Aar> list) {
        // Maps artifact name to archive; if two archives share an artifact name, the later one
        // replaces the earlier.
        Map<String, Aar> byArtifact = new HashMap<>();
        // Strips a version and an optional suffix, e.g. "appcompat-1.2.0-rc01" gives "appcompat"
        // and "core-1.3.2" gives "core".
        for (Aar a : list) byArtifact.put(a.name.replaceAll("-[0-9][^-]*(-[A-Za-z][^-]*)?$", ""), a);
        List<Aar> out = new ArrayList<>();
        Set<Aar> done = new HashSet<>();
        // visit appends each library after its dependencies. With A depending on B this gives [B,
        // A], and the reverse gives [A, B], so A's res comes first in aapt's -S list.
        for (Aar a : list) visit(a, byArtifact, done, out);
        Collections.reverse(out);
        return out;
    }

    static void visit(Aar a, Map<String, Aar> by, Set<Aar> done, List<Aar> out) {
        // The done set stops repeat visits, so a shared dependency is added once and a dependency
        // cycle does not recurse forever.
        if (!done.add(a)) return;
        for (String d : a.deps) {
            Aar dep = by.get(d);
            // Dependencies that are not among the archives are ignored.
            if (dep != null) visit(dep, by, done, out);
        }
        out.add(a);
    }

    /** The R fields ("type/name") that a jar's classes read, from their constant pools. */
    static Set<String> rReferences(byte[] jar) throws IOException {
        Set<String> refs = new HashSet<>();
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(z.readAllBytes()));
                // Skips the class file's magic number and minor and major version, 4 + 2 + 2
                // bytes.
                in.skipBytes(8);
                // constant_pool_count; valid indexes run from 1 to n - 1.
                int n = in.readUnsignedShort();
                String[] utf = new String[n];
                int[][] ref = new int[n][];
                for (int i = 1; i < n; i++) {
                    int tag = in.readUnsignedByte();
                    switch (tag) {
                        // Utf8 entry; readUTF reads the same two-byte length and modified UTF-8
                        // that class files use.
                        case 1: utf[i] = in.readUTF(); break;
                        // Class, String, MethodType, Module and Package entries each hold one
                        // two-byte index, kept with the tag.
                        case 7: case 8: case 16: case 19: case 20: ref[i] = new int[] {tag, in.readUnsignedShort()}; break;
                        // MethodHandle: one kind byte and a two-byte reference index, skipped.
                        case 15: in.skipBytes(3); break;
                        // Integer and Float: four bytes, skipped.
                        case 3: case 4: in.skipBytes(4); break;
                        // Long and Double take two pool slots, so i advances once more.
                        case 5: case 6: in.skipBytes(8); i++; break;
                        case 9: case 10: case 11: case 12: case 17: case 18:
                            // Fieldref, Methodref, InterfaceMethodref, NameAndType, Dynamic and
                            // InvokeDynamic each hold two two-byte indexes.
                            ref[i] = new int[] {tag, in.readUnsignedShort(), in.readUnsignedShort()}; break;
                        // An unknown tag's length is unknown, so parsing cannot continue past it.
                        default: throw new IOException("constant pool tag " + tag + " in " + e.getName());
                    }
                }
                for (int i = 1; i < n; i++) {
                    // Only Fieldref entries (tag 9) are field reads.
                    if (ref[i] == null || ref[i][0] != 9) continue;
                    // Follows Fieldref to its Class entry and then to that entry's name. When the
                    // link does not resolve, index 0 is used; utf[0] is never filled, so owner is
                    // null and the entry is skipped.
                    String owner = utf[ref[i][1] < n && ref[ref[i][1]] != null ? ref[ref[i][1]][1] : 0];
                    if (owner == null) continue;
                    int slash = owner.lastIndexOf('/');
                    String simple = owner.substring(slash + 1);
                    // R's inner classes have binary names such as "androidx/core/R$string"; any
                    // package's R counts.
                    if (!simple.startsWith("R$")) continue;
                    // Follows the Fieldref's NameAndType entry to the field name.
                    String name = utf[ref[ref[i][2]][1]];
                    // E.g. owner "androidx/core/R$string" and name "app_name" give
                    // "string/app_name".
                    refs.add(simple.substring(2) + "/" + name);
                }
            }
        }
        return refs;
    }

    // ---- resources ----

    static final Pattern NEW_QUALIFIER = Pattern.compile(".*-v(3[0-9])$");

    /** Copies an AAR's res, rewritten for aapt 1 and an API 29 framework. */
    static void rewriteRes(Path from, Path to) throws IOException {
        // Macros are gathered from every file first, because one file can use a macro that another
        // file defines.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> fractions = new HashSet<>();
        // Values such as "50%" or "10%p"; these dimens are collected in a first pass so references
        // in any file can be switched to fractions.
        Pattern percent = Pattern.compile("<dimen name=\"([^\"]+)\">[0-9.]+%p?</dimen>");
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = percent.matcher(Files.readString(f));
            while (m.find()) fractions.add(m.group(1));
        }
        Set<String> ids = new TreeSet<>();
        Pattern idRef = Pattern.compile("@id/([A-Za-z0-9_]+)");
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            // Skips directories whose last qualifier is v30 to v39, e.g. values-v31 or
            // values-night-v31.
            if (NEW_QUALIFIER.matcher(dir).matches()) continue;
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Non-XML files are copied unchanged.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String s = Files.readString(f);
            // Up to five rounds, so a macro whose value names another macro is expanded too. An
            // unknown macro becomes @null, and any reference still left after five rounds stays as
            // written.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(b);
                s = b.toString();
            }
            // The macro definitions themselves are dropped once their uses are expanded.
            s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // Turns the id element into the equivalent generic item, e.g. <id name="x"/> becomes
            // <item type="id" name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // E.g. <dimen name="w">50%</dimen> becomes <item name="w" type="fraction">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"fraction\">$2</item>");
            // Drops the format from attrs that redeclare an android: attribute, whichever of name
            // or format comes first.
            s = s.replaceAll("(<attr name=\"android:[A-Za-z]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[A-Za-z]+\")", "<attr $1");
            // Only references in element text, directly followed by '<', are switched; references
            // inside attribute values end in a quote and stay @dimen.
            for (String fr : fractions) s = s.replace("@dimen/" + fr + "<", "@fraction/" + fr + "<");
            // Declares lStar as a local float attribute; readSymbols later gives its styleable
            // field the android_lStar name as well.
            s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"lStar\" format=\"float\"/>");
            // Uses of lStar as an attribute on elements are removed in both namespaces.
            s = s.replaceAll("\\s(android|app):lStar=\"[^\"]*\"", "");
            Matcher m = idRef.matcher(s);
            while (m.find()) ids.add(m.group(1));
            // Runs after the other rewrites, and out is passed so the extracted files land beside
            // out's directory.
            if (s.contains("<aapt:attr")) s = extractInline(s, out);
            Files.writeString(out, s);
        }
        // Every id seen in an @id/ reference is declared as an id item in one values file, so each
        // reference has a definition in this resource set.
        if (!ids.isEmpty()) {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            b.append("</resources>\n");
            Files.createDirectories(to.resolve("values"));
            Files.writeString(to.resolve("values/zz_declared_ids.xml"), b);
        }
    }

    /** Moves each inline {@code <aapt:attr>} resource into a file of its own and points at it. */
    static String extractInline(String s, Path out) throws IOException {
        // Base name of the output file, e.g. "ic_x.xml" gives "ic_x", used to name the extracted
        // files.
        String file = out.getFileName().toString().replace(".xml", "");
        // Resource type from the directory with its qualifiers dropped, e.g. "drawable-v24" gives
        // "drawable".
        String type = out.getParent().getFileName().toString().replaceAll("-.*", "");
        // Group 1 is the attribute name and group 2 is its single child element, either with a
        // matching close tag or self-closing; (?s) lets the body span lines.
        Pattern p = Pattern.compile("(?s)<aapt:attr name=\"([^\"]+)\">\\s*(<(\\w[\\w.]*)[^>]*>.*?</\\3>|<\\w[^>]*/>)\\s*</aapt:attr>");
        // n numbers the extracted files of one source file: zz_ic_x__0, zz_ic_x__1 and so on.
        for (int n = 0; ; n++) {
            // The innermost block first: one whose body holds no other inline attr.
            Matcher m = p.matcher(s);
            int start = -1, end = -1, from = 0;
            String attr = null, body = null;
            while (m.find(from)) {
                if (!m.group(2).contains("<aapt:attr")) {
                    start = m.start(); end = m.end(); attr = m.group(1); body = m.group(2);
                    break;
                }
                // Searching again from one past a rejected match lets a nested block inside it be
                // found on a later pass.
                from = m.start() + 1;
            }
            // No block is left, so the loop ends.
            if (start < 0) break;
            String name = "zz_" + file + "__" + n;
            // The new file stands alone, so it needs the android namespace on its root if the body
            // lacks it.
            String ns = body.contains("xmlns:android") ? "" : " xmlns:android=\"http://schemas.android.com/apk/res/android\"";
            String content = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + body.replaceFirst("<(\\w[\\w.]*)", "<$1" + ns);
            // Animator-type roots go to animator, pathInterpolator to interpolator, anything else
            // inside an animator file to animator, and all other roots to drawable.
            String subType = body.startsWith("<objectAnimator") || body.startsWith("<set") || body.startsWith("<animator")
                    || body.startsWith("<propertyValuesHolder") ? "animator"
                    : body.startsWith("<pathInterpolator") ? "interpolator" : type.equals("animator") ? "animator" : "drawable";
            // A sibling of out's directory, e.g. res/drawable-v24/x.xml gives res/animator; the
            // qualifier is not kept.
            Path dir = out.getParent().resolveSibling(subType);
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(name + ".xml"), content);
            // The tag that holds the block gets the attribute instead.
            String before = s.substring(0, start);
            // The last '>' before the block closes the open tag of the element that holds it.
            int tagEnd = before.lastIndexOf('>');
            boolean selfClosing = false;
            String head = before.substring(0, tagEnd);
            // E.g. <target android:name="x"> becomes <target android:name="x"
            // android:drawable="@drawable/zz_x__0">.
            before = head + " " + attr + "=\"@" + subType + "/" + name + "\"" + before.substring(tagEnd);
            // The block is cut out and the loop looks for the next innermost one.
            s = before + s.substring(end);
            if (selfClosing) break;
        }
        return s;
    }

    static void aapt(List<Aar> aars, Path gen) throws Exception {
        // -m writes R.java under package directories and --auto-add-overlay accepts resources that
        // only later -S directories define. The app's res goes first, through appRes, which also
        // records the attr type id.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", TypeSwap.appRes(base.resolve("src/main/res"), target.resolve("app-res")).toString()));
        // Library res follows in the order from order(), after the app's.
        for (Aar a : aars) {
            if (a.res != null) {
                cmd.add("-S");
                cmd.add(a.res.toString());
            }
        }
        Path assets = base.resolve("src/main/assets");
        // Assets are passed only when the directory exists.
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        Files.createDirectories(target.resolve("res"));
        // R.java goes under gen via -J, the package to target/res/resources.ap_, and R.txt into
        // gen.
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("res/resources.ap_").toString(),
                "--output-text-symbols", gen.toString()));
        // Runs the aapt found on PATH; inheritIO shows its messages in the build output.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the whole run.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** R.txt: type → name → {java type, value}. */
    static Map<String, Map<String, String[]>> readSymbols(Path rtxt) throws IOException {
        // A line such as "int string app_name 0x7f0b0001" gives map["string"]["app_name"] =
        // {"int", "0x7f0b0001"}. The limit of 4 keeps an int[] value with its braces and commas as
        // one field.
        Map<String, Map<String, String[]>> map = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            // Lines with fewer than four fields are skipped.
            if (p.length < 4) continue;
            // A repeated type and name replaces the earlier value.
            map.computeIfAbsent(p[1], k -> new HashMap<>()).put(p[2], new String[] {p[0], p[3]});
        }
        // The stand-in lStar attribute keeps the framework attribute's field name.
        Map<String, String[]> st = map.getOrDefault("styleable", Map.of());
        // The keys are copied so that put can add to st while looping.
        for (String name : new ArrayList<>(st.keySet())) {
            if (name.endsWith("_lStar") && !name.endsWith("_android_lStar")) {
                // E.g. "ColorStateListItem_lStar" is also stored as
                // "ColorStateListItem_android_lStar", the name library bytecode reads.
                st.put(name.replace("_lStar", "_android_lStar"), st.get(name));
            }
        }
        return map;
    }

    static void writeLibraryR(Aar aar, Map<String, Map<String, String[]>> symbols, Path src) throws IOException {
        // Without a manifest package there is no package to write R into.
        if (aar.pkg == null) return;
        // Wanted fields are those the bytecode reads plus those listed in the library's own R.txt.
        Set<String> wanted = new TreeSet<>(aar.rRefs);
        Path rtxt = aar.dir.resolve("R.txt");
        if (Files.exists(rtxt)) {
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                // Type and name of each R.txt line, e.g. "string/app_name".
                if (p.length >= 3) wanted.add(p[1] + "/" + p[2]);
            }
        }
        // TreeMap keeps inner classes sorted by type name.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String w : wanted) {
            String[] tn = w.split("/", 2);
            String[] v = symbols.getOrDefault(tn[0], Map.of()).get(tn[1]);
            // Fields absent from aapt's merged symbols are left out of the class.
            if (v == null) continue;
            // E.g. "    public static int app_name = 0x7f0b0001;"; the fields are not final, so
            // they are not compile-time constants.
            types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    public static ")
                    .append(v[0]).append(' ').append(tn[1]).append(" = ").append(v[1]).append(";\n");
        }
        StringBuilder b = new StringBuilder("package " + aar.pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            b.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        b.append("}\n");
        Path out = src.resolve(aar.pkg.replace('.', '/')).resolve("R.java");
        // An existing R.java for the package is kept: one from the sources or stubs, or from an
        // earlier archive in order() with the same package.
        if (Files.exists(out)) return;
        Files.createDirectories(out.getParent());
        Files.writeString(out, b);
    }

    /** A copy of the app's R (or of one of its inner classes) under a name the files import. */
    static void writeIdClass(String fqcn, String type, String r, Path src) throws IOException {
        // E.g. "res.ViewIds" gives package "res" and class name "ViewIds".
        int dot = fqcn.lastIndexOf('.');
        String pkg = fqcn.substring(0, dot), simple = fqcn.substring(dot + 1);
        String body;
        if (type.isEmpty()) {
            // The whole R from its class declaration on is copied and renamed; its inner class
            // names stay as they are.
            body = r.substring(r.indexOf("public final class R"));
            body = body.replaceFirst("public final class R", "public final class " + simple);
        } else {
            // The inner class body runs up to the first newline followed by four spaces and '}',
            // the indentation aapt gives an inner class's closing brace.
            Matcher m = Pattern.compile("(?s)public static final class " + type + " \\{(.*?)\n    \\}").matcher(r);
            // When R has no inner class of that type, no file is written.
            if (!m.find()) return;
            body = "public final class " + simple + " {" + m.group(1) + "\n}\n";
        }
        Path out = src.resolve(pkg.replace('.', '/')).resolve(simple + ".java");
        Files.createDirectories(out.getParent());
        // Overwrites any same-named file copied from the sources.
        Files.writeString(out, "package " + pkg + ";\n\n" + body);
    }

    static void writeTestConfig() throws IOException {
        // A properties file on the test class path pointing at the built resource package, the
        // manifest and the app's package name.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + target.resolve("res/resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=polaris.downloader\n");
    }

    // ---- sources ----

    static void copySources(Path to) throws IOException {
        // Entries are paths relative to the project root, e.g. "src/main/java/a/Foo.java",
        // trimmed, with blank lines skipped.
        Set<String> out = new HashSet<>();
        Path list = base.resolve("not-yet-built.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) if (!l.isBlank()) out.add(l.trim());
        }
        // stubs is copied after src/main/java, so a stub with the same relative path replaces the
        // source file.
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path f : files) {
                // Listed files are compared by their path relative to the project root, not to the
                // source root.
                if (out.contains(base.relativize(f).toString())) continue;
                copy(f, to.resolve(root.relativize(f).toString()));
            }
        }
    }

    // ---- helpers ----

    static void copy(Path from, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void unzip(InputStream data, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(data)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Directory entries are skipped because each file's parent directories are created
                // when it is written.
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target directory, e.g. "../x", are not
                // written.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry; the stream stops at the entry's end, and a later
                // entry of the same name replaces it.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}

/**
 * Debian's aapt 1 insists that attr is the first resource type (0x7f01), while the ids the code writes
 * as numbers put anim there and attr at 0x7f04. aapt is given public.xml with those two type ids
 * swapped, and the swap is undone afterwards in resources.arsc, every compiled XML file, R.java and R.txt.
 */
class TypeSwap {
    /**
     * attr is the type byte attr holds in public.xml; other is the type it trades places with (1).
     * Both start at 1, so apply changes nothing unless appRes finds attr elsewhere.
     */
    static int attr = 1, other = 1;

    /** A copy of the app's res with attr and the type pinned at 0x7f01 trading places in public.xml. */
    static Path appRes(Path res, Path to) throws IOException {
        Prepare.deleteTree(to);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) Prepare.copy(f, to.resolve(res.relativize(f).toString()));
        Path pub = to.resolve("values/public.xml");
        // Without public.xml the copy is used unchanged and attr stays 1.
        if (!Files.exists(pub)) return to;
        String s = Files.readString(pub);
        // The first attr entry fixes the type, e.g. id="0x7f040012" gives attr = 4.
        Matcher m = Pattern.compile("type=\"attr\" name=\"[^\"]+\" id=\"0x7f([0-9a-f]{2})").matcher(s);
        if (m.find()) attr = Integer.parseInt(m.group(1), 16);
        if (attr != 1) {
            other = 1;
            // Matches every 0x7f id with a two-digit type and four-digit entry number.
            Matcher ids = Pattern.compile("id=\"0x7f(0[0-9a-f]|[1-9a-f][0-9a-f])([0-9a-f]{4})\"").matcher(s);
            StringBuilder b = new StringBuilder();
            while (ids.find()) {
                int t = Integer.parseInt(ids.group(1), 16);
                // With attr = 4: 0x7f040012 becomes 0x7f010012 and 0x7f010003 becomes 0x7f040003;
                // other types are unchanged.
                t = t == attr ? other : t == other ? attr : t;
                ids.appendReplacement(b, String.format("id=\"0x7f%02x%s\"", t, ids.group(2)));
            }
            ids.appendTail(b);
            Files.writeString(pub, b);
        }
        return to;
    }

    static int map(int v) {
        // Only app ids, with a top byte of 0x7f, are changed.
        if (v >>> 24 != 0x7f) return v;
        int t = (v >> 16) & 0xff;
        int n = t == attr ? other : t == other ? attr : t;
        // The mask clears the type byte before the swapped one is put back, e.g. 0x7f010012
        // becomes 0x7f040012 with attr = 4.
        return (v & 0xff00ffff) | (n << 16);
    }

    static void apply(Path apk, Path gen) throws IOException {
        // Nothing was swapped, so the outputs are left alone.
        if (attr == other) return;
        for (Path f : List.of(gen.resolve("R.txt"), gen.resolve("polaris/downloader/R.java"))) {
            // Every 0x7f literal with six hex digits is rewritten and written back in lowercase
            // eight-digit form.
            Matcher m = Pattern.compile("0x7f([0-9a-f]{6})").matcher(Files.readString(f));
            StringBuilder b = new StringBuilder();
            while (m.find()) m.appendReplacement(b, String.format("0x%08x", map(0x7f000000 | Integer.parseInt(m.group(1), 16))));
            m.appendTail(b);
            Files.writeString(f, b);
        }
        // The package is rewritten into a temporary zip and then moved over the original.
        Path tmp = apk.resolveSibling("swapped.ap_");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // The resource table is always parsed; an XML entry is parsed only when it starts
                // with the binary XML chunk type 0x0003, and any other XML is copied as is.
                if (e.getName().equals("resources.arsc")) chunks(buf, 0, data.length);
                else if (e.getName().endsWith(".xml") && data.length > 8 && buf.getShort(0) == 0x0003) chunks(buf, 0, data.length);
                // A fresh entry, so no size from the old compressed data is carried over.
                ZipEntry o = new ZipEntry(e.getName());
                // STORED entries must have size and CRC set before writing; for deflated ones the
                // stream works them out.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        // Replaces the original only after the whole zip is written.
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Walks the chunks in [start, end), rewriting type ids and resource references in place. */
    static void chunks(ByteBuffer b, int start, int end) {
        // Each chunk starts with type (u16), header size (u16) and total size (u32); the loop
        // steps from chunk to chunk by total size.
        for (int pos = start; pos + 8 <= end; ) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            switch (type) {
                // Table and XML tree chunks are containers, so their bodies are walked
                // recursively.
                case 0x0002: case 0x0003: chunks(b, pos + header, pos + size); break; // table, XML tree
                case 0x0200: { // package: swap the two names in the type string pool, then its chunks
                    // Offset 268 in the package header follows the 8-byte chunk header, the 4-byte
                    // id and the 256-byte name, and holds the type string pool's offset.
                    int pool = pos + b.getInt(pos + 268);
                    // The string offsets array starts right after the pool's header.
                    int offsets = pool + (b.getShort(pool + 2) & 0xffff);
                    // Type id t's name is string t - 1.
                    int a = offsets + 4 * (attr - 1), o = offsets + 4 * (other - 1);
                    int va = b.getInt(a);
                    // Trading the two offsets makes each type name follow its swapped id.
                    b.putInt(a, b.getInt(o));
                    b.putInt(o, va);
                    chunks(b, pos + header, pos + size);
                    break;
                }
                // Type spec chunk: its type id byte at offset 8 goes through map.
                case 0x0202: b.put(pos + 8, (byte) (map(0x7f000000 | (b.get(pos + 8) & 0xff) << 16) >> 16)); break;
                case 0x0201: {
                    // Type chunk: its id byte is swapped the same way, then every entry's values
                    // are rewritten.
                    b.put(pos + 8, (byte) (map(0x7f000000 | (b.get(pos + 8) & 0xff) << 16) >> 16));
                    // Entry count at offset 12 and the entries' start at offset 16.
                    int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
                    for (int i = 0; i < count; i++) {
                        // The entry offsets array follows the header; -1 marks an absent entry.
                        int off = b.getInt(pos + header + 4 * i);
                        if (off == -1) continue;
                        int e = entries + off;
                        int esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                        // Flag bit 1 marks a map entry: parent reference at offset 8, count at 12,
                        // then 12-byte pairs of name reference and value.
                        if ((flags & 1) != 0) {
                            b.putInt(e + 8, map(b.getInt(e + 8)));
                            int n = b.getInt(e + 12);
                            for (int k = 0, m = e + esize; k < n; k++, m += 12) {
                                b.putInt(m, map(b.getInt(m)));
                                // Each pair's value starts four bytes after its name reference.
                                value(b, m + 4);
                            }
                        } else {
                            // A simple entry's value follows its header directly.
                            value(b, e + esize);
                        }
                    }
                    break;
                }
                case 0x0180: // XML resource map
                    // Each 4-byte word in the resource map is an attribute resource id.
                    for (int p = pos + header; p < pos + size; p += 4) b.putInt(p, map(b.getInt(p)));
                    break;
                case 0x0102: { // XML start element
                    // The attribute extension follows the header: attribute start at +8, attribute
                    // size at +10, count at +12.
                    int ext = pos + header;
                    int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                    int n = b.getShort(ext + 12) & 0xffff;
                    // Each attribute's typed value starts 12 bytes in, after its namespace, name
                    // and raw value indexes.
                    for (int k = 0; k < n; k++) value(b, ext + attrStart + k * attrSize + 12);
                    break;
                }
                default: break;
            }
            // A chunk that is not handled is skipped whole by its size.
            pos += size;
        }
    }

    static void value(ByteBuffer b, int v) {
        // The value's data type is at byte 3 and its data at byte 4; only reference, attribute and
        // their dynamic forms (1, 2, 7, 8) hold resource ids.
        int dataType = b.get(v + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) b.putInt(v + 4, map(b.getInt(v + 4)));
    }
}
