#!/usr/bin/env python3
"""Lays out the sources that the build compiles: target/src-main holds a link to every file of
src/main/java and stubs/ except those named in held-out.txt (one path a line, relative to the
repo root; '#' starts a comment). kotlinc and javac both read target/src-main."""
import os, shutil, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = os.path.join(root, 'target', 'src-main')
held = set()
for line in open(os.path.join(root, 'held-out.txt'), encoding='utf-8'):
    path = line.split('#', 1)[0].strip()
    if path:
        held.add(path)
shutil.rmtree(out, ignore_errors=True)
count = 0
for top in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(os.path.join(root, top)):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            src = os.path.join(d, f)
            rel = os.path.relpath(src, root)
            if rel in held:
                continue
            dst = os.path.join(out, os.path.relpath(src, os.path.join(root, top)))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst)
            count += 1
print(f'sources: {count} files compiled, {len(held)} held out (held-out.txt)')
