#!/usr/bin/env python3
"""Rewrites support-library class names to their AndroidX names in the class files of a directory.

usage: jetify.py CLASSES_DIR

Some AARs (SmartRefreshLayout) are still compiled against the old support library and are meant to be
converted by Jetifier when an app is built; this does that conversion for the names they use, by
rewriting the UTF-8 entries of each class file's constant pool (names and descriptors alike)."""
import os, struct, sys

MAP = [  # old prefix -> new prefix, most specific first
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]


def rename(s):
    for old, new in MAP:
        s = s.replace(old, new)
    return s


def jetify(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            raw = data[pos + 3:pos + 3 + n]
            new = rename(raw.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            changed |= new != raw
            out.append(bytes([1]) + struct.pack('>H', len(new)) + new)
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            i += 1 if tag not in (5, 6) else 2
            continue
        i += 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


total = 0
for d, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(d, f)
            new = jetify(open(p, 'rb').read())
            if new is not None:
                open(p, 'wb').write(new)
                total += 1
print(f'jetify: {total} class files rewritten in {sys.argv[1]}')
