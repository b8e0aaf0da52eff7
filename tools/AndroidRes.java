/*
 * Prepares Android resources for a plain Maven and Robolectric build. It unpacks each AAR in
 * target/aars, merges its jars into target/classes (test AARs go into target/test-classes), and
 * gathers each AAR's non-empty res/, its assets and its manifest package. It then runs aapt once
 * over the app's manifest and res plus those folders, which writes R.java under
 * target/generated-sources/r and target/resources.ap_. Last, it writes test_config.properties
 * pointing Robolectric at the manifest, the .ap_ and the R package. The AAR loop must finish
 * first, because the aapt command is built from what it gathers.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by the pom in generate-sources): unzips the AARs that Maven copied, puts their
 * classes on the class path, passes their res/ to Debian's aapt, which writes R.java for the app and
 * for each AAR package plus the resources .ap_ that Robolectric reads through test_config.properties.
 *
 * Usage: java tools/AndroidRes.java BASEDIR FRAMEWORK_APK R_PACKAGE
 */
public class AndroidRes {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String framework = args[1], rPackage = args[2];
        Path target = base.resolve("target");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aarRes = target.resolve("aar-res"), assets = aarRes.resolve("assets");
        // resDirs becomes extra -S folders; packages becomes --extra-packages, each listed once
        // and never the app's own R package.
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        boolean hasAssets = false;
        // The app's assets are copied first, so an AAR asset with the same relative path
        // overwrites it; among AARs, the later one in sorted order wins.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            copyTree(base.resolve("src/main/assets"), assets);
            hasAssets = true;
        }
        for (Path aar : list(target.resolve("aars"))) {
            // For example, foo-1.0.aar unpacks into aar-res/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarRes.resolve(name);
            unzip(aar, dir);
            unpackClasses(dir, classes);
            if (Files.isDirectory(dir.resolve("res")) && list(dir.resolve("res")).size() > 0) {
                resDirs.add(dir.resolve("res").toString());
            }
            if (Files.isDirectory(dir.resolve("assets"))) {
                copyTree(dir.resolve("assets"), assets);
                hasAssets = true;
            }
            // This takes the first package="..." in the manifest. A missing AndroidManifest.xml
            // makes readString throw and stops the build. A manifest with no match adds nothing.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !m.group(1).equals(rPackage) && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
        }
        // Only classes are taken from test AARs; their res and assets never reach aapt. Their
        // folder keeps the .aar suffix.
        for (Path aar : list(target.resolve("aars-test"))) {
            Path dir = aarRes.resolve("test").resolve(aar.getFileName().toString());
            unzip(aar, dir);
            unpackClasses(dir, testClasses);
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // The app's res is listed before the AAR folders. aapt lets the leftmost -S match win, so
        // app resources override same-named AAR ones, and --auto-add-overlay lets the later
        // folders add new names.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (hasAssets) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // -I gives the framework's android: resources, -J is where R.java goes, and -F is the
        // packaged resources file.
        cmd.addAll(List.of("-I", framework, "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // For example, "a.b:c.d" makes aapt also write an R class in a.b and in c.d.
            cmd.add(String.join(":", packages));
        }
        Files.createDirectories(aarRes);
        // The command is saved so the failure message can point to it for rerunning by hand.
        Files.writeString(aarRes.resolve("aapt-command.txt"), String.join(" ", cmd));
        // inheritIO sends aapt's output to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: see " + aarRes.resolve("aapt-command.txt"));
        }
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=" + rPackage + "\n");
    }

    /**
     * A missing folder gives an empty list, so absent aars or aars-test folders are not an error.
     * Sorting fixes the order of the AAR loop, of the -S folders and of asset overwrites.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) {
            return s.sorted().toList();
        }
    }

    static void unpackClasses(Path aarDir, Path out) throws IOException {
        // classes.jar is skipped when absent, and only files in libs/ ending in .jar are unpacked.
        List<Path> jars = new ArrayList<>(List.of(aarDir.resolve("classes.jar")));
        jars.addAll(list(aarDir.resolve("libs")));
        for (Path jar : jars) {
            if (Files.exists(jar) && jar.toString().endsWith(".jar")) unzip(jar, out);
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entries that would land outside out are skipped, as is any META-INF/MANIFEST
                // entry. Files already present are replaced, so a later jar overwrites an earlier
                // one's same-named class.
                if (!dest.startsWith(out) || e.getName().startsWith("META-INF/MANIFEST")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    // Parents are created here because a zip may list files without their
                    // directory entries.
                    Files.createDirectories(dest.getParent());
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            // Files.walk lists each folder before its contents, so every destination folder exists
            // before its files are copied.
            for (Path f : s.toList()) {
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(dest);
                else Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
