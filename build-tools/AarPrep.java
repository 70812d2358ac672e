/*
 * Turns the listed dependency AARs into class files, resource directories and generated R sources
 * for the build, calling aapt and keytool as child processes. main unpacks each AAR again only
 * when its size or time changes, merges its jars into a class directory and collects res and
 * assets of main-scope AARs. It then adds the app's res and a generated ids.xml, runs aapt, and
 * rebuilds each library's R class from aapt's final R.txt. The static fields base and target are
 * set first in main and read by the helpers. A failing aapt or keytool run stops the build with an
 * exception.
 */
import java.io.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources) with the single-file source launcher:
 *   java AarPrep.java BASEDIR TARGET LOCAL_REPO AAPT FRAMEWORK_RES_APK
 * Unpacks the AARs listed in TARGET/aar-main.txt and aar-test.txt, puts their classes on the class path
 * (TARGET/classes, test-only AARs TARGET/test-classes), makes their res and a copy of the app's res
 * readable by Debian's aapt v1, runs aapt (app R.java, TARGET/resources.ap_), writes one R class per
 * library from its R.txt, and makes the stand-in TLS key and trust stores in TARGET/standin.
 */
public class AarPrep {
    static Path base, target;

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]);
        target = Paths.get(a[1]);
        Path repo = Paths.get(a[2]);
        List<Path> main = aarList("aar-main.txt"), test = aarList("aar-test.txt");
        // An AAR listed in both files is kept as main only, so it is unpacked once and counted for
        // resources.
        test.removeAll(main);
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Map<String, List<Path>> libs = new LinkedHashMap<>();  // package -> its R.txt files
        for (Path aar : Stream.concat(main.stream(), test.stream()).toList()) {
            // The directory name joins the group path and the file name: for
            // repo/org/x/lib/V/lib-V.aar, rel is org/x/lib and the directory is aar/org.x.lib-V.
            Path rel = repo.relativize(aar.getParent().getParent());
            Path dir = target.resolve("aar").resolve(rel.getParent().toString().replace(File.separatorChar, '.')
                    + "." + aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            Path stamp = dir.resolve(".stamp");
            // Size plus modification time is the change signature; the stamp is written only after
            // unpacking and normalising succeed, so an interrupted run unpacks again next time.
            String sig = Files.size(aar) + " " + Files.getLastModifiedTime(aar);
            boolean isTest = test.contains(aar);
            if (!Files.exists(stamp) || !Files.readString(stamp).equals(sig)) {
                // The old tree is removed first so no file from an earlier unpack of this AAR
                // remains.
                deleteTree(dir);
                unzip(Files.newInputStream(aar), dir, n -> true);
                Path classes = target.resolve(isTest ? "test-classes" : "classes");
                List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
                // Entries from all jars land in one directory, a later jar replacing an earlier
                // entry of the same name; each jar's manifest and .SF, .RSA and .DSA signature
                // files are left out.
                for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes,
                        n -> !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)"));
                // Normalising happens only on a fresh unpack; a cached tree was rewritten when it
                // was unpacked.
                if (Files.isDirectory(dir.resolve("res"))) normalize(dir.resolve("res"));
                Files.writeString(stamp, sig);
            }
            // Test-scope AARs give classes only: their res, assets and symbols stay out of aapt
            // and the R classes.
            if (isTest) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            // Every unpacked AAR needs an AndroidManifest.xml, else readString throws; the first
            // package attribute found names the library.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            Path rtxt = dir.resolve("R.txt");
            // An AAR without a package or with a missing or empty R.txt gets no R class; AARs
            // sharing a package collect their R.txt files under one key.
            if (m.find() && Files.exists(rtxt) && Files.size(rtxt) > 0) libs.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
        }

        // The app's res, normalised the same way, then every @+id declared (aapt v1 wants an id before its use).
        Path appRes = target.resolve("app-res");
        deleteTree(appRes);
        // The app's res is copied rather than rewritten in place, so normalize never changes
        // src/main/res; without a res directory an empty one is made.
        if (Files.isDirectory(base.resolve("src/main/res"))) copyTree(base.resolve("src/main/res"), appRes);
        else Files.createDirectories(appRes);
        normalize(appRes);
        // Inserted at index 0, the app's res precedes every library res on aapt's command line.
        resDirs.add(0, appRes);
        // The TreeSet sorts and dedupes, so each id is declared once and the file's content is the
        // same between runs.
        Set<String> ids = new TreeSet<>();
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                Matcher m = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        Path idsXml = target.resolve("aapt-ids/res/values/ids.xml");
        Files.createDirectories(idsXml.getParent());
        Files.writeString(idsXml, ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
                .collect(Collectors.joining("", "<resources>\n", "</resources>\n")));
        // The added directory is aapt-ids/res, the last -S source.
        resDirs.add(idsXml.getParent().getParent());

        Path gen = target.resolve("generated-sources/aapt"), symbols = target.resolve("aapt-symbols");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -f overwrites outputs, -m puts R.java in package directories under gen, -0 arsc leaves
        // resources.arsc uncompressed, and --output-text-symbols writes the merged R.txt read
        // below.
        List<String> cmd = new ArrayList<>(List.of(a[3], "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-0", "arsc", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", a[4], "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        for (Path r : resDirs) Collections.addAll(cmd, "-S", r.toString());
        // The app's assets, when present, come before all library assets.
        if (Files.isDirectory(base.resolve("src/main/assets"))) assetDirs.add(0, base.resolve("src/main/assets"));
        for (Path r : assetDirs) Collections.addAll(cmd, "-A", r.toString());
        // The command is saved so a failed run can be repeated by hand, as the exception message
        // points out.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "), command in " + target.resolve("aapt-command.txt"));

        // Library R classes: the symbols of each library's R.txt, with the app's final values.
        Map<String, String> values = new HashMap<>();
        // Each R.txt line is type, class, name and value; 'int string title 0x7f0b0001' maps key
        // 'string title' to the whole line.
        for (String l : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            values.put(p[1] + " " + p[2], l);
        }
        String appPkg = readPackage(base.resolve("src/main/AndroidManifest.xml"));
        for (Map.Entry<String, List<Path>> e : libs.entrySet()) {
            // The app's own R.java already comes from aapt through -J, so a library declaring the
            // app's package is skipped.
            if (e.getKey().equals(appPkg)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            // The TreeSet merges the lines of all R.txt files of the package, dropping exact
            // duplicates and sorting the output.
            Set<String> lines = new TreeSet<>();
            for (Path r : e.getValue()) lines.addAll(Files.readAllLines(r));
            for (String l : lines) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                // Lookup is by class and name only, so the library's own value is ignored.
                String v = values.get(p[1] + " " + p[2]);
                if (v == null) continue;  // symbol of an older library version: not in the final table
                String[] f = v.split(" ", 4);
                // The field takes the app line's type and value: library line 'int string title
                // 0x7f0b0005' with app line 'int string title 0x7f0b0001' becomes title =
                // 0x7f0b0001 inside class string.
                types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static final ")
                        .append(f[0]).append(' ').append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            types.forEach((t, b) -> src.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.append("}\n"));
        }
        standInStores();
    }

    /** Rewrites aapt2-era syntax that aapt v1 rejects. */
    static void normalize(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
        for (Path f : files) {
            String x = Files.readString(f), y = x;
            // Only files in values directories such as values or values-land are rewritten;
            // layouts and drawables keep their text.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Both <id> spellings become <item type="id">, and a format attribute on an attr
                // naming an android: attribute is dropped whether it stands before or after name.
                y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                     .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                     .replaceAll("(<attr) format=\"[^\"]*\" (name=\"android:[^\"]+\")", "$1 $2")
                     .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            }
            // Unchanged files are not rewritten, which keeps their modification times.
            if (!y.equals(x)) Files.writeString(f, y);
        }
    }

    /** PKCS12 key store (alias price-api, CN/SAN api.coingecko.com) and a trust store with its certificate. */
    static void standInStores() throws Exception {
        Path dir = target.resolve("standin"), ks = dir.resolve("price-api.p12"), ts = dir.resolve("truststore.p12");
        // Nothing is regenerated when both files exist; if only one exists, both are made again.
        if (Files.exists(ks) && Files.exists(ts)) return;
        Files.createDirectories(dir);
        // A leftover key store is removed first, because keytool -genkeypair fails when the alias
        // already exists in it.
        Files.deleteIfExists(ks);
        // keytool is taken from the JDK running this program.
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        // The validity is 36500 days, about a century; dname and the SAN extension give the host
        // name the self-signed certificate is issued for.
        int rc = new ProcessBuilder(keytool, "-genkeypair", "-alias", "price-api", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "36500", "-dname", "CN=api.coingecko.com", "-ext", "san=dns:api.coingecko.com",
                "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", "standin", "-keypass", "standin")
                .inheritIO().start().waitFor();
        if (rc != 0) throw new RuntimeException("keytool failed (" + rc + ")");
        // The trust store is built in process from the new key store's certificate, under the same
        // alias and password.
        KeyStore key = KeyStore.getInstance("PKCS12"), trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { key.load(in, "standin".toCharArray()); }
        // load(null, null) initialises an empty store, required before setCertificateEntry.
        trust.load(null, null);
        trust.setCertificateEntry("price-api", key.getCertificate("price-api"));
        try (OutputStream out = Files.newOutputStream(ts)) { trust.store(out, "standin".toCharArray()); }
    }

    static List<Path> aarList(String name) throws IOException {
        // The file must exist; it holds paths joined with the platform path separator, and a blank
        // file gives an empty list.
        String s = Files.readString(target.resolve(name)).trim();
        // Mutable lists are returned because main calls removeAll on the test list.
        return s.isEmpty() ? new ArrayList<>() : Arrays.stream(s.split(File.pathSeparator)).map(Paths::get)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    static String readPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Normalising plus the startsWith check drops entries whose names lead outside
                // dir, such as ../x.
                Path out = dir.resolve(e.getName()).normalize();
                // Directory entries are skipped; each file's parent directories are created on
                // demand.
                if (e.isDirectory() || !out.startsWith(dir) || !keep.test(e.getName())) continue;
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.toList()) {
                // Walk order is parent first, so each directory exists before its files are
                // copied.
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse ordering puts each child path before its parent, so every directory is empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
