// Run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's
// single-file source launcher:  java build/AndroidPrep.java key=value ...
//
// 1. unzips every AAR that maven-dependency-plugin copied (transitively),
// 2. extracts each AAR's classes.jar and libs/*.jar into target/classes
//    (test-only AARs, e.g. androidx.test:monitor, into target/test-classes),
//    and renames the support-library references of arouter-api, SmartRefreshLayout and Glide to
//    AndroidX (as Jetifier does),
// 3. copies each AAR's res/ and rewrites the few aapt2-only constructs that
//    Debian's aapt (v1, Android 10) rejects,
// 4. runs aapt once over the app's res plus all AAR res: R.java for the app
//    package (+ extra packages), R.txt and a resources apk for Robolectric, holding the app's
//    assets (src/main/assets beside res) merged with every AAR's assets/ (the app's win),
// 5. writes an R.java for every AAR package, holding that AAR's own symbols
//    (from its R.txt) with the ids of the app's resource table,
// 6. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  static Map<String, String> opt = new HashMap<>();

  static String opt(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path mainAars = Paths.get(opt("mainAars"));
    Path allAars = Paths.get(opt("allAars"));
    Path work = Paths.get(opt("work"));
    Path classes = Paths.get(opt("classes"));
    Path testClasses = Paths.get(opt("testClasses"));
    Path gen = Paths.get(opt("gen"));
    Path manifest = Paths.get(opt("manifest")).toAbsolutePath();
    Path appRes = Paths.get(opt("res"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    String extraPackages = opt.getOrDefault("extraPackages", "").trim();

    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(gen);
    Path unpacked = work.resolve("aar");
    Path fixedRes = work.resolve("res");
    Path assets = work.resolve("assets");
    Path appAssets = appRes.resolveSibling("assets");
    if (Files.isDirectory(appAssets)) copyAssets(appAssets, assets);

    Set<String> mainNames = listAars(mainAars).stream()
        .map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    List<Path> aars = listAars(allAars);

    if (!Files.exists(Paths.get(framework)))
      throw new IOException(framework + " is missing: apt-get install -y aapt android-framework-res");
    // framework attributes Debian's framework-res.apk (API 29) knows
    Set<String> fwAttrs = frameworkAttrs(aapt, framework);

    List<String> resArgs = new ArrayList<>();
    Map<String, Path> libPackages = new TreeMap<>(); // package -> R.txt
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      boolean main = mainNames.contains(aar.getFileName().toString());
      Path dir = unpacked.resolve(name);
      unzip(aar, dir, null);
      Path target = main ? classes : testClasses;
      Path classesJar = dir.resolve("classes.jar");
      if (Files.exists(classesJar)) unzip(classesJar, target, AndroidPrep::keepClassEntry);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          for (Path j : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
            unzip(j, target, AndroidPrep::keepClassEntry);
        }
      }
      if (!main) continue;
      if (Files.isDirectory(dir.resolve("assets"))) copyAssets(dir.resolve("assets"), assets);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        Path out = fixedRes.resolve(name);
        copyRes(res, out, fwAttrs);
        resArgs.add("-S");
        resArgs.add(out.toString());
      }
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) libPackages.put(pkg, rtxt);
    }

    if (!macros.isEmpty() && Files.isDirectory(fixedRes)) inlineMacros(fixedRes);
    // what Jetifier does in an AndroidX build: arouter-api, SmartRefreshLayout and Glide 3 (unpacked into the
    // classes folder by the pom, ahead of its jar) are compiled against the support library
    jetify(classes.resolve("com/alibaba/android/arouter"));
    jetify(classes.resolve("com/scwang/smart"));
    jetify(classes.resolve("com/bumptech/glide"));

    // one aapt run: app res first (it wins), AAR res as overlays
    Path apk = work.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "--output-text-symbols", work.toString(), "-F", apk.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(resArgs);
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extraPackages); }
    run(cmd);

    // R classes of the libraries: their own symbols, the app table's ids
    Map<String, String> table = readSymbols(work.resolve("R.txt"));
    String appPkg = manifestPackage(manifest);
    Set<String> skip = new HashSet<>();
    skip.add(appPkg);
    for (String p : extraPackages.split(":")) if (!p.isBlank()) skip.add(p.trim());
    int written = 0;
    for (Map.Entry<String, Path> e : libPackages.entrySet()) {
      if (skip.contains(e.getKey())) continue;
      writeLibraryR(e.getKey(), e.getValue(), table, gen);
      written++;
    }

    // Robolectric's build-system API: merged manifest + binary resources apk
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg, StandardCharsets.UTF_8)) {
      props.store(w, "written by build/AndroidPrep.java");
    }
    System.out.println("[AndroidPrep] " + aars.size() + " AARs, " + (resArgs.size() / 2)
        + " res folders, " + written + " library R classes (" + missing[0]
        + " stale symbols of older transitive R.txt left out), apk " + apk
        + (droppedFolders.isEmpty() ? "" : "; left out res folders " + droppedFolders));
  }

  // ---- class extraction ----
  static boolean keepClassEntry(String n) {
    if (n.endsWith("/")) return false;
    if (n.equals("module-info.class") || n.endsWith("/module-info.class")) return false;
    if (n.startsWith("META-INF/")) {
      // keep *.kotlin_module (Kotlin needs them for top-level/extension functions) and services
      return n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/");
    }
    return true;
  }

  interface EntryFilter { boolean keep(String name); }

  static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
    Files.createDirectories(dest);
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      ZipEntry e;
      while ((e = in.getNextEntry()) != null) {
        String n = e.getName();
        if (filter != null && !filter.keep(n)) continue;
        Path out = root.resolve(n).normalize();
        if (!out.startsWith(root)) throw new IOException("bad zip entry " + n + " in " + zip);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        if (n.endsWith(".kotlin_module") && Files.exists(out)) {
          // two jars with the same module file name: keep both (kotlinc reads every META-INF/*.kotlin_module)
          byte[] data = in.readAllBytes();
          if (Arrays.equals(data, Files.readAllBytes(out))) continue;
          String label = zip.getParent().getFileName() + "-" + zip.getFileName();
          Files.write(out.resolveSibling(label.replaceAll("[^A-Za-z0-9_.-]", "_") + "-" + out.getFileName()), data);
          continue;
        }
        if (n.startsWith("META-INF/services/") && Files.exists(out)) {
          // several jars may register the same service: append (once)
          String add = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
          String have = new String(Files.readAllBytes(out), StandardCharsets.UTF_8);
          if (!have.contains(add)) Files.write(out, ("\n" + add + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        } else {
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  // ---- Jetifier for arouter-api, SmartRefreshLayout and Glide: their support-library class references, by their
  // AndroidX names (a nested class keeps its $ suffix) ----
  static final Map<String, String> ANDROIDX = Map.ofEntries(
      Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
      Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
      Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
      Map.entry("android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction"),
      Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
      Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
      Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
      Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
      Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
      Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
      Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
      Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
      Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
      Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
      Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
      Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
      Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
      Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));
  static final Pattern SUPPORT_CLASS = Pattern.compile("android/support/[A-Za-z0-9_/]+(?=[;$]|$)");

  static String androidx(String name) {
    String mapped = ANDROIDX.get(name);
    if (mapped != null) return mapped;
    if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
    return name;
  }

  // rewrites the Utf8 constants (class names, descriptors) of each class file; the rest is copied as is
  static void jetify(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(dir)) {
      files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
    }
    for (Path f : files) {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(f)));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeLong(in.readLong()); // magic, minor and major version
      int count = in.readUnsignedShort();
      out.writeShort(count);
      boolean changed = false;
      for (int i = 1; i < count; i++) {
        int tag = in.readUnsignedByte();
        out.writeByte(tag);
        switch (tag) {
          case 1:
            String s = in.readUTF();
            String t = SUPPORT_CLASS.matcher(s).replaceAll(m -> Matcher.quoteReplacement(androidx(m.group())));
            changed |= !t.equals(s);
            out.writeUTF(t);
            break;
          case 5: case 6: out.writeLong(in.readLong()); i++; break; // long, double: two slots
          case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
          case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
          case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
          default: throw new IOException("unknown constant pool tag " + tag + " in " + f);
        }
      }
      if (!changed) continue;
      in.transferTo(out);
      out.flush();
      Files.write(f, bytes.toByteArray());
    }
  }

  // ---- resources ----
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ID_TAG_PAIR = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile(
      "<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")\\s*/>");
  static final Pattern ANDROID_ATTR_REF = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\b[^>]*?/>|<attr\\b[^>]*?>.*?</attr>", Pattern.DOTALL);
  static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");
  static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
  static final int MAX_API = 29; // Debian's framework-res.apk is Android 10
  static final Set<String> droppedFolders = new TreeSet<>();

  static void copyRes(Path src, Path dst, Set<String> fwAttrs) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path out = dst.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) continue;
        String folder = p.getParent().getFileName().toString();
        // folders for API levels above the framework's (29), e.g. color-v31, values-v31: they use
        // android: attrs/colors that aapt can't link against; Robolectric then uses the base folders
        Matcher v = API_QUALIFIER.matcher(folder);
        if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) { droppedFolders.add(folder); continue; }
        Files.createDirectories(out.getParent());
        if (folder.startsWith("values") && p.toString().endsWith(".xml")) {
          String x = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
          Files.write(out, fixValues(x, fwAttrs).getBytes(StandardCharsets.UTF_8));
        } else if (p.toString().endsWith(".xml")) {
          // aapt2 lets a layout refer to an id (@id/x) before its @+id/x; aapt v1 doesn't
          String x = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
          Files.write(out, x.replace("\"@id/", "\"@+id/").getBytes(StandardCharsets.UTF_8));
        } else {
          Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Map<String, String> macros = new HashMap<>();

  static String fixValues(String x, Set<String> fwAttrs) {
    // aapt2's <macro> (Material 1.9+): remember the value, drop the element; @macro/ refs are inlined later
    x = MACRO.matcher(x).replaceAll(m -> {
      macros.put(m.group(1), m.group(2).trim());
      return "";
    });
    // <dimen>30%</dimen>: aapt v1 wants the fraction format spelled out
    x = FRACTION_DIMEN.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // aapt2 shorthand <id name="x"/>; aapt v1 wants <item type="id" .../>
    x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
    x = ID_TAG_PAIR.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // <attr format=".." name="android:foo"/> in a styleable: v1 reads it as a redefinition
    x = ANDROID_ATTR_WITH_FORMAT.matcher(x).replaceAll(m ->
        Matcher.quoteReplacement("<attr name=\"" + (m.group(1) != null ? m.group(1) : m.group(2)) + "\"/>"));
    // framework attrs newer than API 29 (e.g. android:lStar, API 31): become a local attr
    // android_foo, so R.styleable.X_android_foo still exists for the library's code
    Set<String> renamed = new TreeSet<>();
    x = ANDROID_ATTR_REF.matcher(x).replaceAll(m -> {
      if (fwAttrs.contains(m.group(1))) return Matcher.quoteReplacement(m.group(0));
      renamed.add(m.group(1));
      return Matcher.quoteReplacement("<attr name=\"android_" + m.group(1) + "\"/>");
    });
    if (!renamed.isEmpty()) {
      StringBuilder defs = new StringBuilder();
      for (String n : renamed)
        defs.append("\n    <attr name=\"android_").append(n).append("\" format=\"").append(ANY_FORMAT).append("\"/>");
      x = x.replaceFirst("(<resources\\b[^>]*>)", "$1" + Matcher.quoteReplacement(defs.toString()));
    }
    // the same attr listed twice in one styleable (aapt2 tolerates it)
    x = STYLEABLE.matcher(x).replaceAll(m -> {
      Set<String> seen = new HashSet<>();
      Matcher a = ATTR_IN_STYLEABLE.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (a.find()) {
        Matcher n = NAME.matcher(a.group());
        String name = n.find() ? n.group(1) : a.group();
        a.appendReplacement(body, seen.add(name) ? Matcher.quoteReplacement(a.group()) : "");
      }
      a.appendTail(body);
      return Matcher.quoteReplacement(m.group(1) + body + m.group(3));
    });
    return x;
  }

  static void inlineMacros(Path dir) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(dir)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      if (!x.contains("@macro/")) continue;
      for (int depth = 0; depth < 10 && x.contains("@macro/"); depth++) {
        x = MACRO_REF.matcher(x).replaceAll(m -> {
          String v = macros.get(m.group(1));
          if (v == null) throw new IllegalStateException("unknown macro " + m.group() + " in " + f);
          return Matcher.quoteReplacement(v);
        });
      }
      Files.write(f, x.getBytes(StandardCharsets.UTF_8));
    }
  }

  static Set<String> frameworkAttrs(String aapt, String framework) throws Exception {
    Process p;
    try {
      p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IOException("cannot run '" + aapt + "': apt-get install -y aapt android-framework-res", e);
    }
    Set<String> attrs = new HashSet<>();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      String line;
      while ((line = r.readLine()) != null) {
        Matcher m = spec.matcher(line);
        if (m.find()) attrs.add(m.group(1));
      }
    }
    if (p.waitFor() != 0 || attrs.isEmpty()) throw new IOException("aapt dump resources " + framework + " failed");
    return attrs;
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("\\bpackage=\"([^\"]+)\"").matcher(
        new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  // ---- R classes ----
  // R.txt lines: "int attr foo 0x7f010000" / "int[] styleable Foo { 0x.., 0x.. }" / "int styleable Foo_bar 0"
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
      String[] f = line.trim().split(" ", 4);
      if (f.length < 4) continue;
      m.put(f[0] + " " + f[1] + " " + f[2], f[3]);
    }
    return m;
  }

  static final int[] missing = {0};

  static void writeLibraryR(String pkg, Path libRtxt, Map<String, String> table, Path gen) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    for (String line : Files.readAllLines(libRtxt, StandardCharsets.UTF_8)) {
      String[] f = line.trim().split(" ", 4);
      if (f.length < 3) continue;
      String key = f[0] + " " + f[1] + " " + f[2];
      String value = table.get(key);
      // older AARs list their dependencies' symbols too (transitive R.txt); some of those
      // may be gone from the newer dependency versions resolved here: leave them out
      if (value == null) { missing[0]++; continue; }
      String javaType = f[0].equals("int[]") ? "int[]" : "int";
      String v = value.trim();
      byType.computeIfAbsent(f[1], k -> new ArrayList<>())
          .add("    public static final " + javaType + " " + f[2] + " = " + v + ";");
    }
    StringBuilder sb = new StringBuilder("/* generated by build/AndroidPrep.java */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String l : e.getValue()) sb.append(l).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
  }

  // ---- helpers ----
  static List<Path> listAars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  // merged assets, as an Android build merges them: a file already there (the app's, or an earlier AAR's) stays
  static void copyAssets(Path src, Path dst) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path out = dst.resolve(src.relativize(p).toString());
        if (Files.exists(out)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(p, out);
      }
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new IOException("failed (" + rc + "): " + String.join(" ", cmd));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
