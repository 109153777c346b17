#!/usr/bin/env python3
"""generate-sources step of the Maven build (run by exec-maven-plugin) -- aapt v1 variant.

Uses Debian's `aapt` (v1, Android 10, package `aapt`) and the API 29 framework resources of
Debian's `android-framework-res` package; both exist on amd64 and arm64, so no x86-only binary.

Inputs (made by maven-dependency-plugin in 'initialize'):
  target/aar/<groupId>.<artifactId>-<version>.aar   every AAR of the tree, test scope too
Steps:
 1. classes.jar and libs/*.jar of every AAR -> target/classes (on the class path of kotlinc,
    javac and surefire alike), with their Kotlin module files (kotlinc finds top-level functions by them).
 2. one `aapt package` run: -S src/main/res first (wins), then each AAR's res/ in priority order
    (pom order, first = highest), --auto-add-overlay; -I framework-res.apk (API 29).
    Ids the code uses as literals are pinned by <public> entries in src/main/res/values/public.xml.
    Assets: src/main/assets and every AAR's assets/.
    -> target/resources.ap_ (Robolectric: android_resource_apk), app R.java, target/R.txt
 3. R.java for every AAR package, with the symbols its own R.txt lists and the final ids.
usage: android-res.py FRAMEWORK_RES_APK [AAPT]
"""
import glob, os, re, shutil, subprocess, sys, zipfile

T = "target"
GEN = os.path.join(T, "generated-sources", "r")


def run(cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit(f"FAILED: {' '.join(cmd)}\n{r.stdout}")
    return r.stdout


def aapt1_compat(res):
    """Two mechanical rewrites of AAR values files that aapt v1 rejects but aapt2 accepts,
    meaning unchanged:
      <id name="x"/>                       (lifecycle/savedstate 2.3+/1.1+)  -> <item type="id" name="x"/>
      <attr format="float" name="android:alpha"/> inside a declare-styleable
                                           (constraintlayout 2.0.x)          -> <attr name="android:alpha"/>
      android:checkedButton="@id/b" before the view with @+id/b  (material >= 1.3 timepicker layouts)
                                           -> "@+id/b" in layout files (aapt1 rejects forward id references)
    (aapt1: "Found tag id where item is expected", 'Attribute "android:alpha" has already been defined',
     "No resource found that matches the given name (at 'checkedButton' with value '@id/...')")."""
    n = 0
    for f in glob.glob(os.path.join(res, "layout*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r'="@id/', '="@+id/', s)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)
            n += 1
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r"<id\s+name=", '<item type="id" name=', s)
        t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
        t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)
            n += 1
    return n


def unpack(aar):
    dest = aar[:-4]
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith(("res/", "assets/")) or n in ("AndroidManifest.xml", "R.txt", "classes.jar") \
                    or (n.startswith("libs/") and n.endswith(".jar")):
                z.extract(n, dest)
    res = os.path.join(dest, "res")
    if os.path.isdir(res) and os.listdir(res):
        aapt1_compat(res)
        return res
    return None


def priority():
    """AAR file stems in the order the pom lists them (first = highest priority)."""
    pom = re.sub(r"<!--.*?-->", "", open("pom.xml").read(), flags=re.S)
    out = []
    for d in re.findall(r"<dependency>(.*?)</dependency>", pom, re.S):
        if "<type>aar</type>" in d:
            g, a, v = (re.search(f"<{k}>(.*?)</{k}>", d)[1] for k in ("groupId", "artifactId", "version"))
            out.append(f"{g}.{a}-{v}")
    return out


def write_lib_r(pkg, rtxts, final):
    classes, seen, missing = {}, set(), []
    for line in (l for r in rtxts for l in open(r)):
        p = line.split()
        if len(p) < 4 or (p[1], p[2]) in seen:
            continue
        jtype, rtype, name = p[0], p[1], p[2]
        seen.add((rtype, name))
        val = final.get((rtype, name))
        if val is None:  # e.g. an old R.txt listing a resource its dependency no longer has
            missing.append(f"{rtype}.{name}")
            continue
        classes.setdefault(rtype, []).append((jtype, name, val))
    d = os.path.join(GEN, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for rtype, fields in sorted(classes.items()):
            f.write(f"  public static final class {rtype} {{\n")
            for jtype, name, val in fields:
                f.write(f"    public static final {jtype} {name} = {val};\n")
            f.write("  }\n")
        f.write("}\n")
    if missing:
        print(f"note: {pkg}.R: {len(missing)} symbols of its R.txt are not in the linked table, skipped"
              f" (e.g. {missing[0]})")


def main(framework_res, aapt="aapt"):
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    aars = sorted(glob.glob(os.path.join(T, "aar", "*.aar")))
    resdirs = {a: unpack(a) for a in aars}
    for a in aars:
        for j in [os.path.join(a[:-4], "classes.jar")] + glob.glob(os.path.join(a[:-4], "libs", "*.jar")):
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(os.path.join(T, "classes"), [m for m in z.namelist()
                                  if not m.startswith("META-INF/") or m.endswith(".kotlin_module")])
    rank = {s: i for i, s in enumerate(priority())}
    by_priority = sorted(aars, key=lambda a: rank.get(os.path.basename(a)[:-4], len(rank)))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    ap = os.path.join(T, "resources.ap_")
    cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
           "-M", "src/main/AndroidManifest.xml", "-I", framework_res,
           "-F", ap, "-J", GEN, "--output-text-symbols", T,
           "-S", "src/main/res"]                      # first -S wins
    for a in by_priority:
        if resdirs[a]:
            cmd += ["-S", resdirs[a]]
    for d in ["src/main/assets"] + [a[:-4] + "/assets" for a in by_priority]:
        if os.path.isdir(d):
            cmd += ["-A", d]
    if os.path.exists(ap):
        os.remove(ap)
    out = run(cmd)
    warnings = [l for l in out.splitlines() if "warning" in l.lower()]
    if warnings:
        print(f"aapt: {len(warnings)} warning lines (first: {warnings[0]})")
    final = {}
    for line in open(os.path.join(T, "R.txt")):
        p = line.split(None, 3)
        final[(p[1], p[2])] = p[3].strip().replace("{ ", "{").replace(" }", "}") if p[0] == "int[]" else p[3].strip()
    pkgs = {}
    for a in aars:
        rtxt, man = os.path.join(a[:-4], "R.txt"), os.path.join(a[:-4], "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(man):
            pkgs.setdefault(re.search(r'package="([^"]+)"', open(man).read())[1], []).append(rtxt)
    app_pkg = re.search(r'package="([^"]+)"', open("src/main/AndroidManifest.xml").read())[1]
    for pkg, rtxts in pkgs.items():
        if pkg != app_pkg:
            write_lib_r(pkg, rtxts, final)


if __name__ == "__main__":
    os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
    main(*sys.argv[1:])
