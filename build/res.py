#!/usr/bin/env python3
"""Build step run by Maven before compiling: unpacks the AAR libraries, makes their res/ linkable by
Debian's aapt (API 29 framework-res), links the app's res/ and manifest with them, and writes the R
classes and the resource package Robolectric loads.

Usage: python3 build/res.py <project dir>
"""
import os, re, subprocess, sys, zipfile, glob, shutil

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(ROOT, "target")
DEPS = os.path.join(TARGET, "deps")
AARS = os.path.join(TARGET, "aars")
RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAXV = 29
# android.R.attr.lStar, which API 29's framework-res lacks and androidx.core's styleables name.
EXTRA_FW_ATTRS = {"lStar": 0x01010647}


def unpack():
    """Unpacks each AAR that Maven fetched into target/aars/<name>, its libs/*.jar folded into its classes.jar."""
    os.makedirs(AARS, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(DEPS, "*.aar"))):
        out = os.path.join(AARS, os.path.basename(aar)[:-4])
        if os.path.exists(os.path.join(out, "classes.jar")):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        classes = os.path.join(out, "classes.jar")
        libs = sorted(glob.glob(os.path.join(out, "libs", "*.jar")))
        if libs or not os.path.exists(classes):
            # One jar per AAR on the class path: its own classes plus its libs/*.jar.
            seen = set()
            tmp = classes + ".tmp"
            with zipfile.ZipFile(tmp, "w") as w:
                for j in ([classes] if os.path.exists(classes) else []) + libs:
                    with zipfile.ZipFile(j) as r:
                        for e in r.infolist():
                            if e.filename in seen or e.is_dir():
                                continue
                            seen.add(e.filename)
                            w.writestr(e, r.read(e.filename))
            os.replace(tmp, classes)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], stdout=subprocess.PIPE,
                         stderr=subprocess.DEVNULL, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z_]+)", out))


def sanitize(fw_attrs):
    """Copies each AAR's res/ and rewrites what only aapt2 accepts."""
    shutil.rmtree(RES, ignore_errors=True)
    dirs, packages, removed = [], [], {}
    macros = {}
    for aar in sorted(os.listdir(AARS)):
        for f in glob.glob(os.path.join(AARS, aar, "res", "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    def unmacro(s):
        for _ in range(10):
            n = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s
    for aar in sorted(os.listdir(AARS)):
        src = os.path.join(AARS, aar, "res")
        manifest = os.path.join(AARS, aar, "AndroidManifest.xml")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        dst = os.path.join(RES, aar)
        for d in os.listdir(src):
            m = re.search(r"-v(\d+)$", d)
            if m and int(m.group(1)) > MAXV:
                continue
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            for f in os.listdir(os.path.join(src, d)):
                p = os.path.join(src, d, f)
                q = os.path.join(dst, d, f)
                if not f.endswith(".xml"):
                    shutil.copy(p, q)
                    continue
                s = open(p, encoding="utf-8").read()
                if d.startswith("values"):
                    s = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
                    s = re.sub(r"<id name=\"([^\"]+)\">\s*</id>", r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
                    s = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r"\1\2", s)
                    s = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", s)
                    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
                    def drop(m):
                        if m.group(1) in fw_attrs:
                            return m.group(0)
                        removed.setdefault(m.group(1), 0)
                        return ""
                    s = re.sub(r'<attr name="android:([A-Za-z_]+)"\s*/>', drop, s)
                else:
                    s = s.replace('"@id/', '"@+id/')
                s = unmacro(s)
                open(q, "w", encoding="utf-8").write(s)
        dirs.append(dst)
        packages.append(pkg)
    return dirs, packages, removed


def link(dirs, packages):
    new = GEN + ".new"
    shutil.rmtree(new, ignore_errors=True)
    os.makedirs(new, exist_ok=True)
    app_res = os.path.join(ROOT, "src", "main", "res")
    own = ["com.sollanix.main", "com.sollanix.lylib", "com.sollanix.richeditor", "com.galromex"]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--max-res-version", str(MAXV),
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-S", app_res]
    for d in dirs:
        cmd += ["-S", d]
    cmd += ["-A", os.path.join(ROOT, "src", "main", "assets")] if os.path.isdir(os.path.join(ROOT, "src", "main", "assets")) else []
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(own + sorted(set(packages))),
            "-J", new, "-F", os.path.join(TARGET, "resources.ap_")]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    shutil.rmtree(GEN, ignore_errors=True)
    os.replace(new, GEN)


def patch_r(removed):
    """Puts back the framework attrs that were dropped from styleables, as aapt2 would have."""
    for f in glob.glob(os.path.join(GEN, "**", "R.java"), recursive=True):
        s = open(f, encoding="utf-8").read()
        changed = False
        for attr, value in EXTRA_FW_ATTRS.items():
            m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", s)
            if not m or "ColorStateListItem_android_" + attr in s:
                continue
            vals = [int(x.strip(), 16) for x in m.group(1).split(",") if x.strip()]
            names = re.findall(r"public static final int ColorStateListItem_(\w+)=(\d+);", s)
            old = {n: vals[int(i)] for n, i in names}
            old["android_" + attr] = value
            order = sorted(old.items(), key=lambda kv: kv[1])
            s = s.replace(m.group(0), "public static final int[] ColorStateListItem = {\n            "
                          + ", ".join("0x%08x" % v for _, v in order) + "\n        };")
            s = re.sub(r"\s*public static final int ColorStateListItem_\w+=\d+;", "", s)
            decl = "".join("\n        public static final int ColorStateListItem_%s=%d;" % (n, i)
                           for i, (n, _) in enumerate(order))
            s = s.replace("        };", "        };" + decl, 1) if False else re.sub(
                r"(public static final int\[\] ColorStateListItem = \{[^}]*\};)", lambda mm: mm.group(1) + decl, s)
            changed = True
        if changed:
            open(f, "w", encoding="utf-8").write(s)


if __name__ == "__main__":
    unpack()
    fw = framework_attrs()
    dirs, packages, removed = sanitize(fw)
    link(dirs, packages)
    patch_r(removed)
