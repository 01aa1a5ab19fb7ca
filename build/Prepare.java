/*
 * Turns a list of AAR archives into the inputs the JVM build and its tests need, then runs the
 * resource packager and the JDK's keytool as child processes. main does every step in a fixed
 * order. Each archive is unpacked with unzip, and its jars are unpacked again into one shared
 * classes tree. Its res folder is rewritten by fixResources before its path is queued. The queued
 * folders and gathered packages must be complete before the packager starts. run blocks on each
 * tool and turns a non-zero exit into an exception that ends the build.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom in generate-sources (java build/Prepare.java target/aars.txt):
 * unpacks the Android libraries (AARs) in overlay order, copies their classes into target/classes,
 * makes R with Debian's aapt v1 from the app's and the libraries' resources, writes Robolectric's
 * test config, and makes the stub server's self-signed certificate and the JVM's trust store.
 */
public class Prepare {

    /**
     * Absolute so that the paths written into the test properties file stay valid for whatever
     * directory reads them, and so that unzip's startsWith check compares two absolute paths.
     */
    static final Path TARGET = Paths.get("target").toAbsolutePath();

    public static void main(String[] args) throws Exception {
        // The file holds the archive paths joined by the platform path separator; trim drops a
        // trailing newline that would otherwise end up in the last path.
        String list = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8).trim();
        Path classes = TARGET.resolve("classes");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : list.split(File.pathSeparator)) {
            // Each archive gets its own folder named after its file, e.g. /repo/foo-1.2.aar
            // unpacks into target/aars/foo-1.2.
            Path dir = TARGET.resolve("aars").resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            unzip(Paths.get(aar), dir);
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    // Files.list gives no fixed order, and unzip overwrites existing files, so a
                    // class in more than one jar, or in a later archive, replaces the earlier
                    // copy.
                    jars.addAll(libs.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()));
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzip(jar, classes);
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // Rewritten before its path is queued, so the packager only ever reads the fixed
                // files.
                fixResources(res);
                resDirs.add(res.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // Only archives with a non-empty R.txt get an R class generated under their own
            // package; such an archive must also have AndroidManifest.xml, or the read throws and
            // the build stops.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }

        Path rSources = TARGET.resolve("generated-sources/r");
        Files.createDirectories(rSources);
        // Created even though it stays empty, because the test config below points at it.
        Files.createDirectories(TARGET.resolve("assets"));
        // The -m and -J options write R.java into package folders under generated-sources/r, and
        // -F writes the packaged resources. The -I option supplies the framework's android:
        // resources, and the app's own res is given first, before the library folders in list
        // order.
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rSources.toString(), "-F", TARGET.resolve("resources.ap_").toString(),
                "-S", "src/main/res"));
        for (String res : resDirs) {
            aapt.add("-S");
            aapt.add(res);
        }
        aapt.add("--extra-packages");
        // Packages are joined with colons, e.g. [a.b, c.d] gives "a.b:c.d"; with no packages an
        // empty argument is passed.
        aapt.add(String.join(":", packages));
        run(aapt);

        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_resource_apk=" + TARGET.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + TARGET.resolve("assets") + "\n"
                + "android_custom_package=com.zenvenix.soccer\n").getBytes(StandardCharsets.UTF_8));

        // The stub server's certificate, fresh each build, for the adverts and team image hosts (https)
        // and the API host.
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Path store = TARGET.resolve("stub-server.p12");
        Path trust = TARGET.resolve("stub-trust.p12");
        Path cert = TARGET.resolve("stub.pem");
        // Both stores are deleted first, so keytool starts from empty files and never meets an
        // alias "stub" left by an earlier build.
        Files.deleteIfExists(store);
        Files.deleteIfExists(trust);
        // The SAN names every host the stub serves, so hostname checks pass for each; the key pair
        // is valid for 3650 days.
        run(Arrays.asList(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=www.adverts-host.example",
                "-ext", "SAN=dns:www.adverts-host.example,dns:sports-api.example,dns:s3-eu-west-1.amazonaws.com",
                "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "changeit", "-keypass", "changeit"));
        // Exports the public certificate as PEM text; the import below reads this file, so the
        // order generate, export, import is required.
        run(Arrays.asList(keytool, "-exportcert", "-rfc", "-alias", "stub", "-keystore", store.toString(),
                "-storepass", "changeit", "-file", cert.toString()));
        // The -noprompt option stops keytool from waiting on stdin for a trust confirmation, which
        // would hang the build.
        run(Arrays.asList(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cert.toString(),
                "-storetype", "PKCS12", "-keystore", trust.toString(), "-storepass", "changeit"));
    }

    // aapt v1 can't read three forms the libraries use: <id name=".."/> in values, a format on an
    // android: attribute inside a styleable, and forward references written "@id/" in layouts.
    static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            // Every XML file under res at any depth is collected before any is rewritten.
            files = walk.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path file : files) {
            // The test uses the immediate parent folder's name, so qualified folders such as
            // values-v21 or layout-land get the same rewrites.
            String folder = file.getParent().getFileName().toString();
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            String fixed = text;
            if (folder.startsWith("values")) {
                // For example, <id name="x"/> becomes <item type="id" name="x"/>, and <attr
                // name="android:textSize" format="dimension"/> loses its format. The third pattern
                // handles format written before name.
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            } else if (folder.startsWith("layout")) {
                // A layout reference such as "@id/title" becomes "@+id/title", which declares the
                // id at the place where it is used.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // Files that need no change are not rewritten.
            if (!fixed.equals(text)) {
                Files.write(file, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // Directory entries are skipped because each file creates its own parents.
                // META-INF is skipped, and so is any entry whose normalized path leaves the target
                // folder, e.g. "../x".
                if (e.isDirectory() || e.getName().startsWith("META-INF/") || !out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Files.copy reads the ZipInputStream only up to the end of the current entry, so
                // the loop can move on to the next one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        // inheritIO sends the tool's output and errors straight into the build log.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }
}
