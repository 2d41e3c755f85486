#!/usr/bin/env python3
"""Merges the AARs' manifests into the app manifest: their <uses-permission> and <permission> entries and application components
(activity, activity-alias, service, receiver, provider, meta-data). ${applicationId} is replaced; the app's own
entries and tools:node="remove" win; the <meta-data> of a component declared by several libraries is united.

usage: merge_manifest.py <app manifest> <libs.lock> <aar-dir> <out manifest> <application id>"""
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = 'http://schemas.android.com/tools'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS)
COMPONENTS = ('activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data')


def parse(path, app_id):
    with open(path, encoding='utf-8') as f:
        return ET.fromstring(f.read().replace('${applicationId}', app_id).encode('utf-8'))


def main(app_manifest, lock, aar_dir, out, app_id):
    if os.path.isfile(app_manifest):
        root = parse(app_manifest, app_id)
    else:  # no app manifest yet: the libraries' entries alone
        print('merge_manifest: %s not found' % app_manifest, file=sys.stderr)
        root = ET.Element('manifest')
    root.set('package', root.get('package') or app_id)
    app = root.find('application')
    if app is None:
        app = ET.SubElement(root, 'application')
    perms = {(p.tag, p.get(A + 'name')) for p in root.findall('uses-permission') + root.findall('permission')}
    own = {(c.tag, c.get(A + 'name')) for c in app}
    from_libs = {}  # (tag, name) -> merged element
    added = 0
    with open(lock) as f:
        for line in f:
            line = line.strip()
            if not line or line.startswith('#'):
                continue
            g, a = line.split(':')[:2]
            path = os.path.join(aar_dir, '%s.%s' % (g, a), 'AndroidManifest.xml')
            if not os.path.isfile(path):
                continue
            lib = parse(path, app_id)
            pkg = lib.get('package', '')
            for p in lib.findall('uses-permission') + lib.findall('permission'):
                if (p.tag, p.get(A + 'name')) not in perms:
                    perms.add((p.tag, p.get(A + 'name')))
                    root.insert(0, p)
            lib_app = lib.find('application')
            for c in (lib_app if lib_app is not None else []):
                if c.tag not in COMPONENTS:
                    continue
                name = c.get(A + 'name')
                if name and name.startswith('.'):
                    name = pkg + name
                    c.set(A + 'name', name)
                key = (c.tag, name)
                if key in own:
                    continue
                if key in from_libs:
                    have = {m.get(A + 'name') for m in from_libs[key].findall('meta-data')}
                    from_libs[key].extend(m for m in c.findall('meta-data') if m.get(A + 'name') not in have)
                    continue
                from_libs[key] = c
                app.append(c)
                added += 1
    for parent in list(root.iter()):
        for c in list(parent):
            if c.get('{%s}node' % TOOLS) == 'remove':
                parent.remove(c)
    os.makedirs(os.path.dirname(os.path.abspath(out)), exist_ok=True)
    ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
    print('merge_manifest: %d library components, %d permissions' % (added, len(perms)))


if __name__ == '__main__':
    main(*sys.argv[1:])
