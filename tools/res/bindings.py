#!/usr/bin/env python3
"""Reads the view-binding classes (a static bind(View) method): the layout each inflates, its root
type (or merge), and each view it binds by id, with the type the binding expects, and the
bindings of included layouts. Writes tools/res/out/bindings.json."""
import json, os, re, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import strip_comments as _strip

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, 'src/main/java')
OUT = os.path.join(ROOT, 'tools/res/out')


def strip_comments(text):
    return _strip(text, strings=True)


def method_body(text, start):
    """text[start:] begins at or before a '{': return the balanced body."""
    i = text.index('{', start)
    depth = 0
    for j in range(i, len(text)):
        if text[j] == '{':
            depth += 1
        elif text[j] == '}':
            depth -= 1
            if depth == 0:
                return text[i + 1:j]
    return text[i + 1:]


class JFile:
    def __init__(self, path):
        self.path = path
        self.rel = os.path.relpath(path, SRC)
        self.raw = open(path, encoding='utf-8', errors='replace').read()
        self.text = strip_comments(self.raw)
        m = re.search(r'^\s*package\s+([\w.]+)', self.text, re.M)
        self.package = m.group(1) if m else ''
        self.imports = {}
        for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)\s*;', self.text, re.M):
            self.imports[imp.rsplit('.', 1)[-1]] = imp
        self.cls = os.path.splitext(os.path.basename(path))[0]

    def fqn(self, simple):
        simple = simple.strip()
        simple = re.sub(r'<.*>', '', simple)
        if '.' in simple:
            head = simple.split('.')[0]
            if head in self.imports:          # Outer.Inner
                return self.imports[head] + simple[len(head):]
            return simple
        if simple in self.imports:
            return self.imports[simple]
        d = os.path.dirname(self.path)
        if os.path.exists(os.path.join(d, simple + '.java')) or os.path.exists(os.path.join(d, simple + '.kt')):
            return (self.package + '.' if self.package else '') + simple
        return simple


LOOKUP = re.compile(
    r'(?:(?P<decl>[\w.]+(?:<[^;=]*?>)?)\s+)?(?P<var>\w+)\s*=\s*'
    r'(?:\(\s*(?P<cast>[\w.]+)\s*\)\s*)?'
    r'(?:ViewBindings\.findChildViewById\(\s*\w+\s*,\s*(?P<a1>[\w.]+)\s*\)'
    r'|(?:\w+\.)?findViewById\(\s*(?P<a2>[\w.]+)\s*\))')
ASSIGN = re.compile(r'(?:\bint\s+)?\b(?P<var>\w+)\s*=\s*(?P<expr>(?:[\w]+\.)*[\w]+)\s*;')
INCLUDE = re.compile(r'(?P<btype>[\w.]+)\.bind\(\s*(?P<var>\w+)\s*\)')


BIND_DECL = re.compile(r'static\s+\w+\s+bind\s*\(\s*(?:@\w+\s+)*(?:final\s+)?View\s+\w+\s*\)')


def parse(path):
    jf = JFile(path)
    t = jf.text
    res = {'file': jf.rel, 'class': (jf.package + '.' if jf.package else '') + jf.cls}
    # root type
    m = re.search(r'public\s+([\w.]+)\s+getRoot\s*\(', t)
    root = m.group(1) if m else 'View'
    # layout expression in inflate
    m = re.search(r'\.inflate\(\s*([\w.]+)\s*,\s*(\w+)\s*(?:,\s*(\w+)\s*)?\)', t)
    res['layout_expr'] = m.group(1) if m else None
    if res['layout_expr'] and '.' not in res['layout_expr']:
        vm = re.search(r'\b' + re.escape(res['layout_expr']) + r'\s*=\s*([\w.]+\.\w+)\s*;', t)
        res['layout_expr'] = vm.group(1) if vm else None
    merge = bool(m and m.group(3) is None and re.search(r'\.inflate\([^;]*,\s*parent\s*\)\s*;', t)
                 and re.search(r'bind\(\s*parent\s*\)', t))
    res['merge'] = merge
    # bind body
    m = re.search(r'public\s+static\s+\w+\s+bind\s*\(\s*(?:@\w+\s+)*(?:final\s+)?View\s+(\w+)\s*\)', t)
    views = []
    if m:
        rootvar = m.group(1)
        body = method_body(t, m.end())
        if root == 'View':
            cm = re.search(r'new\s+\w+\s*\(\s*\(\s*([\w.]+)\s*\)\s*' + re.escape(rootvar) + r'\b', body)
            if cm:
                root = cm.group(1)
        vars_ = {}
        events = []
        for mm in ASSIGN.finditer(body):
            events.append((mm.start(), 'a', mm))
        for mm in LOOKUP.finditer(body):
            events.append((mm.start(), 'l', mm))
        events.sort(key=lambda e: e[0])
        varview = {}
        for pos, kind, mm in events:
            if kind == 'a':
                e = mm.group('expr')
                if '.' in e and not e.startswith('ViewBindings'):
                    vars_[mm.group('var')] = e
                continue
            arg = mm.group('a1') or mm.group('a2')
            idexpr = vars_.get(arg, arg)
            typ = mm.group('cast') or mm.group('decl') or 'View'
            if typ in ('int', 'final'):
                typ = 'View'
            v = {'id_expr': idexpr, 'id': idexpr.rsplit('.', 1)[-1], 'type': jf.fqn(typ),
                 'simple_type': typ}
            views.append(v)
            varview[mm.group('var')] = v
        for mm in INCLUDE.finditer(body):
            if mm.group('var') in varview and mm.group('btype') != 'ViewBindings':
                varview[mm.group('var')]['include'] = jf.fqn(mm.group('btype'))
    res['root'] = jf.fqn(root)
    res['root_simple'] = root
    res['views'] = views
    # holder class of the layout expression
    if res['layout_expr'] and '.' in res['layout_expr']:
        owner = res['layout_expr'].rsplit('.', 1)[0]
        res['layout_owner'] = owner if owner.endswith('R.layout') else jf.fqn(owner)
    res['layout'] = res['layout_expr'].rsplit('.', 1)[-1] if res['layout_expr'] else None
    for v in views:
        owner = v['id_expr'].rsplit('.', 1)[0] if '.' in v['id_expr'] else None
        v['id_owner'] = owner if (owner is None or owner.endswith('R.id')) else jf.fqn(owner)
    return res


def main():
    files = [l.strip() for l in open(sys.argv[1])] if len(sys.argv) > 1 else None
    out = []
    if files is None:
        files = []
        for dp, dn, fn in os.walk(SRC):
            for f in fn:
                if f.endswith('.java'):
                    p = os.path.join(dp, f)
                    if BIND_DECL.search(open(p, encoding='utf-8', errors='replace').read()):
                        files.append(p)
    for p in sorted(files):
        out.append(parse(os.path.join(SRC, p) if not p.startswith('/') else p))
    os.makedirs(OUT, exist_ok=True)
    json.dump(out, open(os.path.join(OUT, 'bindings.json'), 'w'), indent=1)
    print(len(out), 'bindings;', sum(1 for b in out if not b['layout']), 'without layout;',
          sum(1 for b in out if b['merge']), 'merge;', sum(len(b['views']) for b in out), 'views;',
          sum(1 for b in out for v in b['views'] if 'include' in v), 'includes')


if __name__ == '__main__':
    main()
