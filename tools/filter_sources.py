#!/usr/bin/env python3
"""Copy src/main/java and stubs/java into one source tree for kotlinc and javac, leaving out the files
that build-excludes.txt names (one path or glob a line, relative to the repo root; '#' starts a reason)."""
import fnmatch, os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
excludes = sys.argv[3] if len(sys.argv) > 3 else os.path.join(root, 'build-excludes.txt')
patterns = []
for line in open(excludes, encoding='utf-8'):
    p = line.split('#', 1)[0].strip()
    if p:
        patterns.append(p)
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for src in ('src/main/java', 'stubs/java'):
    base = os.path.join(root, src)
    for d, _, files in os.walk(base):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if not f.endswith(('.kt', '.java')) or any(fnmatch.fnmatch(rel, p) for p in patterns):
                left += 1
                continue
            dst = os.path.join(out, os.path.relpath(os.path.join(d, f), base))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(os.path.join(d, f), dst)
            kept += 1
print('filter_sources: %d files in the build, %d left out' % (kept, left))
