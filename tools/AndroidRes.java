import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android part of the Maven build, run in generate-sources by exec-maven-plugin with the JDK's source
 * launcher:  java tools/AndroidRes.java basedir=DIR [key=value ...]
 *
 *  1. unzips each AAR that maven-dependency-plugin copied to target/aars/main and target/aars/test into
 *     target/aar/NAME/ (again only when the AAR or this file's SANITIZE_VERSION changes);
 *  2. rewrites the AARs' res/ where Debian's aapt 10 is stricter than the aapt2 that built them;
 *  3. unzips each AAR's classes.jar and libs/*.jar into target/classes (main AARs) or
 *     target/test-classes (test-only AARs): an output folder is on every class path of kotlinc, javac
 *     and surefire;
 *  4. aapt package: src/main/res + every AAR's res/, linked against androidJar (framework resources)
 *     -> target/resources.ap_, target/R.txt and the app's R.java in target/generated-sources/r;
 *  5. one R.java per AAR package with the symbols of the AAR's R.txt and the app's final values;
 *  6. Robolectric's com/android/tools/test_config.properties in target/test-classes.
 * Options: androidJar=PATH (required), moduleR=PKG,PKG (own modules that get a copy of the app's R), target=DIR (the build directory, default basedir/target), aapt=aapt, appR=true (false: drop the app package's R.java),
 * sanitize=true, verbose=false.
 */
public class AndroidRes {
    static final String SANITIZE_VERSION = "3";
    static final Map<String, String> opt = new HashMap<>();

    static String o(String k, String def) { return opt.getOrDefault(k, def); }

    public static void main(String[] args) throws Exception {
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        Path base = Paths.get(o("basedir", ".")).toAbsolutePath().normalize();
        Path target = Paths.get(o("target", base.resolve("target").toString())).toAbsolutePath().normalize();
        Path work = target.resolve("aar");
        List<Path> mainAars = listAars(target.resolve("aars/main")), testAars = listAars(target.resolve("aars/test"));
        List<Path> allAars = new ArrayList<>(mainAars);
        allAars.addAll(testAars);
        for (Path aar : allAars) unpack(aar, work.resolve(name(aar)));
        extractClasses(mainAars, work, target.resolve("classes"));
        extractClasses(testAars, work, target.resolve("test-classes"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets"), gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        String appPkg = pkgOf(manifest);
        List<String> cmd = new ArrayList<>(List.of(o("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", o("androidJar", null),
                "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", target.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // -S order = precedence: the app first, then the AARs
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", stageAppRes(res, target.resolve("res-staged")).toString()));
        for (Path aar : allAars) {
            Path r = work.resolve(name(aar)).resolve("res");
            if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
        }
        deleteTree(gen);
        Files.createDirectories(gen);
        run(cmd);
        // the app's own library modules (their code names their own R): a copy of the app's R each, as
        // a library module's R holds the merged ids
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        for (String p : o("moduleR", "").split("[,:]")) {
            if (p.isBlank()) continue;
            Path f = gen.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, Files.readString(appR).replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + p + ";"));
        }
        if (!Boolean.parseBoolean(o("appR", "true")))
            try (Stream<Path> s = Files.list(appR.getParent())) { for (Path x : s.filter(Files::isRegularFile).collect(Collectors.toList())) Files.delete(x); }

        // aapt's --extra-packages would copy all ~10k symbols into every library's R: do what the Android
        // Gradle plugin does instead, an R per AAR package with the symbols its R.txt names
        Map<String, List<Path>> byPkg = new TreeMap<>();
        for (Path aar : allAars) {
            Path d = work.resolve(name(aar)), rtxt = d.resolve("R.txt");
            String p = pkgOf(d.resolve("AndroidManifest.xml"));
            if (p != null && !p.equals(appPkg) && Files.exists(rtxt) && Files.size(rtxt) > 0)
                byPkg.computeIfAbsent(p, k -> new ArrayList<>()).add(rtxt);
        }
        Map<String, String[]> app = readRtxt(target.resolve("R.txt"));
        int missing = 0;
        for (var e : byPkg.entrySet()) missing += writeLibraryR(app, e.getValue(), e.getKey(), gen);

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + manifest
                + "\nandroid_merged_assets=" + assets + "\nandroid_custom_package=" + appPkg + "\n");
        System.out.printf("[AndroidRes] %d main + %d test AARs, R for %s + %d AAR packages (%d AAR symbols not in"
                        + " the app's resources, left out), %d ms%n", mainAars.size(), testAars.size(), appPkg,
                byPkg.size(), missing, System.currentTimeMillis() - t0);
    }

    /** The app's res/ as aapt2 reads it: a layout may name an id ("@id/x") before the view that makes it. */
    static Path stageAppRes(Path res, Path staged) throws IOException {
        deleteTree(staged);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = staged.resolve(res.relativize(f).toString());
                Files.createDirectories(out.getParent());
                if (f.toString().endsWith(".xml") && !isValues(f))
                    Files.writeString(out, Files.readString(f).replace("\"@id/", "\"@+id/"));
                else Files.copy(f, out);
            }
        }
        return staged;
    }

    static List<Path> listAars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    static String name(Path aar) { String n = aar.getFileName().toString(); return n.substring(0, n.length() - 4); }

    static String pkgOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path dir, List<String> written) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                        || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path out = dir.resolve(n).normalize();
                if (!out.startsWith(dir)) throw new IOException("bad zip entry " + n + " in " + zip);
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
                if (written != null) written.add(n);
            }
        }
    }

    static void unpack(Path aar, Path dir) throws Exception {
        Path stamp = dir.resolve(".unpacked");
        String key = aar.getFileName() + " " + Files.size(aar) + " " + SANITIZE_VERSION + " " + o("sanitize", "true");
        if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return;
        deleteTree(dir);
        unzip(aar, dir, null);
        Path res = dir.resolve("res");
        if (Files.isDirectory(res) && Boolean.parseBoolean(o("sanitize", "true"))) sanitize(res);
        Files.writeString(stamp, key);
    }

    /** Classes of the AARs into an output folder; what an earlier AAR set put there is removed first. */
    static void extractClasses(List<Path> aars, Path work, Path outDir) throws IOException {
        Path marker = outDir.resolve(".aar-classes");
        String key = aars.stream().map(AndroidRes::name).collect(Collectors.joining(" "));
        if (Files.exists(marker)) {
            List<String> old = Files.readAllLines(marker);
            if (!old.isEmpty() && old.get(0).equals(key)) return;
            for (String f : old.subList(Math.min(1, old.size()), old.size())) Files.deleteIfExists(outDir.resolve(f));
        }
        Files.createDirectories(outDir);
        List<String> written = new ArrayList<>(List.of(key));
        for (Path aar : aars) {
            Path d = work.resolve(name(aar));
            if (Files.exists(d.resolve("classes.jar"))) unzip(d.resolve("classes.jar"), outDir, written);
            if (Files.isDirectory(d.resolve("libs")))
                for (Path j : listFiles(d.resolve("libs"), ".jar")) unzip(j, outDir, written);
        }
        Files.write(marker, written);
    }

    static List<Path> listFiles(Path dir, String suffix) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList()); }
    }

    // ---------------------------------------------------------------------------------------------
    // res/ of AARs: what aapt2 accepts and aapt 10 does not
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final String AAPT_NS = "http://schemas.android.com/aapt";

    static void sanitize(Path res) throws Exception {
        List<Path> files = listFiles(res, ".xml");
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {                       // 1. <macro name="m">v</macro> (aapt2 inlines @macro/m)
            if (!isValues(f)) continue;
            String t = Files.readString(f);
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            if (t.contains("<macro")) Files.writeString(f, MACRO.matcher(t).replaceAll(""));
        }
        for (Path f : files) {
            String t = Files.readString(f), u = t;
            for (int i = 0; i < 5 && !macros.isEmpty() && u.contains("@macro/"); i++)   // macros may name macros
                u = MACRO_REF.matcher(u).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            if (isValues(f)) {
                // 2. <id name="x"/> -> <item type="id" name="x"/>
                u = ID_TAG.matcher(u).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // 3. <attr name="android:x" format="..."/> in a declare-styleable: aapt 10 takes it as a redefinition
                u = STYLEABLE.matcher(u).replaceAll(m -> Matcher.quoteReplacement(ANDROID_ATTR_FORMAT.matcher(m.group()).replaceAll("<attr $1")));
                // 4. <dimen name="x">30%</dimen>: a fraction must be declared as one
                u = DIMEN_FRACTION.matcher(u).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // 5. "@id/x" before the "@+id/x" that makes x (aapt2 collects ids first; aapt 10 does not)
                u = u.replace("\"@id/", "\"@+id/");
            }
            if (!u.equals(t)) Files.writeString(f, u);
            // 6. inline resources, <aapt:attr name="android:drawable">...</aapt:attr>: each to a file of its
            //    own beside its parent (as aapt2 does), the attribute pointing to it
            if (!isValues(f) && u.contains(AAPT_NS)) extractInline(f);
        }
    }

    static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

    static void extractInline(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(f.toFile());
        String base = f.getFileName().toString().replaceFirst("\\.xml$", "");
        String type = f.getParent().getFileName().toString().split("-")[0];
        extractInline(doc.getDocumentElement(), doc.getDocumentElement(), f.getParent(), base, type, new int[]{0});
        writeXml(doc, f);
    }

    static void extractInline(Element e, Element nsRoot, Path dir, String base, String type, int[] n) throws Exception {
        List<Element> kids = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) kids.add((Element) c);
        for (Element c : kids) {
            if (!(AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName()))) {
                extractInline(c, nsRoot, dir, base, type, n);
                continue;
            }
            e.removeChild(c);
            Element inner = null;
            for (Node x = c.getFirstChild(); x != null && inner == null; x = x.getNextSibling()) if (x instanceof Element) inner = (Element) x;
            if (inner == null) continue;
            String name = base + "__aapt_" + n[0]++, attr = c.getAttribute("name");
            Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element nr = (Element) nd.importNode(inner, true);
            nd.appendChild(nr);
            NamedNodeMap as = nsRoot.getAttributes();             // the namespaces the parent file declares
            for (int i = 0; i < as.getLength(); i++) {
                Attr a = (Attr) as.item(i);
                if (a.getName().startsWith("xmlns") && !nr.hasAttribute(a.getName()))
                    nr.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
            }
            extractInline(nr, nr, dir, base, type, n);
            writeXml(nd, dir.resolve(name + ".xml"));
            int colon = attr.indexOf(':');
            e.setAttributeNS(colon > 0 ? e.lookupNamespaceURI(attr.substring(0, colon)) : null, attr, "@" + type + "/" + name);
        }
    }

    static void writeXml(Document d, Path f) throws Exception {
        try (OutputStream os = Files.newOutputStream(f)) {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(os));
        }
    }

    // ---------------------------------------------------------------------------------------------
    static final Pattern RLINE = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

    static Map<String, String[]> readRtxt(Path f) throws IOException {
        Map<String, String[]> m = new HashMap<>();
        for (String l : Files.readAllLines(f)) {
            Matcher x = RLINE.matcher(l);
            if (x.matches()) m.put(x.group(2) + " " + x.group(3), new String[]{x.group(1), x.group(4)});
        }
        return m;
    }

    static int writeLibraryR(Map<String, String[]> app, List<Path> rtxts, String pkg, Path gen) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        int missing = 0;
        for (Path rtxt : rtxts)
            for (String l : Files.readAllLines(rtxt)) {
                Matcher m = RLINE.matcher(l);
                if (!m.matches() || !seen.add(m.group(2) + " " + m.group(3))) continue;
                String[] v = app.get(m.group(2) + " " + m.group(3));
                if (v == null) { missing++; continue; }
                byType.computeIfAbsent(m.group(2), k -> new StringBuilder()).append("    public static final ").append(v[0])
                        .append(' ').append(m.group(3)).append(" = ").append(v[0].equals("int[]") ? "new int[] " : "")
                        .append(v[1]).append(";\n");
            }
        StringBuilder out = new StringBuilder("/* by tools/AndroidRes.java from the AAR's R.txt */\npackage " + pkg
                + ";\n\npublic final class R {\n  private R() {}\n");
        byType.forEach((t, body) -> out.append("  public static final class ").append(t).append(" {\n    private ")
                .append(t).append("() {}\n").append(body).append("  }\n"));
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out.append("}\n"));
        return missing;
    }

    static void run(List<String> cmd) throws Exception {
        if (Boolean.parseBoolean(o("verbose", "false"))) System.out.println(String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        System.out.print(out);
        if (rc != 0) { System.err.println("[AndroidRes] aapt failed (exit " + rc + ")"); System.exit(rc); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
