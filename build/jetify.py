#!/usr/bin/env python3
"""Points a library's compiled classes at AndroidX where they still name the old support library
(SmartRefreshLayout 2.1.0 on Maven Central is built against android.support): rewrites the class
names in each class file's constant pool. Usage: jetify.py CLASSES_DIR"""
import os, struct, sys

MAP = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n, changed = [data[:10]], 10, 1, False
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + length]
            for old, new in MAP:
                if old.encode() in s:
                    s = s.replace(old.encode(), new.encode())
                    changed = True
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            i += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out) if changed else None


for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            data = open(p, 'rb').read()
            new = rewrite(data)
            if new is not None:
                open(p, 'wb').write(new)
