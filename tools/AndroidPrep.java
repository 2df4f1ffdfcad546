// Android resource/AAR preparation step for a Maven-only Android build (prototype).
// Run with the JDK's single-file launcher:  java tools/AndroidPrep.java --key value ...
// 1. unpacks every *.aar of --aars into --work/<name>/, copies classes.jar + libs/*.jar content into --classes
//    (test-only AARs of --test-aars go to --test-classes)
// 2. normalizes each AAR res/ dir so that aapt v1 with an API-29 framework-res.apk accepts it
// 3. runs aapt v1 (app res first, then AAR res dirs) -> resources apk + R.java for the app and every library package
// 4. compiles the R.java files into --classes (only when they changed) and checks every AAR's R.txt symbol exists
// 5. writes Robolectric's com/android/tools/test_config.properties
// 0. (--sources a,b --mirror DIR --excluded "glob ...") mirrors the source roots into DIR, leaving out the files
//    of the first root that do not compile yet (the pom's exclusion list), so that kotlinc and javac see the same
//    file set
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Every stage runs in one process and shares static state: `opt` is filled once in main, and
 * `fwAttrs`/`fwColors` are filled by loadFramework and then read by normalizeRes. So the framework
 * must be loaded before any AAR is unpacked, and aapt runs only after all library res dirs are
 * normalized.
 */
public class AndroidPrep {
    /**
     * Option map built from the command line; each key is stored without its leading "--" (for
     * example "--r-mode inherit" becomes r-mode=inherit).
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Names of public framework attrs and colors found in the -I apk; any android: reference
     * outside these sets is rewritten by normalizeRes.
     */
    static Set<String> fwAttrs = new HashSet<>(), fwColors = new HashSet<>();
    static boolean verbose;

    public static void main(String[] args) throws Exception {
        // Arguments are read in pairs, so a trailing key without a value is ignored, and a
        // repeated key keeps its last value.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        verbose = "true".equals(opt.get("verbose"));
        if (opt.containsKey("mirror")) mirror();
        long t0 = System.currentTimeMillis();
        Path work = p("work"), classes = p("classes"), fw = p("framework");
        String aapt = opt.getOrDefault("aapt", "aapt");
        if (!Files.isRegularFile(fw)) die("framework-res.apk not found: " + fw + " (apt-get install android-framework-res)");
        // Must run before unpack, because normalizeRes decides which android: attrs and colors to
        // keep from the sets this fills.
        loadFramework(aapt, fw);
        Files.createDirectories(work); Files.createDirectories(classes);

        // 1+2: unpack + normalize
        List<Path> aars = list(p("aars"), ".aar");
        List<Lib> libs = new ArrayList<>();
        // AARs arrive sorted by file name, so the -S order and the --extra-packages order below
        // are the same on every run.
        for (Path aar : aars) libs.add(unpack(aar, work, classes));
        if (opt.containsKey("test-aars")) {
            Path tc = p("test-classes"); Files.createDirectories(tc);
            // Test AARs only contribute classes; their Lib results are discarded, so their res
            // dirs never reach aapt and their symbols are never checked.
            for (Path aar : list(p("test-aars"), ".aar")) unpack(aar, work.resolve("test"), tc);
        }
        long t1 = System.currentTimeMillis();

        // 3: aapt
        Path manifest = p("manifest"), appRes = p("res"), gen = p("gen"), apk = p("apk");
        String appPkg = manifestPackage(manifest);
        // Insertion-ordered and duplicate-free, so two AARs declaring the same package add it only
        // once and the joined list is stable.
        LinkedHashSet<String> extra = new LinkedHashSet<>();
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", fw.toString()));
        // The app res dir is passed before any library res dir.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Lib l : libs) {
            if (l.hasRes) { cmd.add("-S"); cmd.add(l.dir.resolve("res").toString()); }
            // A library needs its own R package when it has resources or a non-empty R.txt, a
            // manifest package, and that package differs from the app's.
            if ((l.hasRes || l.rTxt) && l.pkg != null && !l.pkg.equals(appPkg)) extra.add(l.pkg);
        }
        if (opt.containsKey("assets") && Files.isDirectory(p("assets"))) { cmd.add("-A"); cmd.add(p("assets").toString()); }
        // --r-mode full (default): aapt writes a complete R.java for the app AND every library package (as AGP does).
        // --r-mode inherit: aapt writes only the app R; each library R.<type> class extends the app's R.<type>
        //   (library bytecode does getstatic on its own R, which JVM field resolution finds in the superclass).
        boolean inherit = "inherit".equals(opt.getOrDefault("r-mode", "full"));
        // In inherit mode aapt is not told about library packages; writeInheritingR creates their
        // R classes afterwards.
        if (!extra.isEmpty() && !inherit) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        // Kept under --work so it persists between runs; aapt's output is compared against --gen
        // before anything is copied.
        Path genTmp = work.resolve("_gen");
        Files.createDirectories(apk.getParent());
        cmd.add("-J"); cmd.add(genTmp.toString()); cmd.add("-F"); cmd.add(apk.toString());
        // The exact command text is saved after a successful run, so any change in options,
        // libraries or paths forces aapt to run again.
        String cmdLine = String.join(" ", cmd) + "\n";
        Path cmdFile = work.resolve("aapt-command.txt");
        // up-to-date check: same command, apk newer than every input
        long newest = Math.max(newest(manifest), Math.max(newest(appRes), Math.max(newest(p("aars")), newest(fw))));
        if (opt.containsKey("assets")) newest = Math.max(newest, newest(p("assets")));
        // All four conditions must hold; for example, an apk modified at 5000 ms with newest input
        // 4999 ms and an identical saved command skips aapt. Equal times count as stale.
        boolean upToDate = Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() > newest && Files.isDirectory(genTmp)
                && Files.exists(cmdFile) && Files.readString(cmdFile).equals(cmdLine);
        if (!upToDate) {
        // Cleared first so R.java files of packages that were dropped do not survive into the copy
        // step.
        deleteTree(genTmp); Files.createDirectories(genTmp);
        // Removed before aapt runs, so a failing run (die exits) leaves no saved command and the
        // next run cannot be treated as up to date.
        Files.deleteIfExists(cmdFile);
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        // Blank lines and missing-translation warnings are dropped; the rest is printed only on
        // failure or with --verbose.
        String shown = Arrays.stream(out.split("\n")).filter(s -> !s.isBlank() && !s.contains("has no default translation"))
                .collect(Collectors.joining("\n"));
        if (rc != 0) die("aapt failed (" + rc + "):\n" + shown);
        if (verbose && !shown.isEmpty()) System.out.println(shown);
        Files.writeString(cmdFile, cmdLine);
        }
        long t2 = System.currentTimeMillis();

        // 4: sync R.java, compile if changed
        if (inherit) writeInheritingR(genTmp, appPkg, extra);
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(genTmp)) { rFiles = s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()); }
        // Removes any --gen R.java that has no counterpart in the fresh output, such as library R
        // files left from a full-mode run after switching to inherit.
        try (Stream<Path> s = Files.exists(gen) ? Files.walk(gen) : Stream.empty()) {   // drop stale R.java of a previous mode
            for (Path f : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()))
                if (!Files.exists(genTmp.resolve(gen.relativize(f)))) Files.delete(f);
        }
        boolean changed = false;
        for (Path f : rFiles) {
            Path dst = gen.resolve(genTmp.relativize(f));
            byte[] b = Files.readAllBytes(f);
            // Only files whose bytes differ are rewritten, so unchanged R.java files keep their
            // timestamps and `changed` stays false.
            if (!Files.exists(dst) || !Arrays.equals(b, Files.readAllBytes(dst))) { Files.createDirectories(dst.getParent()); Files.write(dst, b); changed = true; }
        }
        // The app's compiled R.class serves as a marker: if the classes dir was cleaned, R is
        // recompiled even when no source changed.
        Path stamp = classes.resolve(appPkg.replace('.', '/')).resolve("R.class");
        if (changed || !Files.exists(stamp)) {
            JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
            List<String> jargs = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-proc:none", "--release", "17", "-d", classes.toString()));
            // Every R file is compiled in one javac call, which inherit mode needs because library
            // R classes extend the app's R.
            for (Path f : rFiles) jargs.add(gen.resolve(genTmp.relativize(f)).toString());
            // Null streams make javac use the standard streams; a non-zero result means at least
            // one compile error.
            int jrc = jc.run(null, null, null, jargs.toArray(new String[0]));
            if (jrc != 0) die("javac of R.java failed");
        }
        long t3 = System.currentTimeMillis();
        // Checked only against the app's R.java, which must hold every symbol named in each
        // library's R.txt.
        checkSymbols(libs, gen.resolve(appPkg.replace('.', '/')).resolve("R.java"));

        // 5: Robolectric build-system properties
        if (opt.containsKey("test-config")) {
            Path tc = p("test-config"); Files.createDirectories(tc.getParent());
            // Absolute paths are written so the properties resolve no matter which directory the
            // tests run from.
            String props = "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                    + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                    + "android_custom_package=" + appPkg + "\n";
            Files.writeString(tc, props);
        }
        // The R package count adds one for the app's own package to the library packages.
        System.out.printf("AndroidPrep: %d AARs (%d with res), %d R packages; unpack %d ms, aapt %s %d ms, R %s %d ms%n",
                libs.size(), libs.stream().filter(l -> l.hasRes).count(), extra.size() + 1, t1 - t0, upToDate ? "up-to-date" : "ran", t2 - t1,
                changed ? "compiled" : "unchanged", t3 - t2);
    }

    /**
     * `pkg` is null when the AAR has no manifest or the manifest names no package; `hasRes` means
     * at least one regular file under res; `rTxt` means a non-empty R.txt.
     */
    static class Lib { Path dir; String pkg; boolean hasRes, rTxt; }

    /**
     * Drops `final` from the app R's nested classes so they can be subclassed. Then, for each
     * library package, it writes an R whose nested class of each type (for example attr, string)
     * extends the app's class of the same name; private constructors keep the classes
     * uninstantiable.
     */
    static void writeInheritingR(Path gen, String appPkg, Collection<String> libPkgs) throws IOException {
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String src = Files.readString(appR);
        if (src.contains("public static final class ")) Files.writeString(appR, src.replace("public static final class ", "public static class "));
        List<String> types = new ArrayList<>();
        // Scans the source read before the rewrite, and the optional "final " makes the scan work
        // on either form.
        Matcher m = Pattern.compile("public static (?:final )?class (\\w+)").matcher(src);
        while (m.find()) types.add(m.group(1));
        for (String pkg : libPkgs) {
            StringBuilder b = new StringBuilder("/* generated by AndroidPrep (r-mode inherit) */\npackage " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            for (String t : types) b.append("    public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
            b.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent()); Files.writeString(f, b.toString());
        }
    }

    static Lib unpack(Path aar, Path work, Path classes) throws Exception {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = work.resolve(name), stampFile = dir.resolve(".prep-stamp");
        // The stamp combines size, modification time and a fixed suffix; a change in any of them
        // re-extracts the AAR and re-runs normalization.
        String stamp = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis() + ":v3";
        boolean fresh = !(Files.exists(stampFile) && Files.readString(stampFile).equals(stamp));
        if (fresh) {
            deleteTree(dir); Files.createDirectories(dir);
            // Extracts the whole AAR; unzip's try-with-resources also closes this input stream.
            unzip(Files.newInputStream(aar), dir, null);
        }
        // classes.jar and libs/*.jar -> classes dir (always: classes dir may have been cleaned independently)
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs"), ".jar"));
        // The marker lives inside the classes dir, so cleaning that dir alone triggers a fresh
        // copy of the jar contents.
        Path cstamp = classes.resolve("META-INF/aar-prep/" + name);
        if (fresh || !Files.exists(cstamp)) {
            // Jar manifests and versioned module-info entries are skipped. An entry name shared by
            // several jars ends up with the last copied version.
            for (Path j : jars) unzip(Files.newInputStream(j), classes, e -> !e.equals("META-INF/MANIFEST.MF") && !e.startsWith("META-INF/versions/9/module-info"));
            Files.createDirectories(cstamp.getParent()); Files.writeString(cstamp, stamp);
        }
        Lib l = new Lib(); l.dir = dir;
        Path res = dir.resolve("res");
        try (Stream<Path> s = Files.exists(res) ? Files.walk(res) : Stream.empty()) { l.hasRes = s.anyMatch(Files::isRegularFile); }
        l.rTxt = Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0;
        if (Files.exists(dir.resolve("AndroidManifest.xml"))) l.pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        // Normalization edits the extracted files in place, so it runs only right after
        // extraction, never twice on the same files.
        if (fresh && l.hasRes) normalizeRes(res, name);
        // Written last, so a failure during extraction or normalization leaves no stamp and the
        // next run starts over.
        if (fresh) Files.writeString(stampFile, stamp);
        return l;
    }

    // ---------------------------------------------------------------- resource normalization for aapt v1
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches both the self-closing form and the empty open/close pair.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    /**
     * This and the next pattern cover both attribute orders of format and name.
     */
    static final Pattern ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    static final Pattern ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");
    /**
     * For example, `<dimen name="x">50%</dimen>` becomes a dimen item with fraction format holding
     * 50%; "%p" values are kept as written.
     */
    static final Pattern DIMEN_PCT = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>");
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*>[^<]*</item>");
    /**
     * Includes the leading whitespace, so deleting an attribute does not leave a double space.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    static final Pattern FW_COLOR = Pattern.compile("@android:color/([A-Za-z0-9_]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /**
     * Works in two passes over all XML files of one library. The first pass gathers every macro
     * from its values dirs, so a reference in any file can be resolved. The second pass rewrites
     * each file and records each replacement in a sorted set for the report.
     */
    static void normalizeRes(Path res, String lib) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // If two values files define the same macro name, the last one read wins.
        for (Path f : files) if (isValues(f)) { Matcher m = MACRO.matcher(Files.readString(f)); while (m.find()) macros.put(m.group(1), m.group(2).trim()); }
        TreeSet<String> fixed = new TreeSet<>();
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            if (isValues(f)) {
                s = MACRO.matcher(s).replaceAll("");                                         // aapt2-only <macro>
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");           // aapt2-only <id> shorthand
                s = ATTR_FMT1.matcher(s).replaceAll("<attr name=\"$1\"");                      // format on android: attr refs
                s = ATTR_FMT2.matcher(s).replaceAll("<attr name=\"$1\"");
                s = DIMEN_PCT.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                s = replace(STYLEABLE_ANDROID_ATTR, s, m -> {                                 // attrs newer than the -I framework:
                    if (fwAttrs.contains(m.group(1))) return m.group(0);                      // local stand-in, same R field name
                    fixed.add("attr/" + m.group(1));
                    return "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>";
                });
                // Style items that set attrs unknown to the framework are removed entirely.
                s = replace(STYLE_ITEM, s, m -> { if (fwAttrs.contains(m.group(1))) return m.group(0); fixed.add("item/" + m.group(1)); return ""; });
            } else {
                // Outside values dirs, attributes unknown to the framework are simply dropped from
                // the element.
                s = replace(XML_ANDROID_ATTR, s, m -> { if (fwAttrs.contains(m.group(1))) return m.group(0); fixed.add("xmlattr/" + m.group(1)); return ""; });
                // Only in layout dirs: every @id/ reference becomes @+id/, so an id used before
                // the view that declares it still gets created.
                if (f.getParent().getFileName().toString().startsWith("layout")) s = s.replace("\"@id/", "\"@+id/"); // forward id refs
            }
            // Up to five rounds resolve nested macros, for example @macro/a expanding to @macro/b
            // and then to its value. Unknown names stay unchanged.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) s = replace(MACRO_REF, s, m -> macros.getOrDefault(m.group(1), m.group(0)));
            // An unknown framework color becomes opaque gray. The report merges numbered variants,
            // so names like foo_100 and foo_200 both appear as foo_*.
            s = replace(FW_COLOR, s, m -> { if (fwColors.contains(m.group(1))) return m.group(0); fixed.add("color/" + m.group(1).replaceAll("_[0-9]+$", "_*")); return "#FF808080"; });
            // A file is written only when something changed, so untouched files keep their
            // timestamps.
            if (!s.equals(o)) Files.writeString(f, s);
        }
        if (!fixed.isEmpty() && verbose) System.out.println("AndroidPrep: " + lib + ": replaced framework refs newer than API 29: " + fixed);
        // The report goes into the library's unpack dir, next to res.
        if (!fixed.isEmpty()) Files.writeString(res.getParent().resolve("prep-fixed.txt"), String.join("\n", fixed) + "\n");
    }

    /**
     * Matches both qualified dirs (values-v21, values-night) and plain "values".
     */
    static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

    interface Fn { String apply(Matcher m); }
    /**
     * Calls `fn` for each match in turn. Its result is quoted, so `$` or backslashes in returned
     * text, including an unchanged group(0), are inserted literally.
     */
    static String replace(Pattern p, String s, Fn fn) {
        Matcher m = p.matcher(s); StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
        m.appendTail(sb); return sb.toString();
    }

    /**
     * Reads aapt's resource dump of the framework apk and collects the attr and color names whose
     * spec flags match the value in the pattern.
     */
    static void loadFramework(String aapt, Path fw) throws Exception {
        Process pr = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Only the first 500 characters of aapt's output are shown in the error.
        if (pr.waitFor() != 0) die("aapt dump resources failed: " + out.substring(0, Math.min(500, out.length())));
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:(attr|color)/([A-Za-z0-9_]+): flags=0x40000000").matcher(out);
        while (m.find()) (m.group(1).equals("attr") ? fwAttrs : fwColors).add(m.group(2));
        // Fewer than 1000 attr names is treated as a failed parse of the dump.
        if (fwAttrs.size() < 1000) die("could not read framework attrs from " + fw);
    }

    // every symbol a library's code may reference (its R.txt) must exist in the generated R
    static void checkSymbols(List<Lib> libs, Path rJava) throws IOException {
        Set<String> have = new HashSet<>(); String cur = null;
        Pattern cls = Pattern.compile("^\\s*public static (?:final )?class (\\w+)"), fld = Pattern.compile("^\\s*public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=");
        for (String line : Files.readAllLines(rJava)) {
            Matcher m = cls.matcher(line); if (m.find()) { cur = m.group(1); continue; }
            m = fld.matcher(line); if (m.find() && cur != null) have.add(cur + "." + m.group(1));
        }
        List<String> missing = new ArrayList<>();
        for (Lib l : libs) {
            if (!l.rTxt) continue;
            for (String line : Files.readAllLines(l.dir.resolve("R.txt"))) {
                String[] t = line.trim().split("\\s+");
                if (t.length >= 3 && !have.contains(t[1] + "." + t[2])) missing.add(l.dir.getFileName() + ": " + t[1] + "." + t[2]);
            }
        }
        // Reports the total count of missing symbols but lists at most ten of them.
        if (!missing.isEmpty()) die("generated R lacks " + missing.size() + " library symbols, e.g. " + missing.subList(0, Math.min(10, missing.size())));
    }

    // ---------------------------------------------------------------- source mirror
    static void mirror() throws IOException {
        Path dst = p("mirror");
        List<PathMatcher> ex = new ArrayList<>();
        // An empty or missing --excluded splits into a single empty string, which is skipped, so
        // there are no globs.
        for (String g : opt.getOrDefault("excluded", "").trim().split("\\s+"))
            if (!g.isEmpty()) ex.add(FileSystems.getDefault().getPathMatcher("glob:" + g));
        Set<Path> keep = new HashSet<>();
        boolean first = true;
        for (String root : opt.get("sources").split(",")) {
            Path r = Paths.get(root.trim());
            boolean excludes = first;   // the exclusion list names files of the first root (src/main/java) only
            first = false;
            if (!Files.isDirectory(r)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                Path rel = r.relativize(f);
                // Globs are matched against the path relative to the root, not against the
                // absolute path.
                if (excludes && ex.stream().anyMatch(m -> m.matches(rel))) continue;
                Path out = dst.resolve(rel.toString());
                // The same relative path coming from two roots is fatal rather than letting one
                // copy overwrite the other.
                if (!keep.add(out)) die("two source roots hold " + rel);
                if (Files.exists(out) && Files.getLastModifiedTime(out).equals(Files.getLastModifiedTime(f)) && Files.size(out) == Files.size(f)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.isDirectory(dst)) try (Stream<Path> s = Files.walk(dst)) {
            // Removes files that were deleted from the sources or are now excluded; empty
            // directories are left in place.
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
        }
    }

    // ---------------------------------------------------------------- helpers
    static Path p(String k) { String v = opt.get(k); if (v == null) die("missing --" + k); return Paths.get(v); }
    static void die(String msg) { System.err.println("AndroidPrep ERROR: " + msg); System.exit(1); }
    /**
     * Returns the first package="..." attribute preceded by whitespace, or null when there is
     * none.
     */
    static String manifestPackage(Path m) throws IOException {
        Matcher x = Pattern.compile("\\spackage=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }
    /**
     * Lists non-recursively and returns an empty list when the directory is missing; sorting makes
     * the order independent of the file system.
     */
    static List<Path> list(Path dir, String ext) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
    }
    interface Filter { boolean ok(String entry); }
    /**
     * Skips directory entries and entries the filter rejects, and silently drops any entry whose
     * normalized path lands outside `dest`. Existing files are overwritten.
     */
    static void unzip(InputStream in, Path dest, Filter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || (filter != null && !filter.ok(n))) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
    /**
     * Recursive; the result includes the path itself, and a missing path counts as 0, which never
     * makes an output stale.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) { return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0); }
    }
    /**
     * Reverse order deletes children before their parent directories.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
