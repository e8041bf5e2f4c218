/*
 * Readies the Android inputs that javac needs, in one pass over build/android-libs in name order.
 * Each library's code and res/ are unpacked and its manifest package is collected. aapt then runs
 * once over the app's and libraries' resources and writes the R classes under generated-sources/r.
 * Last, the hosts file is written and, only while build/tls has no truststore.jks, keytool builds
 * a key pair, a certificate and a truststore. jarOf and unpack do the zip copying, and run starts
 * each tool and stops main on a nonzero exit.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step, run by exec-maven-plugin before compiling: the Android part of a build that has no Android
 * Gradle plugin. It unpacks the aars' classes into the class folders (Robolectric's test aars into
 * test-classes), the pull-to-refresh apklib's sources into a source root, runs Debian's aapt over the app's
 * res/ and every library's res/ (one R per package), writes the hosts file that points the app's hosts at
 * the shop stand-in's address, and makes the stand-in's TLS certificate with keytool.
 * Arguments: basedir buildDir framework-res.apk shopIp
 */
public class Prepare {
    /**
     * args needs four values: basedir, build dir, the framework-res.apk given to aapt as -I, and
     * the address for the hosts file.
     */
    public static void main(String[] args) throws Exception {
        File base = new File(args[0]), build = new File(args[1]);
        File libs = new File(build, "android-libs"), classes = new File(build, "classes");
        File testClasses = new File(build, "test-classes"), libRes = new File(build, "android-res");
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        File[] files = libs.listFiles();
        // listFiles has no fixed order, so sorting keeps the packages list, and with it
        // --extra-packages and the -S order, the same on every run; android-libs must exist, since
        // listFiles returns null otherwise.
        java.util.Arrays.sort(files);
        for (File lib : files) {
            String name = lib.getName().replaceAll("\\.(aar|apklib)$", "");
            File res = new File(libRes, name);
            try (ZipFile zip = new ZipFile(lib)) {
                if (lib.getName().endsWith(".apklib")) {
                    unpack(zip, "src/", new File(build, "generated-sources/pulltorefresh"));
                } else {
                    File target = name.startsWith("androidx.test") ? testClasses : classes;
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = e.nextElement();
                        // Matches classes.jar and jars directly inside libs/; libs/x/y.jar does
                        // not match.
                        if (entry.getName().equals("classes.jar") || entry.getName().matches("libs/[^/]+\\.jar")) {
                            // ZipFile needs a real file, so jarOf first copies the nested jar to a
                            // temp file; try-with-resources closes it.
                            try (ZipFile jar = jarOf(zip, entry)) {
                                unpack(jar, "", target);
                            }
                        }
                    }
                }
                unpack(zip, "res/", new File(res, "res"));
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) {
                    String xml = new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8);
                    // Plain-text search: the first package="..." wins, and a package already
                    // listed is not added again.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                    if (m.find() && !packages.contains(m.group(1))) {
                        packages.add(m.group(1));
                    }
                }
            }
            // null when the library had no res/ entries and the folder was never made; only
            // non-empty folders become -S arguments.
            File[] resFiles = new File(res, "res").listFiles();
            if (resFiles != null && resFiles.length > 0) {
                resDirs.add(new File(res, "res").getPath());
            }
        }

        File rDir = new File(build, "generated-sources/r");
        rDir.mkdirs();
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base + "/src/main/AndroidManifest.xml", "-I", args[2], "-J", rDir.getPath(),
                "-F", build + "/resources.ap_", "--extra-packages", String.join(":", packages),
                "-S", base + "/src/main/res"));
        // Library folders come after the app's own res; aapt lets the leftmost -S win on a clash,
        // and --auto-add-overlay admits resources found only in a later folder.
        for (String dir : resDirs) {
            aapt.add("-S");
            aapt.add(dir);
        }
        if (new File(base, "src/main/assets").isDirectory()) {
            aapt.add("-A");
            aapt.add(base + "/src/main/assets");
        }
        run(aapt);

        Files.writeString(new File(build, "hosts").toPath(),
                args[3] + " app.shop.example\n" + args[3] + " api.example\n");
        File tls = new File(build, "tls");
        // When the truststore exists nothing is regenerated, so later builds keep the same
        // certificate.
        if (!new File(tls, "truststore.jks").exists()) {
            tls.mkdirs();
            String keystore = tls + "/keystore.jks";
            run(List.of("keytool", "-genkeypair", "-alias", "shop", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=app.shop.example",
                    "-ext", "SAN=dns:app.shop.example,dns:api.example", "-keystore", keystore,
                    "-storepass", "changeit", "-keypass", "changeit"));
            run(List.of("keytool", "-exportcert", "-alias", "shop", "-keystore", keystore, "-storepass", "changeit",
                    "-file", tls + "/shop.cer"));
            run(List.of("keytool", "-importcert", "-noprompt", "-alias", "shop", "-file", tls + "/shop.cer",
                    "-keystore", tls + "/truststore.jks", "-storepass", "changeit"));
        }
    }

    /**
     * REPLACE_EXISTING is needed because createTempFile has already made the empty file. The file
     * goes when the JVM exits, and the caller must close the returned ZipFile.
     */
    private static ZipFile jarOf(ZipFile zip, ZipEntry entry) throws IOException {
        Path tmp = Files.createTempFile("aar", ".jar");
        tmp.toFile().deleteOnExit();
        try (InputStream in = zip.getInputStream(entry)) {
            Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
        }
        return new ZipFile(tmp.toFile());
    }

    private static void unpack(ZipFile zip, String prefix, File target) throws IOException {
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            if (entry.isDirectory() || !entry.getName().startsWith(prefix) || entry.getName().startsWith("META-INF/")) {
                continue;
            }
            File out = new File(target, entry.getName().substring(prefix.length()));
            // Up-to-date check by length alone: a file of the entry's size is kept; a getSize of
            // -1 (unknown) never matches, so such entries are copied.
            if (out.exists() && out.length() == entry.getSize()) {
                continue;
            }
            out.getParentFile().mkdirs();
            try (InputStream in = zip.getInputStream(entry)) {
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * inheritIO sends the tool's output to this console; a nonzero exit throws and ends main, with
     * the command line in the message.
     */
    private static void run(List<String> command) throws Exception {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }
}
