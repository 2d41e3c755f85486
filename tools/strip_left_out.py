#!/usr/bin/env python3
"""Build step (app/pom.xml, after src/main/java is copied to target/main-src): in the given Java files of the copy,
drops what names a class whose file is on leave-out.txt, so the DI aggregates compile while some fragments and view
models are still left out; deleting a line from leave-out.txt brings the member back on the next build.

usage: strip_left_out.py <main-src> <leave-out.txt> <src/main/java> <file relative to main-src> ...
Dropped: imports, implements-list entries, statements, case blocks and members (with their annotations) that name a
left-out class (simple or qualified name, or a class-name string); then, until nothing changes, those that name a
field, method or local declared by something dropped."""
import os
import re
import sys

main_src, leave_out, java_root = sys.argv[1:4]
left = set()  # qualified names of the classes of the left-out files (the file's name and its top-level classes)
for rel in (l.strip() for l in open(leave_out)):
    if rel.endswith(('.kt', '.java')) and os.path.exists(os.path.join(java_root, rel)):
        pkg = os.path.dirname(rel).replace('/', '.')
        left.add(pkg + '.' + os.path.basename(rel).rsplit('.', 1)[0])
        src = open(os.path.join(java_root, rel), encoding='utf-8').read()
        left.update(pkg + '.' + n for n in re.findall(r'^(?:[a-z]+ )*(?:class|interface|object) (\w+)', src, re.M))


def is_left(fq):
    parts = fq.replace('$', '.').split('.')
    return any('.'.join(parts[:k]) in left for k in range(2, len(parts) + 1))


def code(line):  # the line without string literals and comments
    return '' if line.strip().startswith(('*', '/*')) else re.sub(r'//.*', '', re.sub(r'"(?:\\.|[^"\\])*"', '""', line))


def declared(text):  # the field, local or method a dropped declaration declared
    m = re.match(r'\s*(?:[\w.]+(?:<[^;=(]*>)?\s+)+?(\w+)\s*[=;(]', code(text))
    return m and m.group(1) not in ('return', 'new', 'throw') and m.group(1)


def strip(path):
    lines = open(path, encoding='utf-8').read().split('\n')
    pkg = re.search(r'^package ([\w.]+);', '\n'.join(lines), re.M).group(1)
    names = {c[len(pkg) + 1:] for c in left if c.rsplit('.', 1)[0] == pkg}
    for i, l in enumerate(lines):
        m = re.match(r'import ([\w.]+);', l)
        if m and is_left(m.group(1)):
            names.add(m.group(1).rsplit('.', 1)[1])
            lines[i] = None

    def bad(text):
        qualified = r'\b[a-z]\w*(?:\.[a-z]\w*)+\.[A-Z]\w*(?:[.$][A-Z]\w*)*'
        return any(is_left(q) for q in re.findall(qualified, text)) or \
            any(w in names for w in re.findall(r'\w+', re.sub(qualified, '', re.sub(r'//.*', '', text))))

    def span(b, e):
        return '\n'.join(x for x in lines[b:e + 1] if x is not None)

    def drop(b, e, member):
        d = member and declared(span(b, e))
        overloads = d and sum(1 for x in lines if x and re.match(r'\s*(public|protected|private)\b.*\b%s\s*\(' % d, x))
        if d and overloads < 2:  # a name shared by overloads stays while one of them does
            names.add(d)
        while b > 0 and (lines[b - 1] or '').strip().startswith('@'):
            b -= 1
        for k in range(b, e + 1):
            lines[k] = None

    changed = True
    while changed:
        changed = False
        stack, stmt = [], None  # open blocks: [kind, first line, marked]
        for i in range(len(lines)):
            if lines[i] is None:
                continue
            c = code(lines[i])
            if stmt is None and c.strip() and not c.strip().startswith(('/*', '*', '@')):
                stmt = i
            for ch in c:
                if ch == '{':
                    head = code(span(stmt if stmt is not None else i, i)).split('{')[0]
                    kind = 'class' if re.search(r'\b(class|interface|enum)\s', head) else \
                        'case' if re.match(r'\s*(case\b|default\s*:)', head) else 'code'
                    if kind == 'class' and bad(head):  # implements-list entries
                        for k in range(stmt, i + 1):
                            new = re.sub(r',\s*[\w.]+', lambda m: '' if bad(m.group(0)) else m.group(0), lines[k])
                            changed |= new != lines[k]
                            lines[k] = new
                    stack.append([kind, stmt if stmt is not None else i, False])
                    stmt = None
                elif ch == '}':
                    kind, b, marked = stack.pop()
                    if kind != 'class' and (marked or bad(code(span(b, i)).split('{')[0])):
                        drop(b, i, stack and stack[-1][0] == 'class')
                        changed = True
                    stmt = None
            if c.strip().endswith(';') and stmt is not None:
                if bad(span(stmt, i)):
                    if stack and stack[-1][0] == 'case':
                        stack[-1][2] = True
                    else:
                        drop(stmt, i, stack and stack[-1][0] == 'class')
                    changed = True
                stmt = None
    open(path, 'w', encoding='utf-8').write('\n'.join(l for l in lines if l is not None))


for f in sys.argv[4:]:
    if os.path.exists(os.path.join(main_src, f)):
        strip(os.path.join(main_src, f))
