/*
 * Prepares the Android inputs that a plain Java build cannot handle. It unpacks library archives,
 * merges their classes into the output folders, compiles all resources with aapt in one run, and
 * records where the results went for the test runner. main does every step in order. The helpers
 * pick files by suffix in sorted order, and unzip and copyTree overwrite existing files, so
 * whichever write to a path comes last decides what survives. The properties file is written only
 * after aapt exits with 0, because a failure throws first.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with Java's single-file
 * source launcher: java src/build/PrepareAndroid.java BASEDIR BUILD_DIR AAPT FRAMEWORK_RES_APK APP_PACKAGE [EXTRA_PACKAGES]
 * (EXTRA_PACKAGES: colon-separated packages that get an R with the app's ids besides the AARs' own)
 * (add -Dverbose=true before the file name to print the aapt command line).
 *
 * Input: the AAR files that maven-dependency-plugin:copy-dependencies put into
 * BUILD_DIR/aar-files/main (compile/runtime scope), BUILD_DIR/aar-files/classes (classes only, res left
 * out) and BUILD_DIR/aar-files/test (test scope).
 * Maven cannot unpack *.aar itself ("No such archiver: 'aar'") and puts no AAR on a class path.
 *
 * 1. unzips each AAR into BUILD_DIR/aar/NAME; extracts its classes.jar and libs/*.jar into
 *    BUILD_DIR/classes (test AARs: BUILD_DIR/test-classes), so javac, surefire and exec see them;
 * 2. runs aapt once: app res first, then every library res (--auto-add-overlay), R.java for the app
 *    package and for every library package (--extra-packages) into BUILD_DIR/generated-sources/r,
 *    and a resource APK BUILD_DIR/resources.ap_;
 * 3. writes BUILD_DIR/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class PrepareAndroid {
  /**
   * Matches the first package="..." attribute, with optional spaces around the equals sign; for
   * package = "a.b" group 1 is a.b. The \b keeps longer attribute names that end in "package" from
   * matching.
   */
  private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path target = Paths.get(args[1]).toAbsolutePath();
    String aapt = args[2];
    String frameworkRes = args[3];
    String appPackage = args[4];
    // When EXTRA_PACKAGES is absent it becomes the empty string, which the split loop below turns
    // into no packages.
    String extraPackages = args.length > 5 ? args[5] : "";

    Path classes = target.resolve("classes");
    Path testClasses = target.resolve("test-classes");
    Path rDir = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");
    Path assets = target.resolve("assets");
    // Only the app's own manifest is used; no manifest merging happens, yet the properties file
    // names this file as the merged manifest.
    Path manifest = base.resolve("src/main/AndroidManifest.xml");

    List<String> resDirs = new ArrayList<>();
    // The app's res goes first in the -S order. aapt lets the earlier directory take precedence,
    // so the app's values win over any library's.
    resDirs.add(base.resolve("src/main/res").toString());
    // A TreeSet drops duplicate packages and sorts them, so the --extra-packages argument stays
    // stable between runs; "b:a:b" yields "a:b".
    TreeSet<String> packages = new TreeSet<>();
    for (String p : extraPackages.split(":")) {
      // Splitting "" or "a::b" gives empty pieces, and those are skipped here.
      if (!p.isEmpty()) {
        packages.add(p);
      }
    }

    // Archives come in sorted path order, so a later archive overwrites an earlier one's files in
    // classes and assets.
    for (Path aar : aars(target.resolve("aar-files/main"))) {
      // Each archive unpacks into a folder named after it without the suffix; lib-1.0.aar goes to
      // aar/lib-1.0.
      Path out = target.resolve("aar").resolve(stripExtension(aar));
      unzip(aar, out);
      extractJars(out, classes);
      Path res = out.resolve("res");
      if (Files.isDirectory(res)) {
        resDirs.add(res.toString());
      }
      Path aarManifest = out.resolve("AndroidManifest.xml");
      if (Files.isRegularFile(aarManifest)) {
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(aarManifest), StandardCharsets.UTF_8));
        // A library that declares the app's own package is not added, so that package is never
        // listed as an extra package.
        if (m.find() && !m.group(1).equals(appPackage)) {
          packages.add(m.group(1));
        }
      }
      // When the archive has no assets folder, copyTree returns without copying anything.
      copyTree(out.resolve("assets"), assets);
    }
    for (Path aar : aars(target.resolve("aar-files/classes"))) { // classes only, no res
      Path out = target.resolve("aar").resolve(stripExtension(aar));
      unzip(aar, out);
      extractJars(out, classes);
    }
    for (Path aar : aars(target.resolve("aar-files/test"))) {
      // Test archives get their own unpack root, so one with the same file name as a main archive
      // does not share its folder.
      Path out = target.resolve("aar-test").resolve(stripExtension(aar));
      unzip(aar, out);
      extractJars(out, testClasses);
    }
    // The app's assets overwrite library assets because this copy runs after every library copy
    // and copyTree replaces existing files.
    copyTree(base.resolve("src/main/assets"), assets); // app assets win over library assets
    // Created even when no assets exist anywhere, so the -A argument always names an existing
    // directory.
    Files.createDirectories(assets);
    Files.createDirectories(rDir);

    List<String> cmd = new ArrayList<>();
    cmd.add(aapt);
    cmd.add("package");
    cmd.add("-f");
    // -f overwrites existing output; -m puts R.java files under package directories inside the -J
    // folder.
    cmd.add("-m");
    // Allows resources that exist only in a later -S directory to be added instead of rejected.
    cmd.add("--auto-add-overlay");
    cmd.add("-M");
    cmd.add(manifest.toString());
    cmd.add("-I");
    // The framework APK supplies the android: resources that the app and library resources refer
    // to.
    cmd.add(frameworkRes);
    for (String r : resDirs) {
      cmd.add("-S");
      cmd.add(r);
    }
    cmd.add("-A");
    cmd.add(assets.toString());
    cmd.add("-J");
    cmd.add(rDir.toString());
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    cmd.add("-F");
    cmd.add(apk.toString());
    // Boolean.getBoolean reads the system property verbose and is true only when its value is
    // "true", ignoring case.
    if (Boolean.getBoolean("verbose")) {
      System.out.println("[PrepareAndroid] " + String.join(" ", cmd));
    }
    // inheritIO sends aapt's output straight to the build log, so no pipe has to be drained.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("[PrepareAndroid] failed: " + String.join(" ", cmd));
      // The uncaught exception makes the launcher exit non-zero, which fails the Maven execution
      // and skips the properties file.
      throw new IllegalStateException("aapt failed with exit code " + rc);
    }

    // The file is placed under test-classes, which is on the test class path, so it can be found
    // as a class-path resource.
    Path config = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    try (Writer w = Files.newBufferedWriter(config, StandardCharsets.UTF_8)) {
      // In a properties file a backslash is an escape character. Windows paths are therefore
      // written with forward slashes so their separators survive loading.
      w.write("android_resource_apk=" + slashes(apk) + "\n");
      w.write("android_merged_manifest=" + slashes(manifest) + "\n");
      w.write("android_merged_assets=" + slashes(assets) + "\n");
      w.write("android_custom_package=" + appPackage + "\n");
    }
  }

  /**
   * A missing folder yields an empty list, so the matching loop in main does nothing.
   */
  private static List<Path> aars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) {
      return new ArrayList<>();
    }
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  private static String stripExtension(Path f) {
    String n = f.getFileName().toString();
    // Every path passed in ends in .aar, which aars guarantees, so cutting four characters is
    // exact.
    return n.substring(0, n.length() - ".aar".length());
  }

  private static String slashes(Path p) {
    return p.toString().replace('\\', '/');
  }

  private static void extractJars(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(aarDir.resolve("classes.jar"))) {
      jars.add(aarDir.resolve("classes.jar"));
    }
    jars.addAll(listJars(aarDir.resolve("libs")));
    for (Path jar : jars) {
      unzip(jar, dest);
    }
  }

  private static List<Path> listJars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) {
      return new ArrayList<>();
    }
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(f -> f.toString().endsWith(".jar")).sorted().collect(Collectors.toList());
    }
  }

  private static void unzip(Path zip, Path dest) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // Every jar carries its own manifest; skipping them keeps the jars' manifests out of the
        // shared output folder.
        if (e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) {
          continue;
        }
        Path out = root.resolve(e.getName()).normalize();
        // After normalize, an entry such as ../x resolves outside dest; it is refused instead of
        // being written there.
        if (!out.startsWith(root)) {
          throw new IOException("bad zip entry " + e.getName() + " in " + zip);
        }
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          // File entries can come without matching directory entries, so the parent folders are
          // created here.
          Files.createDirectories(out.getParent());
          // Files.copy reads the ZipInputStream only up to the end of the current entry, so the
          // loop can go on to the next one.
          Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  private static void copyTree(Path from, Path to) throws IOException {
    if (!Files.isDirectory(from)) {
      return;
    }
    // Files.walk visits each directory before its contents, so directories exist before their
    // files are copied.
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        // The root itself relativizes to the empty path, which resolves to to.
        Path out = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f)) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
