import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The Android part of a plain Maven build (JDK single-file program, no dependencies; needs Debian's
 * aapt + android-framework-res). Run at `initialize`, after maven-dependency-plugin copied the AARs to
 * target/aars/main (runtime scope) and target/aars/test (test scope).
 *   usage: java AndroidPrep.java BASEDIR TARGET EXTRA_PACKAGES(colon separated)
 * 1. empties target/classes (classes of a previous run, e.g. Hilt's aggregated-root markers, would make
 *    Hilt skip generating its components on the next kapt run) and target/src-main (the copy of the sources in
 *    the build, made again at generate-sources without the files the pom leaves out);
 * 2. unzips each main AAR into target/aar/NAME/, fixing what aapt v1 rejects in AAR resources (again only when
 *    the AAR or this file changed);
 * 3. runs aapt over src/main/res + every AAR's res/ (app first, it wins), and over src/main/assets + every
 *    AAR's assets/ merged in target/assets: R.java for the manifest package
 *    and the extra packages, target/R.txt, and target/resources.ap_ (Robolectric's binary resources);
 *    android:lStar (API 31) comes from a tiny "android" stub package given as a second -I;
 * 4. writes each AAR package's R.java with the symbols of its own R.txt and the app's values;
 * 5. compiles all R.java into target/classes (so kapt/kotlinc/javac don't parse megabytes of R source);
 * 6. unpacks classes.jar + libs/*.jar of the main AARs into target/classes, of test-only AARs into
 *    target/test-classes (every class path of the build includes these two directories).
 */
public class AndroidPrep {
  static final String FRAMEWORK = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
      "/usr/share/android-framework-res/framework-res.apk");

  public static void main(String[] a) throws Exception {
    long t0 = System.currentTimeMillis();
    Path base = Path.of(a[0]), target = Path.of(a[1]);
    String extra = a.length > 2 ? a[2] : "";
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path unpacked = target.resolve("aar"), rSrc = target.resolve("r-src");
    if (!Files.isRegularFile(Path.of(FRAMEWORK)))
      throw new IllegalStateException(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
    deleteTree(classes); deleteTree(rSrc); deleteTree(target.resolve("src-main"));
    Files.createDirectories(classes); Files.createDirectories(testClasses); Files.createDirectories(rSrc);

    // 2. unpack + fix up AAR resources
    Path self = base.resolve("build/AndroidPrep.java");
    List<Path> mainAars = list(target.resolve("aars/main")), libDirs = new ArrayList<>();
    Set<String> mainNames = new HashSet<>();
    for (Path aar : mainAars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      mainNames.add(name);
      Path dir = unpacked.resolve(name), done = dir.resolve(".done");
      libDirs.add(dir);
      if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) > 0
          && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(self)) > 0) continue; // fix-ups unchanged
      deleteTree(dir);
      unzip(aar, dir);
      if (Files.isDirectory(dir.resolve("res"))) fixRes(dir.resolve("res"));
      Files.writeString(done, "");
    }

    // 2b. assets: src/main/assets + every main AAR's assets/ (app first, it wins) in target/assets, which aapt
    //     packs into resources.ap_ (where Robolectric reads them), as an APK would hold them all
    Path assets = target.resolve("assets");
    deleteTree(assets);
    List<Path> assetDirs = new ArrayList<>(List.of(base.resolve("src/main/assets")));
    for (Path d : libDirs) assetDirs.add(d.resolve("assets"));
    for (Path from : assetDirs) {
      if (!Files.isDirectory(from)) continue;
      try (var s = Files.walk(from)) {
        for (Path p : s.filter(Files::isRegularFile).toList()) {
          Path to = assets.resolve(from.relativize(p).toString());
          if (Files.exists(to)) continue;
          Files.createDirectories(to.getParent());
          Files.copy(p, to);
        }
      }
    }

    // 3. aapt
    Path stub = target.resolve("android-stub");
    Files.createDirectories(stub.resolve("res/values"));
    Files.writeString(stub.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // 0x01010647 = android.R.attr.lStar (API 31+; javap of android-all); add other new framework attrs the same way
    Files.writeString(stub.resolve("res/values/attrs.xml"), "<resources>\n"
        + "  <attr name=\"lStar\" format=\"float\"/>\n  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n"
        + "</resources>\n");
    aapt("package", "-f", "-x", "-M", stub.resolve("AndroidManifest.xml"), "-S", stub.resolve("res"),
        "-F", stub.resolve("android-stub.apk"));
    List<Object> cmd = new ArrayList<>(List.of("package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", base.resolve("src/main/AndroidManifest.xml"), "-S", base.resolve("src/main/res")));
    for (Path d : libDirs) if (nonEmptyDir(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res")); }
    if (nonEmptyDir(assets)) { cmd.add("-A"); cmd.add(assets); }
    cmd.addAll(List.of("-I", FRAMEWORK, "-I", stub.resolve("android-stub.apk"), "-J", rSrc,
        "--output-text-symbols", target, "-F", target.resolve("resources.ap_")));
    if (!extra.isBlank()) { cmd.add("--extra-packages"); cmd.add(extra); }
    aapt(cmd.toArray());

    // 4. library R classes
    Map<String, String[]> app = new HashMap<>();            // "type name" -> R.txt fields
    for (String l : Files.readAllLines(target.resolve("R.txt"))) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) app.put(p[1] + " " + p[2], p);
    }
    Set<String> appPackages = new HashSet<>(Arrays.asList(extra.split(":")));
    appPackages.add(packageOf(base.resolve("src/main/AndroidManifest.xml")));
    Map<String, Map<String, Map<String, String>>> libs = new TreeMap<>(); // package -> type -> name -> decl
    int missing = 0;
    for (Path d : libDirs) {
      Path rtxt = d.resolve("R.txt"), manifest = d.resolve("AndroidManifest.xml");
      if (!Files.isRegularFile(rtxt) || !Files.isRegularFile(manifest)) continue;
      String pkg = packageOf(manifest);
      if (pkg == null || appPackages.contains(pkg)) continue;
      for (String l : Files.readAllLines(rtxt)) {
        String[] p = l.split(" ", 4);
        if (p.length < 3) continue;
        String[] f = app.get(p[1] + " " + p[2]);
        if (f == null) { missing++; continue; }          // symbol not in the final resource set
        String decl = f[0].equals("int[]")
            ? "public static final int[] " + p[2] + " = " + (f[3].trim().equals("{ }") ? "{}" : f[3].trim()) + ";"
            : "public static final int " + p[2] + " = " + f[3].trim() + ";";
        libs.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], decl);
      }
    }
    for (var e : libs.entrySet()) {
      StringBuilder s = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (var t : e.getValue().entrySet()) {
        s.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String decl : t.getValue().values()) s.append("    ").append(decl).append('\n');
        s.append("  }\n");
      }
      Path out = rSrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, s.append("}\n"));
    }

    // 5. compile every R.java into target/classes
    List<File> rFiles;
    try (var s = Files.walk(rSrc)) { rFiles = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).toList(); }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
      if (!javac.getTask(null, fm, null, List.of("--release", "17", "-nowarn", "-d", classes.toString()), null,
          fm.getJavaFileObjectsFromFiles(rFiles)).call()) throw new IllegalStateException("javac failed on R.java");
    }

    // 6. AAR classes
    for (Path d : libDirs) extractJars(d, classes);
    List<Path> testOnly = new ArrayList<>();
    for (Path aar : list(target.resolve("aars/test")))
      if (!mainNames.contains(aar.getFileName().toString().replaceFirst("\\.aar$", ""))) testOnly.add(aar);
    for (Path aar : testOnly) {
      Path dir = target.resolve("aar-test").resolve(aar.getFileName().toString());
      deleteTree(dir); unzip(aar, dir); extractJars(dir, testClasses);
    }
    System.out.printf("AndroidPrep: %d AARs (+%d test-only), %d R classes (%d library symbols not in the final set), %.1f s%n",
        libDirs.size(), testOnly.size(), rFiles.size(), missing, (System.currentTimeMillis() - t0) / 1000.0);
  }

  /** aapt v1 vs resources made for aapt2. */
  static void fixRes(Path res) throws IOException {
    Pattern attr = Pattern.compile("<attr\\b([^>]*)>");
    List<Path> xmls;
    try (var s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
    for (Path x : xmls) {
      String dir = x.getParent().getFileName().toString(), in = Files.readString(x), out = in;
      if (dir.startsWith("values")) {
        // a format on a framework attr inside <declare-styleable>: "Attribute android:alpha has already been defined"
        out = attr.matcher(out).replaceAll(m -> Matcher.quoteReplacement("<attr" + (m.group(1).contains("name=\"android:")
            ? m.group(1).replaceAll("\\s+format=\"[^\"]*\"", "") : m.group(1)) + ">"));
        // <id name="x"/> shorthand: "Found tag id where item is expected"
        out = out.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
      } else if (dir.startsWith("layout")) {
        // @id/x declared further down the layout: "No resource found"
        out = out.replace("\"@id/", "\"@+id/");
      }
      if (!out.equals(in)) Files.writeString(x, out);
    }
  }

  static void aapt(Object... args) throws Exception {
    List<String> cmd = new ArrayList<>(List.of("aapt"));
    for (Object o : args) cmd.add(o.toString());
    Process p;
    try { p = new ProcessBuilder(cmd).redirectErrorStream(true).start(); }
    catch (IOException e) { throw new IllegalStateException("aapt missing: apt-get install -y aapt android-framework-res", e); }
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; )   // the stub package makes aapt warn about entry counts
        if (!l.matches(".*ResourceType W .*(entry count inconsistent|beyond type entryCount).*")) System.out.println(l);
    }
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
  }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static boolean nonEmptyDir(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (var s = Files.list(d)) { return s.findAny().isPresent(); }
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (var s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (var s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p); }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) { copyEntries(in, dest); }
  }

  static void extractJars(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>(List.of(aarDir.resolve("classes.jar")));
    if (Files.isDirectory(aarDir.resolve("libs")))
      try (var s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
    for (Path j : jars)
      if (Files.isRegularFile(j)) try (ZipInputStream in = new ZipInputStream(Files.newInputStream(j))) { copyEntries(in, dest); }
  }

  /** Keeps META-INF/*.kotlin_module (Kotlin finds top-level functions such as viewModels() through them). */
  static void copyEntries(ZipInputStream in, Path dest) throws IOException {
    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
      Path out = dest.resolve(e.getName()).normalize();
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
