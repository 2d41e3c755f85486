#!/usr/bin/env python3
"""Builds android-ext.apk: a package 'android' (id 0x01) holding the public framework resources of API 35
that Debian's framework-res.apk (API 29) lacks or keeps private, at their real API 35 ids.

usage: make_framework_ext.py <android-all.jar> <outdir>
It must be the FIRST -I of aapt; every type gets a padding entry past the largest API 29/35 index, because
aapt keeps the entry count of the first package it loads for a type id."""
import os
import re
import subprocess
import sys
from xml.sax.saxutils import escape

FRAMEWORK_RES = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
HERE = os.path.dirname(os.path.abspath(__file__))


def main(android_all, out):
    os.makedirs(os.path.join(out, 'res', 'values'), exist_ok=True)
    r35 = subprocess.run(['java', '-cp', android_all, os.path.join(HERE, 'fwext', 'DumpR.java')],
                         check=True, capture_output=True, text=True).stdout.split('\n')
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_RES], check=True, capture_output=True,
                          text=True).stdout
    fw = {}  # (type, R field name) -> (real name, id)
    maxidx = {}  # type id -> largest entry index in either table
    for m in re.finditer(r'spec resource 0x([0-9a-f]{8}) android:(\w+)/(\S+):', dump):
        rid = int(m.group(1), 16)
        fw[(m.group(2), m.group(3).replace('.', '_'))] = (m.group(3), rid)
        maxidx[rid >> 16] = max(maxidx.get(rid >> 16, 0), rid & 0xffff)
    ext = {}  # type -> [(name, id)]
    for line in r35:
        if not line.strip():
            continue
        t, n, rid = line.split()
        rid = int(rid)
        maxidx[rid >> 16] = max(maxidx.get(rid >> 16, 0), rid & 0xffff)
        old = fw.get((t, n))
        if rid >> 16 >= 0x180:  # API 35's staged (flagged) attrs live in a second attr type, which aapt v1 cannot hold
            continue
        if old is None or old[1] != rid:
            name = old[0] if old else (n.replace('_', '.') if t == 'style' else n)
            ext.setdefault(t, []).append((name, rid))
    values, public = [], []
    for t, items in sorted(ext.items()):
        pad = ((items[0][1] >> 16) << 16) | (maxidx[items[0][1] >> 16] + 1)
        for name, rid in items + [('zz_ext_pad_' + t, pad)]:
            values.append(define(t, escape(name)))
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, escape(name), rid))
    write(os.path.join(out, 'res', 'values', 'values.xml'), values)
    write(os.path.join(out, 'res', 'values', 'public.xml'), public)
    with open(os.path.join(out, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(out, 'AndroidManifest.xml'),
                    '-S', os.path.join(out, 'res'), '-F', os.path.join(out, 'android-ext.apk')], check=True)
    print('android-ext.apk: %d resources' % sum(len(v) for v in ext.values()))


def define(t, name):
    return {
        'attr': '<attr name="%s"/>',
        'color': '<color name="%s">#00000000</color>',
        'string': '<string name="%s">%s</string>' % ('%s', name),
        'id': '<item type="id" name="%s"/>',
        'bool': '<bool name="%s">false</bool>',
        'dimen': '<dimen name="%s">0dp</dimen>',
        'integer': '<integer name="%s">0</integer>',
        'drawable': '<drawable name="%s">#00000000</drawable>',
        'array': '<array name="%s"/>',
        'style': '<style name="%s" parent=""/>',
    }[t] % name


def write(path, lines):
    with open(path, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('  %s\n' % l for l in lines)
        f.write('</resources>\n')


if __name__ == '__main__':
    main(*sys.argv[1:])
