#!/usr/bin/env python3
"""Resolve Android/Kotlin dependencies the way Gradle would, for a Maven build.

usage: resolve_deps.py ROOTS OUT.lock [--subtract OTHER.lock]

ROOTS lines: `g:a:v` (root), `pin g:a:v` / `pin g:*:v` (force a version), `exclude g:a` / `exclude g:*`,
`include FILE` (relative to the including file), `#` comments.
Follows Gradle .module metadata to the androidJvm/jvm runtime variant (KMP roots alias through
"available-at"), else the .pom (parents, properties, import BOMs). Highest version wins; module
dependency constraints raise versions of modules already in the graph; pins override everything.
Writes `group:artifact:version:aar|jar`, consumers before their dependencies.
Metadata is cached under <repo>/.meta-cache; MAVEN_REPO_URL overrides Maven Central.
"""
import json
import os
import re
import sys
import threading
import urllib.error
import urllib.request
import xml.etree.ElementTree as ET
from collections import defaultdict
from concurrent.futures import ThreadPoolExecutor

REPO = os.environ.get('MAVEN_REPO_URL', 'https://repo.maven.apache.org/maven2').rstrip('/')
CACHE = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), '.meta-cache')
GRADLE_MARKER = 'published-with-gradle-metadata'


class Missing(Exception):
    pass


# ---------------------------------------------------------------- fetching

def fetch(path):
    """Text of REPO/path (cached); raises Missing on 404."""
    local = os.path.join(CACHE, path)
    if os.path.exists(local + '.missing'):
        raise Missing(path)
    if os.path.exists(local):
        with open(local, encoding='utf-8') as f:
            return f.read()
    req = urllib.request.Request(REPO + '/' + path, headers={'User-Agent': 'resolve_deps/1'})
    for attempt in range(4):
        try:
            with urllib.request.urlopen(req, timeout=60) as r:
                text = r.read().decode('utf-8')
            break
        except urllib.error.HTTPError as e:
            if e.code == 404:
                os.makedirs(os.path.dirname(local), exist_ok=True)
                open(local + '.missing', 'w').close()
                raise Missing(path)
            if attempt == 3:
                raise
        except (urllib.error.URLError, TimeoutError):
            if attempt == 3:
                raise
    os.makedirs(os.path.dirname(local), exist_ok=True)
    tmp = '%s.%d.%d.tmp' % (local, os.getpid(), threading.get_ident())
    with open(tmp, 'w', encoding='utf-8') as f:
        f.write(text)
    os.replace(tmp, local)
    return text


def base(g, a, v):
    return '%s/%s/%s/%s-%s' % (g.replace('.', '/'), a, v, a, v)


# ---------------------------------------------------------------- versions (Gradle ordering)

SPECIAL = {'dev': -1, 'rc': 1, 'snapshot': 2, 'final': 3, 'ga': 4, 'release': 5, 'sp': 6}


def vkey(v):
    parts = [p for p in re.split(r'[.\-_+]|(?<=\d)(?=\D)|(?<=\D)(?=\d)', v) if p]
    return [(2, int(p), '') if p.isdigit() else (1, SPECIAL.get(p.lower(), 0), p) for p in parts]


def vcmp(a, b):
    ka, kb = vkey(a), vkey(b)
    for x, y in zip(ka, kb):
        if x != y:
            return -1 if x < y else 1
    if len(ka) == len(kb):
        return 0
    longer = ka if len(ka) > len(kb) else kb
    sign = 1 if len(ka) > len(kb) else -1
    return sign if longer[min(len(ka), len(kb))][0] == 2 else -sign


def vmax(vs):
    best = None
    for v in vs:
        if best is None or vcmp(v, best) > 0:
            best = v
    return best


def in_range(v, spec):
    lo, hi = [s.strip() for s in spec[1:-1].split(',')]
    if lo and (vcmp(v, lo) < 0 or (spec[0] == '(' and vcmp(v, lo) == 0)):
        return False
    if hi and (vcmp(v, hi) > 0 or (spec[-1] == ')' and vcmp(v, hi) == 0)):
        return False
    return True


def concrete(g, a, spec):
    """A plain version for a version spec (Maven/Gradle ranges pick the highest available match)."""
    spec = spec.strip()
    if not spec or (spec[0] not in '[(' and not spec.endswith('+')):
        return spec
    if spec[0] in '[(' and ',' not in spec:
        return spec[1:-1]
    spec = spec.split('],')[0] + ']' if '],' in spec else spec  # first of a union of ranges
    meta = ET.fromstring(fetch('%s/%s/maven-metadata.xml' % (g.replace('.', '/'), a)))
    if spec.endswith('+'):
        ok = [e.text for e in meta.iter('version') if e.text and e.text.startswith(spec[:-1])]
    else:
        ok = [e.text for e in meta.iter('version') if e.text and in_range(e.text, spec)]
    if not ok:
        raise Missing('%s:%s:%s' % (g, a, spec))
    return vmax(ok)


# ---------------------------------------------------------------- POM model

def strip_ns(root):
    for e in root.iter():
        if isinstance(e.tag, str) and '}' in e.tag:
            e.tag = e.tag.split('}', 1)[1]
    return root


def txt(e, tag, default=None):
    c = e.find(tag) if e is not None else None
    return c.text.strip() if c is not None and c.text else default


_poms = {}


def pom(g, a, v):
    """Effective POM: dict(props, mgmt{(g,a): dep}, deps[list of dep], packaging, relocation)."""
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    text = fetch(base(g, a, v) + '.pom')
    try:
        root = strip_ns(ET.fromstring(text))
    except ET.ParseError:  # HTML entities in old POMs
        root = strip_ns(ET.fromstring(re.sub(r'&(?!amp;|lt;|gt;|quot;|apos;|#)\w+;', '', text)))
    par = root.find('parent')
    if par is not None:
        pg, pa, pv = txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version')
        parent = pom(pg, pa, pv)
    else:
        pg = pv = None
        parent = {'props': {}, 'mgmt': {}, 'deps': [], 'packaging': 'jar'}
    gid = txt(root, 'groupId', pg)
    ver = txt(root, 'version', pv)
    props = dict(parent['props'])
    pe = root.find('properties')
    for p in (pe if pe is not None else []):
        if isinstance(p.tag, str):
            props[p.tag] = (p.text or '').strip()
    for pre in ('project.', 'pom.', ''):
        props[pre + 'groupId'] = gid
        props[pre + 'version'] = ver
        props[pre + 'artifactId'] = a
    if pv:
        props['project.parent.version'] = props['parent.version'] = pv
        props['project.parent.groupId'] = pg

    def interp(s):
        for _ in range(10):
            n = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s

    def dep(e):
        d = {k: interp(txt(e, k, '')) for k in ('groupId', 'artifactId', 'version', 'scope', 'type', 'classifier', 'optional')}
        d['exclusions'] = [(interp(txt(x, 'groupId', '*')), interp(txt(x, 'artifactId', '*')))
                           for x in e.findall('exclusions/exclusion')]
        return d

    mgmt = {}
    for e in root.findall('dependencyManagement/dependencies/dependency'):
        d = dep(e)
        if d['scope'] == 'import' and d['type'] == 'pom':
            for k, bd in pom(d['groupId'], d['artifactId'], concrete(d['groupId'], d['artifactId'], d['version']))['mgmt'].items():
                mgmt.setdefault(k, bd)
        else:
            mgmt[(d['groupId'], d['artifactId'])] = d
    for k, pd in parent['mgmt'].items():
        mgmt.setdefault(k, pd)
    deps = {(d['groupId'], d['artifactId'], d['classifier']): d for d in parent['deps']}
    for e in root.findall('dependencies/dependency'):
        d = dep(e)
        deps[(d['groupId'], d['artifactId'], d['classifier'])] = d
    for d in deps.values():
        m = mgmt.get((d['groupId'], d['artifactId']))
        if m:
            d['version'] = d['version'] or m['version']
            d['scope'] = d['scope'] or m['scope']
            d['exclusions'] = d['exclusions'] or m['exclusions']
    rel = root.find('distributionManagement/relocation')
    reloc = None
    if rel is not None:
        reloc = (interp(txt(rel, 'groupId', gid)), interp(txt(rel, 'artifactId', a)), interp(txt(rel, 'version', ver)))
    res = {'props': props, 'mgmt': mgmt, 'deps': list(deps.values()),
           'packaging': interp(txt(root, 'packaging', 'jar')), 'relocation': reloc}
    _poms[key] = res
    return res


# ---------------------------------------------------------------- Gradle module metadata

def variant_score(attrs):
    """Higher is better; None = not usable on an Android runtime class path."""
    usage = attrs.get('org.gradle.usage')
    if attrs.get('org.gradle.category', 'library') not in ('library', 'platform'):
        return None
    if usage not in ('java-runtime', 'java-api', None):
        return None
    plat = {'androidJvm': 3, 'jvm': 2, None: 1}.get(attrs.get('org.jetbrains.kotlin.platform.type'), -1)
    if plat < 0:
        return None
    env = {'android': 2, None: 1, 'standard-jvm': 0}.get(attrs.get('org.gradle.jvm.environment'), -1)
    if env < 0:
        return None
    build = {'release': 1, None: 0}.get(attrs.get('com.android.build.api.attributes.BuildTypeAttr'), -1)
    return (attrs.get('org.gradle.category', 'library') == 'library', plat, env, {'java-runtime': 2, 'java-api': 1}.get(usage, 0), build)


def pick_variant(mod, platform=False):
    best, score = None, None
    for var in mod.get('variants', []):
        attrs = var.get('attributes', {})
        if platform != (attrs.get('org.gradle.category') in ('platform', 'enforced-platform')):
            continue
        s = variant_score(attrs)
        if s is not None and (score is None or s > score):
            best, score = var, s
    return best


def gspec(ver):
    ver = ver or {}
    return ver.get('strictly') or ver.get('requires') or ver.get('prefers') or ''


# ---------------------------------------------------------------- one module's metadata

_info = {}


def info(g, a, v, platform=False):
    """dict(type: 'aar'|'jar'|None, deps: [(g, a, spec, excludes)], constraints: [(g, a, spec)])."""
    key = (g, a, v, platform)
    if key in _info:
        return _info[key]
    try:
        pomtext = fetch(base(g, a, v) + '.pom')
    except Missing:
        pomtext = ''
    res = None
    if GRADLE_MARKER in pomtext or not pomtext:
        try:
            mod = json.loads(fetch(base(g, a, v) + '.module'))
        except Missing:
            if not pomtext:
                raise
            mod = None
        if mod is not None:
            var = pick_variant(mod, platform) or (pick_variant(mod, not platform) if platform else None)
            if var is None:
                raise Missing('%s:%s:%s (no JVM/Android variant)' % (g, a, v))
            at = var.get('available-at')
            if at:
                res = {'type': None, 'deps': [(at['group'], at['module'], at['version'], frozenset())], 'constraints': []}
            else:
                files = [f['url'] for f in var.get('files', [])]
                typ = next((f.rsplit('.', 1)[1] for f in files if f.endswith(('.aar', '.jar'))), None)
                deps = []
                for d in var.get('dependencies', []):
                    ex = frozenset((x.get('group', '*'), x.get('module', '*')) for x in d.get('excludes', []))
                    cat = d.get('attributes', {}).get('org.gradle.category')
                    deps.append((d['group'], d['module'], gspec(d.get('version')), ex, cat in ('platform', 'enforced-platform')))
                cons = [(c['group'], c['module'], gspec(c.get('version'))) for c in var.get('dependencyConstraints', [])]
                res = {'type': typ, 'deps': deps, 'constraints': cons}
    if res is None:
        p = pom(g, a, v)
        if p['relocation'] and p['relocation'] != (g, a, v):
            rg, ra, rv = p['relocation']
            res = {'type': None, 'deps': [(rg, ra, rv, frozenset())], 'constraints': []}
        else:
            pk = p['packaging']
            typ = 'aar' if pk == 'aar' else (None if pk == 'pom' else 'jar')
            deps = []
            for d in p['deps']:
                if d['scope'] not in ('', 'compile', 'runtime') or d['optional'] == 'true' or d['classifier']:
                    continue
                if not d['version']:
                    raise Missing('%s:%s (no version, in %s:%s:%s)' % (d['groupId'], d['artifactId'], g, a, v))
                deps.append((d['groupId'], d['artifactId'], d['version'], frozenset(d['exclusions'])))
            cons = [(m['groupId'], m['artifactId'], m['version']) for m in p['mgmt'].values()] if platform else []
            res = {'type': typ, 'deps': deps, 'constraints': cons}
    res['deps'] = [d if len(d) == 5 else d + (False,) for d in res['deps']]
    _info[key] = res
    return res


# ---------------------------------------------------------------- roots file

def read_roots(path, roots, pins, excludes):
    d = os.path.dirname(os.path.abspath(path))
    with open(path) as f:
        for raw in f:
            line = raw.split('#', 1)[0].strip()
            if not line:
                continue
            word, _, rest = line.partition(' ')
            rest = rest.strip()
            if word == 'include':
                read_roots(os.path.join(d, rest), roots, pins, excludes)
            elif word == 'pin':
                g, a, v = rest.split(':')
                pins[(g, a)] = v
            elif word == 'exclude':
                g, a = rest.split(':')[:2]
                excludes.add((g, a))
            else:
                g, a, v = line.split(':')
                if (g, a) not in [(r[0], r[1]) for r in roots]:
                    roots.append((g, a, v))


def excluded(g, a, ex):
    return any(xg in ('*', g) and xa in ('*', a) for xg, xa in ex)


# ---------------------------------------------------------------- resolution

def resolve(roots, pins, excludes):
    def pinned(k):
        return pins.get(k) or pins.get((k[0], '*'))

    sel = {}
    pool = ThreadPoolExecutor(16)
    for rnd in range(30):
        req = defaultdict(list)
        cons = defaultdict(list)
        edges = defaultdict(list)
        nodes = {}
        errors = []
        platforms = set()
        seen = set()
        frontier = []
        for g, a, v in roots:
            req[(g, a)].append(v)
            frontier.append(((g, a), frozenset()))

        def version(k):
            return pinned(k) or sel.get(k) or vmax(req[k] + cons.get(k, []))

        while frontier:
            todo = {(k, version(k), k in platforms) for k, ex in frontier if (k, ex) not in seen}

            def load(t):
                try:
                    info(t[0][0], t[0][1], t[1], t[2])
                except Exception:
                    pass
            list(pool.map(load, todo))
            nxt = []
            for k, ex in frontier:
                if (k, ex) in seen:
                    continue
                seen.add((k, ex))
                v = version(k)
                if not v:
                    errors.append('%s:%s has no version' % k)
                    continue
                try:
                    inf = info(k[0], k[1], v, k in platforms)
                except Missing as e:
                    errors.append('%s:%s:%s not found (%s)' % (k[0], k[1], v, e))
                    continue
                nodes[k] = (v, inf['type'])
                for dg, da, spec, dex, plat in inf['deps']:
                    dk = (dg, da)
                    if dk in excludes or (dg, '*') in excludes or excluded(dg, da, ex):
                        continue
                    try:
                        dv = concrete(dg, da, spec) if spec else None
                    except Missing as e:
                        errors.append('%s:%s:%s: no version matches (needed by %s:%s:%s)' % (dg, da, spec, k[0], k[1], v))
                        continue
                    req[dk] += [dv] if dv else []
                    if plat:
                        platforms.add(dk)
                    if dk not in edges[k]:
                        edges[k].append(dk)
                    nxt.append((dk, ex | dex))
                for cg, ca, spec in inf['constraints']:
                    if spec and not spec.startswith(('[', '(')):
                        cons[(cg, ca)].append(spec)
            frontier = nxt
        new = {}
        for k in req:
            v = pinned(k) or vmax(req[k] + cons.get(k, []))
            if v:
                new[k] = v
        if rnd > 15:  # stop an oscillation: never go down again
            for k, v in sel.items():
                if k in new and vcmp(v, new[k]) > 0 and not pinned(k):
                    new[k] = v
        if new == sel and not errors:
            break
        if new == sel:
            sys.exit('resolution failed:\n  ' + '\n  '.join(sorted(set(errors))))
        sel = new
    else:
        sys.exit('resolution did not converge')
    pool.shutdown()
    for k in pins:
        if k[1] != '*' and k not in nodes:
            print('note: pin %s:%s matches nothing in the graph' % k, file=sys.stderr)

    # consumers before dependencies: reverse post-order of a DFS over the roots (last root first)
    order, state = [], {}
    for g, a, v in reversed(roots):
        stack = [((g, a), iter(edges[(g, a)]))]
        state[(g, a)] = state.get((g, a), 0) or 1
        if state[(g, a)] == 2:
            continue
        while stack:
            k, it = stack[-1]
            child = next(it, None)
            if child is None:
                stack.pop()
                state[k] = 2
                order.append(k)
            elif child in nodes and not state.get(child):
                state[child] = 1
                stack.append((child, iter(edges[child])))
    order.reverse()
    return [(k[0], k[1], nodes[k][0], nodes[k][1]) for k in order if nodes.get(k, (0, None))[1]]


def main(argv):
    args = [x for x in argv if not x.startswith('--')]
    subtract = None
    if '--subtract' in argv:
        subtract = argv[argv.index('--subtract') + 1]
        args.remove(subtract)
    if len(args) != 2:
        sys.exit(__doc__)
    roots, pins, excludes = [], {}, set()
    read_roots(args[0], roots, pins, excludes)
    lock = resolve(roots, pins, excludes)
    if subtract:
        other = {}
        with open(subtract) as f:
            for line in f:
                if line.strip() and not line.startswith('#'):
                    g, a, v = line.strip().split(':')[:3]
                    other[(g, a)] = v
        for g, a, v, t in lock:
            if (g, a) in other and other[(g, a)] != v:
                print('warning: %s:%s is %s here but %s in %s' % (g, a, v, other[(g, a)], subtract), file=sys.stderr)
        lock = [e for e in lock if (e[0], e[1]) not in other]
    with open(args[1], 'w') as f:
        for e in lock:
            f.write('%s:%s:%s:%s\n' % e)
    print('%s: %d artifacts (%d aar, %d jar)' % (args[1], len(lock), sum(e[3] == 'aar' for e in lock),
                                                  sum(e[3] == 'jar' for e in lock)), file=sys.stderr)


if __name__ == '__main__':
    main(sys.argv[1:])
