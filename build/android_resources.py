#!/usr/bin/env python3
"""Build step: puts the AARs' classes on the class path and makes R with Debian's aapt.

Usage: android_resources.py <target dir> <app package>
Reads the AARs that maven-dependency-plugin copied into <target>/aars/, then
  - unpacks each classes.jar into <target>/classes (the compiler's and the tests' class path);
  - copies each res/ folder with the plain text fixes Debian's aapt (v1) needs;
  - runs aapt once for the app and every library package: R.java into
    <target>/generated-sources/r and the resource package <target>/resources.ap_ that
    Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def qualifier_too_new(folder):
    # Folders for API 30 and above name framework resources newer than framework-res.apk.
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*"[^>]*?)\s*/>', r"\1/>", text)

    def styleable(match):
        seen = set()
        lines = []
        for attr in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", match.group(2), re.S):
            body = attr.group(0)
            name = re.search(r'name="([^"]+)"', body).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name == "android:lStar":
                body = '<attr name="android_lStar" format="float"/>'
            elif name.startswith("android:"):
                body = re.sub(r'\s+format="[^"]*"', "", body)
            lines.append(body)
        return match.group(1) + "\n    ".join(lines) + match.group(3)

    return re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def copy_res(src, dst):
    for folder in sorted(os.listdir(src)):
        if qualifier_too_new(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            source = os.path.join(src, folder, name)
            target = os.path.join(dst, folder, name)
            if folder.startswith("values") and name.endswith(".xml"):
                with open(source, encoding="utf-8") as f:
                    text = fix_values(f.read())
                with open(target, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(source, target)


def main():
    target, app_package = sys.argv[1], sys.argv[2]
    aars = os.path.join(target, "aars")
    classes = os.path.join(target, "classes")
    fixed = os.path.join(target, "aar-res")
    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(fixed, ignore_errors=True)
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(r_out)

    packages, res_dirs, ids, attrs = [], [], set(), set()
    unpacked = os.path.join(target, "aars-unpacked")
    shutil.rmtree(unpacked, ignore_errors=True)
    for aar in sorted(n for n in os.listdir(aars) if n.endswith(".aar")):
        artifact = aar[:-len(".aar")]
        folder = os.path.join(unpacked, artifact)
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            z.extractall(folder)
        jar = os.path.join(folder, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)
        r_txt = os.path.join(folder, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
            with open(r_txt, encoding="utf-8") as f:
                for line in f:
                    parts = line.split()
                    if parts[:2] == ["int", "id"]:
                        ids.add(parts[2])
                    elif parts[:2] == ["int", "attr"]:
                        attrs.add(parts[2])
        if os.path.isdir(os.path.join(folder, "res")):
            copy_res(os.path.join(folder, "res"), os.path.join(fixed, artifact))
            if os.path.isdir(os.path.join(fixed, artifact)):
                res_dirs.append(os.path.join(fixed, artifact))

    # Layouts use @id/ before any @+id/ declares it; and two constraintlayout attrs are used
    # but never defined.
    extra = os.path.join(fixed, "_declared", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "declared.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in sorted(ids):
            f.write(f'  <item type="id" name="{name}"/>\n')
        for name in ("flow_horizontalSeparator", "flow_verticalSeparator"):
            if "constraintlayout" in os.listdir(unpacked):
                f.write(f'  <attr name="{name}" format="reference"/>\n')
        f.write("</resources>\n")

    command = ["aapt", "package", "-f", "-m", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    for res in res_dirs + [os.path.dirname(extra)]:
        command += ["-S", res]
    if os.path.isdir("src/main/assets"):
        command += ["-A", "src/main/assets"]
    command += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages) - {app_package})),
                "-I", FRAMEWORK, "-J", r_out, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)


if __name__ == "__main__":
    main()
