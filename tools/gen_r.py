#!/usr/bin/env python3
"""Writes one R.java per library package holding only the symbols of that package's AARs' R.txt, with the final ids
taken from the app's R.txt (aapt --output-text-symbols). Symbols missing from the app table get 0.

usage: gen_r.py <app R.txt> <libs.lock> <aar-dir> <out-dir> <app-package>
Packages that already have an R class in one of the R_SKIP_SRC_DIRS (':'-separated) are skipped."""
import os
import re
import sys


def read_rtxt(path):
    """(type, name) -> (java type, value text), in file order."""
    table = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
            if m:
                table[(m.group(2), m.group(3))] = (m.group(1), m.group(4).strip())
    return table


def main(app_rtxt, lock, aar_dir, out, app_package):
    app = read_rtxt(app_rtxt)
    skip_dirs = [d for d in os.environ.get('R_SKIP_SRC_DIRS', '').split(':') if d]
    packages = {}  # package -> {(type, name): java type}
    with open(lock) as f:
        for line in f:
            line = line.strip()
            if not line or line.startswith('#'):
                continue
            g, a = line.split(':')[:2]
            d = os.path.join(aar_dir, '%s.%s' % (g, a))
            rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
            if not os.path.isfile(rtxt) or not os.path.getsize(rtxt) or not os.path.isfile(manifest):
                continue
            with open(manifest, encoding='utf-8') as mf:
                pkg = re.search(r'package="([^"]+)"', mf.read()).group(1)
            if pkg == app_package or any(os.path.isfile(os.path.join(s, *pkg.split('.'), 'R.' + ext))
                                         for s in skip_dirs for ext in ('java', 'kt')):
                continue
            syms = packages.setdefault(pkg, {})
            for key, (jtype, _) in read_rtxt(rtxt).items():
                syms.setdefault(key, jtype)
    missing = 0
    for pkg, syms in sorted(packages.items()):
        by_type = {}
        for (t, name), jtype in syms.items():
            value = app.get((t, name))
            if value is None or value[0] != jtype:
                missing += 1
                value = (jtype, '{}' if jtype == 'int[]' else '0')
            by_type.setdefault(t, []).append('public static final %s %s=%s;' % (jtype, name, value[1]))
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for t in sorted(by_type):
                f.write('  public static final class %s {\n' % t)
                f.writelines('    %s\n' % l for l in by_type[t])
                f.write('  }\n')
            f.write('}\n')
    print('gen_r: %d packages, %d symbols missing from the app table (0)' % (len(packages), missing))


if __name__ == '__main__':
    main(*sys.argv[1:])
