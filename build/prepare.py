#!/usr/bin/env python3
"""Build step run by Maven in generate-sources, from a module's directory (app/ or legacy/).

1. Copies the module's part of ../src/main/java into target/src, leaving out the paths listed in exclude.txt
   (kotlin-maven-plugin has no excludes).
2. Unpacks each AAR of target/aars: its classes.jar and libs/*.jar into target/classes (the output directory is on
   the compile and test class path), its res/ fitted for Debian's aapt v1.
3. Runs aapt on AndroidManifest.xml, res/ and the AARs' res: R.java for the manifest package, each AAR package and
   each package in r-packages.txt, into target/generated-sources/r; the binary resources into target/resources.ap_.
4. Points Robolectric at those binary resources (com/android/tools/test_config.properties).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

MODULE_ROOTS = {
    "app": (None, ["com/quaritec", "com/torbedor", "com/ralrolor"]),
    "legacy": (["com/quaritec", "com/torbedor", "com/ralrolor"], None),
}
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = "0x01010647"

module = os.path.basename(os.getcwd())
target = os.path.abspath("target")
java_root = os.path.abspath("../src/main/java")


def read_list(name):
    if not os.path.exists(name):
        return []
    return [l.strip() for l in open(name) if l.strip() and not l.startswith("#")]


def copy_sources():
    include, exclude = MODULE_ROOTS[module]
    excluded = set(read_list("exclude.txt"))
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for root, _, files in os.walk(java_root):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), java_root)
            if include and not any(rel.startswith(p + "/") for p in include):
                continue
            if exclude and any(rel.startswith(p + "/") for p in exclude):
                continue
            if rel in excluded or not (f.endswith(".kt") or f.endswith(".java")):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, f), dest)
            count += 1
    print(f"prepare: {count} source files in build, {len(excluded)} excluded")


def fit_res(src, dst):
    """The four rewrites aapt v1 needs, dropping folders for APIs past 29; returns the styleables that declared android:lStar."""
    lstar = set()
    for path in glob.glob(os.path.join(src, "**", "*"), recursive=True):
        if os.path.isdir(path):
            continue
        rel = os.path.relpath(path, src)
        api = re.search(r"-v(\d+)(?:-|$)", rel.split(os.sep)[0])
        if api and int(api.group(1)) > 29:  # the framework aapt links against is API 29
            continue
        dest = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        if not path.endswith(".xml"):
            shutil.copy2(path, dest)
            continue
        text = open(path, encoding="utf-8").read()
        for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
            if 'name="android:lStar"' in m.group(2):
                lstar.add(m.group(1).replace(".", "_"))
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
        text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
        text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
        text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
        open(dest, "w", encoding="utf-8").write(text)
    return lstar


def unpack_aars():
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages, lstar = [], [], set()
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(target, "aar", name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                        continue
                    if entry.endswith("/"):
                        continue
                    z.extract(entry, classes)
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fitted = os.path.join(out, "res-fit")
            lstar |= fit_res(res, fitted)
            res_dirs.append(fitted)
    return res_dirs, packages, lstar


def add_lstar(r_java, styleables):
    """Puts android.R.attr.lStar back into each styleable that had it (androidx.core reads the index field)."""
    text = open(r_java, encoding="utf-8").read()
    for name in styleables:
        m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % re.escape(name), text)
        if not m:
            continue
        ids = [x.strip() for x in m.group(2).split(",") if x.strip()]
        if LSTAR in ids:
            continue
        values = sorted(ids + [LSTAR], key=lambda v: int(v, 16))
        index = values.index(LSTAR)
        text = text[:m.start()] + m.group(1) + ", ".join(values) + m.group(3) + text[m.end():]

        def shift(fm):
            i = int(fm.group(2))
            return fm.group(1) + str(i + 1 if i >= index else i) + ";"
        text = re.sub(r"(public static (?:final )?int %s_\w+ ?= ?)(\d+);" % re.escape(name), shift, text)
        text = re.sub(r"(public static final int %s_android_lStar ?= ?)\d+;" % re.escape(name), "", text)
        decl = "        public static final int %s_android_lStar = %d;\n" % (name, index)
        text = text.replace(m.group(1), decl + "        " + m.group(1).lstrip(), 1)
    open(r_java, "w", encoding="utf-8").write(text)


def navigation_as_xml():
    """aapt v1 has no navigation type: the graphs go in as xml resources (NavInflater reads them the same way)."""
    out = os.path.join(target, "res-nav", "xml")
    shutil.rmtree(os.path.dirname(out), ignore_errors=True)
    graphs = glob.glob(os.path.join("res", "navigation", "*.xml"))
    if graphs:
        os.makedirs(out)
    for g in graphs:  # forward id references and @navigation/ links, as aapt v1 takes them
        text = open(g, encoding="utf-8").read().replace('"@id/', '"@+id/').replace('"@navigation/', '"@xml/')
        open(os.path.join(out, os.path.basename(g)), "w", encoding="utf-8").write(text)
    return [os.path.basename(g)[:-4] for g in graphs]


def add_navigation(r_java, names):
    """Gives R the navigation class the code names, with the ids of those xml resources."""
    if not names:
        return
    text = open(r_java, encoding="utf-8").read()
    m = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
    fields = [f for f in re.findall(r"\n\s*(public static (?:final )?int (\w+) ?= ?0x[0-9a-fA-F]+;)", m.group(1)) if f[1] in names]
    cls = "    public static final class navigation {\n%s\n    }\n" % "\n".join("        " + f[0] for f in fields)
    text = text[:text.rindex("}")] + cls + "}\n"
    open(r_java, "w", encoding="utf-8").write(text)


def run_aapt(res_dirs, packages, lstar):
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.abspath("AndroidManifest.xml")
    own = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    extra = [p for p in dict.fromkeys(packages + read_list("r-packages.txt")) if p != own]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", manifest]
    if os.path.isdir("res"):
        cmd += ["-S", os.path.abspath("res")]
    nav = navigation_as_xml()
    if nav:
        cmd += ["-S", os.path.join(target, "res-nav"), "--ignore-assets",
                "!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation"]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir("assets"):
        cmd += ["-A", os.path.abspath("assets")]
    cmd += ["-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(target, "resources.ap_")]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    for r_java in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
        add_lstar(r_java, lstar)
        add_navigation(r_java, nav)
    return own


def write_test_config(own):
    conf = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.abspath("AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % own)


if __name__ == "__main__":
    copy_sources()
    res_dirs, packages, lstar = unpack_aars()
    own = run_aapt(res_dirs, packages, lstar)
    write_test_config(own)
