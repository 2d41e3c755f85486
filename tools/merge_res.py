#!/usr/bin/env python3
"""Merges the app's res and every AAR's res (lock order: consumers first) into ONE directory that Debian's aapt (v1)
compiles, as AGP's merger would: the first definition of a (qualifiers, type, name) wins.

usage: merge_res.py <out-dir> <app-res-dir> <libs.lock> <aar-dir> [R.java whose numeric ids to pin ...]
Rewrites for aapt v1: <macro> expanded; <id> -> <item type="id">; % dimens -> fraction items; same-named
styleables united; an attr defined again becomes a plain reference; an attr listed twice in a styleable is kept once;
AAR <public>/<overlayable>/<staging-public-group> dropped; <aapt:attr> extracted into name__inlN.xml files;
navigation/ -> xml/ plus a navigation alias item per graph (so R.navigation exists and public.xml can pin it);
every @+id/x of every XML file declared in values/zz_plus_ids.xml.
Ids: the app's <public> entries are kept; the given R.java files' ids are pinned too (values/zz_pins.xml); every
other type is pinned to its alphabetical (AGP) type id where free, because aapt v1 aborts ("First type is not attr!")
when a type other than attr takes type id 1, which unpinned types would fill around a pinned attr 0x7fXX."""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
for prefix, uri in (('android', ANDROID), ('aapt', AAPT), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(prefix, uri)

TAG_TYPE = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'declare-styleable': 'styleable'}
DROP = {'public', 'public-group', 'overlayable', 'staging-public-group', 'staging-public-group-final', 'eat-comment',
        'skip', 'java-symbol', 'add-resource'}
INLINE_TYPE = {'animation': 'animator', 'drawable': 'drawable', 'interpolator': 'interpolator'}
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')


def split_folder(folder):
    t, _, q = folder.partition('-')
    return t, ('-' + q if q else '')


class Merger:
    def __init__(self, out):
        self.out = out
        self.keys = set()  # (qualifiers, type, name) already taken
        self.values = {}  # values folder -> list of [key, element]
        self.entries = {}  # key -> its [key, element]
        self.styleables = {}  # (folder, name) -> (element, set of attr names)
        self.attr_defs = {}  # attr name -> True once defined (with format or children)
        self.macros = {}
        self.files = []  # (src path, dest folder, dest name)
        self.plus_ids = set()
        self.pins = {}  # (type, name) -> id, from the app's <public> entries and the pinned R.java files

    # ---------- collection ----------
    def add_res(self, res, app):
        for folder in sorted(os.listdir(res)):
            path = os.path.join(res, folder)
            if not os.path.isdir(path):
                continue
            ftype, quals = split_folder(folder)
            for fn in sorted(os.listdir(path)):
                src = os.path.join(path, fn)
                if ftype == 'values':
                    if fn.endswith('.xml'):
                        self.add_values(folder, src, app)
                    continue
                name = fn.split('.')[0]
                dtype = 'xml' if ftype == 'navigation' else ftype
                key = (quals, dtype, name)
                if key in self.keys:
                    continue
                self.keys.add(key)
                self.files.append((src, dtype + quals, fn))
                if ftype == 'navigation':  # an alias of type navigation -> the graph compiled as xml
                    alias = ET.Element('item', {'type': 'navigation', 'name': name})
                    alias.text = '@xml/' + name
                    self.put('values' + quals, (quals, 'navigation', name), alias)

    def add_values(self, folder, src, app):
        quals = split_folder(folder)[1]
        root = ET.parse(src).getroot()
        for el in root:
            if not isinstance(el.tag, str):
                continue
            tag = el.tag
            if tag in DROP and not (app and tag in ('public', 'public-group')):
                continue
            if tag in ('public', 'public-group'):
                self.values.setdefault(folder, []).append([None, el])
                for p in ([el] if tag == 'public' else list(el)):
                    rid = p.get('id') or el.get('first-id')
                    if rid:
                        self.pins[(p.get('type') or el.get('type'), p.get('name'))] = int(rid, 16)
                continue
            name = el.get('name')
            if tag == 'macro':
                self.macros.setdefault(name, (el.text or '').strip())
                continue
            if tag == 'id':
                el = ET.Element('item', {'type': 'id', 'name': name})
                tag = 'item'
            if tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'fraction')
            if tag == 'attr':
                key = (quals, 'attr', name)
                plain = self.entries.get(key)
                if plain is not None and name not in self.attr_defs and (el.get('format') or len(el)):
                    plain[1] = el  # a formatted definition replaces an earlier plain declaration
                    self.attr_defs[name] = True
                elif self.define_attr(el):
                    self.put(folder, key, el)
                continue
            if tag == 'declare-styleable':
                self.add_styleable(folder, el)
                continue
            rtype = el.get('type') if tag == 'item' else TAG_TYPE.get(tag, tag)
            self.put(folder, (quals, rtype, name), el)

    def define_attr(self, el):
        """True if el defines attr el.name first; a later definition loses its format/children (a reference)."""
        name = el.get('name')
        if el.get('format') or len(el):
            if name in self.attr_defs or name.startswith('android:'):
                el.attrib.pop('format', None)
                for c in list(el):
                    el.remove(c)
                return False
            self.attr_defs[name] = True
        return True  # (android: attrs are references: a format there makes aapt v1 see a redefinition)

    def add_styleable(self, folder, el):
        key = (folder, el.get('name'))
        if key not in self.styleables:
            target = ET.Element('declare-styleable', {'name': el.get('name')})
            self.styleables[key] = (target, set())
            self.values.setdefault(folder, []).append([None, target])
        target, names = self.styleables[key]
        for a in el:
            if a.tag != 'attr' or a.get('name') in names:
                continue
            names.add(a.get('name'))
            self.define_attr(a)
            target.append(a)

    def put(self, folder, key, el):
        if key in self.keys:
            return
        self.keys.add(key)
        self.entries[key] = [key, el]
        self.values.setdefault(folder, []).append(self.entries[key])

    # ---------- output ----------
    def expand(self, text):
        for _ in range(10):
            new = MACRO_REF.sub(lambda m: self.macros.get(m.group(1), m.group(0)), text)
            if new == text:
                break
            text = new
        return text

    def write(self):
        if os.path.exists(self.out):
            shutil.rmtree(self.out)
        for src, folder, fn in self.files:
            os.makedirs(os.path.join(self.out, folder), exist_ok=True)
            dest = os.path.join(self.out, folder, fn)
            if not fn.endswith('.xml'):
                shutil.copyfile(src, dest)
                continue
            with open(src, encoding='utf-8') as f:
                text = f.read()
            self.plus_ids.update(PLUS_ID.findall(text))
            if '@macro/' in text:
                text = self.expand(text)
            if 'aapt:attr' in text or AAPT in text:
                self.extract_inline(ET.ElementTree(ET.fromstring(text.encode('utf-8'))), folder, fn[:-4])
                continue
            with open(dest, 'w', encoding='utf-8') as f:
                f.write(text)
        for folder, entries in self.values.items():
            body = []
            for _, el in entries:
                s = ET.tostring(el, encoding='unicode')
                self.plus_ids.update(PLUS_ID.findall(s))
                body.append(self.expand(s) if '@macro/' in s else s)
            self.write_values(folder, 'values.xml', body)
        declared = {k[2] for k in self.keys if k[0] == '' and k[1] == 'id'}
        self.write_values('values', 'zz_plus_ids.xml',
                          ['<item type="id" name="%s"/>' % i for i in sorted(self.plus_ids - declared)])

    def pin_types(self, rjava_files):
        """Returns <public> lines: the R.java ids, then one entry of each type that has no pinned type id."""
        lines = []
        defined = {(k[1], k[2]) for k in self.keys} | {('attr', n) for n in self.attr_defs}
        defined |= {('id', i) for i in self.plus_ids}
        used = {v for v in self.pins.values()}
        for path in rjava_files:
            cls = None
            with open(path, encoding='utf-8') as f:
                for line in f:
                    m = re.search(r'class (\w+)', line) or re.search(r'static final int (\w+) = (\d+);', line)
                    if m and m.lastindex == 1:
                        cls = m.group(1)
                        continue
                    if not m or cls == 'styleable' or int(m.group(2)) >> 24 != 0x7f or (cls, m.group(1)) in self.pins:
                        continue
                    name, rid = m.group(1), int(m.group(2))
                    if rid in used or (cls, name) not in defined:
                        print('merge_res: cannot pin %s/%s = 0x%08x (%s)' % (cls, name, rid, path), file=sys.stderr)
                        continue
                    self.pins[(cls, name)] = rid
                    used.add(rid)
                    lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (cls, name, rid))
        type_ids = {t: rid >> 16 & 0xff for (t, _), rid in self.pins.items()}
        types = sorted({t for t, _ in defined})
        taken = set(type_ids.values())
        spare = max(list(taken) + [len(types)]) + 1
        for i, t in enumerate(types):
            if t in type_ids:
                continue
            tid = i + 1
            if tid in taken or (tid == 1 and t != 'attr'):
                tid, spare = spare, spare + 1
            taken.add(tid)
            name = min(n for tt, n in defined if tt == t)
            lines.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, name, tid))
        return lines

    def write_values(self, folder, fn, body):
        os.makedirs(os.path.join(self.out, folder), exist_ok=True)
        with open(os.path.join(self.out, folder, fn), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            f.writelines(s.rstrip() + '\n' for s in body)
            f.write('</resources>\n')

    def extract_inline(self, tree, folder, base):
        """Moves each <aapt:attr name="android:x"><child/></aapt:attr> into its own file base__inlN.xml."""
        ftype, quals = split_folder(folder)
        n = 0
        todo = []
        for parent in tree.iter():
            for c in list(parent):
                if c.tag == '{%s}attr' % AAPT:
                    prefix, _, local = c.get('name').rpartition(':')
                    rtype = INLINE_TYPE.get(local, ftype)
                    name = '%s__inl%d' % (base, n)
                    n += 1
                    parent.remove(c)
                    parent.set('{%s}%s' % (ANDROID, local) if prefix == 'android' else c.get('name'),
                               '@%s/%s' % (rtype, name))
                    todo.append((ET.ElementTree(list(c)[0]), rtype + quals, name))
        os.makedirs(os.path.join(self.out, folder), exist_ok=True)
        tree.write(os.path.join(self.out, folder, base + '.xml'), encoding='utf-8', xml_declaration=True)
        for sub, sfolder, name in todo:
            self.extract_inline(sub, sfolder, name)


def main(out, app_res, lock, aar_dir, *rjava):
    m = Merger(out)
    if os.path.isdir(app_res):
        m.add_res(app_res, True)
    with open(lock) as f:
        for line in f:
            line = line.strip()
            if not line or line.startswith('#'):
                continue
            g, a = line.split(':')[:2]
            res = os.path.join(aar_dir, '%s.%s' % (g, a), 'res')
            if os.path.isdir(res):
                m.add_res(res, False)
    m.write()
    m.write_values('values', 'zz_pins.xml', m.pin_types(rjava))
    print('merged res: %d resources, %d files, %d @+id' % (len(m.keys), len(m.files), len(m.plus_ids)))


if __name__ == '__main__':
    main(*sys.argv[1:])
