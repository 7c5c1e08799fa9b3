// Build step run by Maven (exec-maven-plugin, generate-sources): java build/Prepare.java <basedir> <aapt> <framework-res.apk>
// 1. syncs src/main/java into target/src, leaving out the files that build/left-out.txt names;
// 2. unpacks each AAR that target/aars.txt lists: its classes onto the class path (target/classes),
//    its res/ into target/aar/<name>/res for aapt;
// 3. runs aapt2: R.java for the app and every AAR package with resources, and the resource apk
//    (with src/main/assets);
// 4. writes com/android/tools/test_config.properties, which points Robolectric at the manifest and that apk.
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // The base directory is made absolute because these paths are written into the properties
        // file, which is read from another working directory.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        syncSources();
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        Path list = target.resolve("aars.txt");
        // A missing or blank list means no AARs. The entries are separated by the platform path
        // separator, for example a:b on Unix.
        String aars = Files.exists(list) ? Files.readString(list).trim() : "";
        for (String aar : aars.isEmpty() ? new String[0] : aars.split(File.pathSeparator)) {
            unpackAar(Paths.get(aar), packages, resDirs);
        }
        // args[1] is the aapt2 executable and args[2] the framework resource apk that links are
        // made against.
        runAapt(args[1], args[2], packages, resDirs);
        // The file goes under target/classes so that it ends up on the test class path as a
        // resource.
        Path config = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.mitanex.mitanex\n");
    }

    /** Copies src/main/java to target/src, less the glob patterns of build/left-out.txt (# starts a comment). */
    static void syncSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src");
        List<PathMatcher> leftOut = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("build/left-out.txt"))) {
            String pattern = line.replaceAll("#.*", "").trim();
            if (!pattern.isEmpty()) leftOut.add(FileSystems.getDefault().getPathMatcher("glob:" + pattern));
        }
        Set<Path> kept = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(file);
                // Patterns are matched against the path relative to src/main/java; for example,
                // glob a/B.kt matches only that file, and * does not cross directory boundaries.
                if (leftOut.stream().anyMatch(m -> m.matches(rel))) continue;
                kept.add(rel);
                Path copy = out.resolve(rel);
                // A file is skipped when its copy has the same timestamp and size. COPY_ATTRIBUTES
                // keeps the source timestamp on the copy, which is what lets this test pass on the
                // next run.
                if (Files.exists(copy) && Files.getLastModifiedTime(copy).equals(Files.getLastModifiedTime(file))
                        && Files.size(copy) == Files.size(file)) continue;
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // If nothing has ever been copied, target/src does not exist and there is nothing to
        // prune.
        if (!Files.exists(out)) return;
        try (Stream<Path> files = Files.walk(out)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // This deletes copies whose source is gone or now left out, but leaves any emptied
                // directories in place.
                if (!kept.contains(out.relativize(file))) Files.delete(file);
            }
        }
    }

    static void unpackAar(Path aar, List<String> packages, List<Path> resDirs) throws IOException {
        // The file name without .aar names the unpack directory and, through aapt's compile step,
        // the compiled resource zip.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // The stamp is written only after a complete unpack, so an interrupted run finds no stamp
        // and unpacks again.
        boolean fresh = !Files.exists(stamp);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // The manifest is read on every run, even when the AAR is already unpacked, so
                // packages and resDirs are complete on every build.
                if (n.equals("AndroidManifest.xml")) {
                    // Only the first package attribute counts, and the bytes are decoded with the
                    // platform's default charset.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                    // An AAR with no files under res/ adds neither a package nor a resource
                    // directory, so aapt gets no empty overlay and generates no R class for it.
                    if (m.find() && zip.stream().anyMatch(r -> r.getName().startsWith("res/") && !r.isDirectory())) {
                        packages.add(m.group(1));
                        resDirs.add(dir.resolve("res"));
                    }
                } else if (fresh && (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Resources and META-INF entries in the jars are not copied.
                            if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                            // Classes land by entry name in the shared classes directory, so a
                            // class present in two jars ends up as the one written last.
                            Path to = target.resolve("classes").resolve(c.getName());
                            Files.createDirectories(to.getParent());
                            byte[] bytes = jar.readAllBytes();
                            // flexible-adapter's AAR is served compiled for Java 21 from Java 7 sources:
                            // its class files are marked Java 17 (61), the build's runtime
                            if ((bytes[6] << 8 | bytes[7] & 0xff) > 61) { bytes[6] = 0; bytes[7] = 61; }
                            Files.write(to, bytes);
                        }
                    }
                } else if (fresh && n.startsWith("res/")) {
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    Path to = dir.resolve(n);
                    Files.createDirectories(to.getParent());
                    // Resource entries keep their res/... path, so they end up under
                    // target/aar/<name>/res, the directory later added to resDirs.
                    Files.write(to, data);
                }
            }
        }
        // The directory is created even for an AAR without resources, so the stamp always has
        // somewhere to go.
        Files.createDirectories(dir);
        if (fresh) Files.writeString(stamp, "");
    }

    /** aapt2 (Debian's aapt package): it can pin an id of any type, 0x7f04 attributes too (res/values/public.xml). */
    static void runAapt(String aapt, String frameworkRes, List<String> packages, List<Path> resDirs) throws Exception {
        // R.java sources go into gen, and the compiled resource zips go into flat.
        Path gen = target.resolve("generated-sources/r"), flat = target.resolve("aapt2");
        Files.createDirectories(gen);
        Files.createDirectories(flat);
        // --auto-add-overlay lets an overlay add resources the base does not define, not only
        // override existing ones.
        List<String> cmd = new ArrayList<>(List.of(aapt, "link", "--auto-add-overlay",
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "--java", gen.toString(), "-o", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // as with aapt's -S, the app's resources win over the AARs' and an earlier AAR over a later one:
        // aapt2 lets the last overlay (-R) win
        List<Path> all = new ArrayList<>(resDirs);
        Collections.reverse(all);
        // With resDirs [A, B], the order becomes [B, A, app]: the app's resources come last and
        // win, and A overrides B.
        all.add(base.resolve("src/main/res"));
        for (Path res : all) {
            // The zip is named after the res directory's parent: the AAR name for unpacked AARs,
            // and main for src/main/res.
            Path zip = flat.resolve(res.getParent().getFileName() + ".zip");
            // AAR resources are compiled once and reused. The app's resources are outside target
            // and are recompiled on every run, so edits to them are always picked up.
            if (res.startsWith(target) && Files.exists(zip)) { cmd.add("-R"); cmd.add(zip.toString()); continue; }
            run(List.of(aapt, "compile", "--dir", res.toString(), "-o", zip.toString()));
            cmd.add("-R");
            cmd.add(zip.toString());
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // The LinkedHashSet drops duplicate packages while keeping their first order, and
            // aapt2 takes the list joined with colons.
            cmd.add(String.join(":", new LinkedHashSet<>(packages)));
        }
        run(cmd);
    }

    static void run(List<String> cmd) throws Exception {
        // Output goes to the build log, and a nonzero exit throws, which stops the build step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }
}
