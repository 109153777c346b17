#!/usr/bin/env python3
"""generate-sources step: the tree that kotlinc and javac compile, target/generated-sources/main.

It holds src/main/java less the files that are not in the build yet, plus stubs/ (stand-ins of
outside code). The kotlin-maven-plugin has no excludes, hence this tree of hard links.
usage: sources.py "PATTERN PATTERN ..."   (fnmatch patterns relative to src/main/java; * spans folders)
"""
import fnmatch, os, shutil, sys

OUT = os.path.join("target", "generated-sources", "main")


def main(patterns=""):
    os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
    patterns = patterns.split()
    shutil.rmtree(OUT, ignore_errors=True)
    kept = left = 0
    for root in ("src/main/java", "stubs"):
        for d, _, files in os.walk(root):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, root)
                if root == "src/main/java" and any(fnmatch.fnmatch(rel, p) for p in patterns):
                    left += 1
                    continue
                dst = os.path.join(OUT, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                try:
                    os.link(src, dst)
                except OSError:
                    shutil.copy2(src, dst)
                kept += 1
    print(f"sources: {kept} files to compile, {left} left out")


if __name__ == "__main__":
    main(*sys.argv[1:])
