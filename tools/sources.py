#!/usr/bin/env python3
"""Lays out the sources that the build compiles: target/src-main holds a link to every file of
src/main/java and stubs/, target/src-test one to every file of src/test/java, except those named in
held-out.txt (one path a line, relative to the repo root; '#' starts a comment). kotlinc and javac
read these trees."""
import os, shutil

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
held = set()
for line in open(os.path.join(root, 'held-out.txt'), encoding='utf-8'):
    path = line.split('#', 1)[0].strip()
    if path:
        held.add(path)
count = 0
for tree, tops in (('src-main', ('src/main/java', 'stubs')), ('src-test', ('src/test/java',))):
    out = os.path.join(root, 'target', tree)
    shutil.rmtree(out, ignore_errors=True)
    for top in tops:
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
