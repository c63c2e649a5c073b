#!/usr/bin/env python3
"""Layouts the code inflates without a view-binding class: for each layout name that R or a
fixed number names and no layout exists for yet, the views that the files inflating it look up
(findViewById, @BindView, ad view binders), with the types those files cast them to. A view that
inflates a layout into itself (inflate(..., this)) gets a <merge> root."""
import json, os, re, sys
from collections import OrderedDict
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import Index, ROOT, SRC, strip_comments

RES = os.path.join(ROOT, 'src/main/res/layout')
OUT = os.path.join(ROOT, 'tools/res/out')
ID = r'((?:[\w]+\.)*(?:R\.id|[A-Z]\w*)\.\w+)'
J_CAST = re.compile(r'\(\s*([\w.]+)\s*\)\s*(?:[\w.()]+\.)?findViewById\(\s*' + ID + r'\s*\)')
J_DECL = re.compile(r'\b([A-Z][\w.]*)(?:<[^=;]*>)?\s+\w+\s*=\s*(?:[\w.()]+\.)?findViewById\(\s*' + ID + r'\s*\)')
K_GEN = re.compile(r'findViewById<\s*([\w.]+)(?:<[^>]*>)?\s*>\(\s*' + ID + r'\s*\)')
K_AS = re.compile(r'findViewById\(\s*' + ID + r'\s*\)\s*as\??\s*([\w.]+)')
K_DECL = re.compile(r'va[lr]\s+\w+\s*:\s*([\w.]+)\??\s*=\s*(?:[\w.()?!]+\.)?findViewById\(\s*' + ID + r'\s*\)')
BIND = re.compile(r'@(?:butterknife\.)?BindView\(\s*' + ID + r'\s*\)\s*(?:@\w+\s+)*(?:(?:public|protected|private)\s+)?([\w.]+)')
ANY = re.compile(r'findViewById(?:<[^>]*>)?\(\s*' + ID + r'\s*\)')
BUILDER = re.compile(r'\.(\w+Id)\(\s*' + ID + r'\s*\)')


def builder_type(meth):
    m = meth.lower()
    if 'image' in m or 'icon' in m or 'privacy' in m:
        return 'ImageView'
    if 'media' in m or 'layout' in m or 'container' in m or 'adchoice' in m or 'options' in m:
        return 'FrameLayout'
    return 'TextView'


def lookups(jf_text, fqn):
    found = OrderedDict()

    def add(idexpr, typ):
        n = idexpr.rsplit('.', 1)[-1]
        t = fqn(typ) if typ else 'View'
        if n not in found or found[n] == 'View':
            found[n] = t
    for rx, ti, ii in ((J_CAST, 1, 2), (J_DECL, 1, 2), (K_GEN, 1, 2), (K_AS, 2, 1), (K_DECL, 1, 2), (BIND, 2, 1)):
        for m in rx.finditer(jf_text):
            typ = m.group(ti)
            if typ in ('View', 'final', 'var', 'val', 'int'):
                typ = None
            add(m.group(ii), typ)
    for m in ANY.finditer(jf_text):
        add(m.group(1), None)
    for m in BUILDER.finditer(jf_text):
        if 'ById' in m.group(1) or m.group(1) in ('setId', 'getId'):
            continue
        if m.group(2).rsplit('.', 1)[0].endswith('R.id') or 'Id' in m.group(2):
            add(m.group(2), builder_type(m.group(1)))
    return found


def main():
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    import bindings as B  # noqa: F401  (JFile)
    from gen_layouts import write_layout
    idx = Index()
    inv = json.load(open(os.path.join(OUT, 'inventory.json')))
    have = {f[:-4] for f in os.listdir(RES)}
    need = set(inv['refs'].get('layout', {})) | set(inv['pins'].get('layout', {})) | set(inv['other_build'].get('layout', {}))
    need |= {n for o, fs in json.load(open(os.path.join(OUT, 'layouts.json')))['missing_holders'].items() for n, t in fs if t == 'layout'}
    hp = os.path.join(OUT, 'holders.json')
    if os.path.exists(hp):
        need |= set(json.load(open(hp)).get('layout', []))
    existing = {l.split('/', 1)[1] for l in open(os.path.join(OUT, 'aar-existing.txt')).read().split() if l.startswith('layout/')}
    need -= existing
    report = {}
    token_files, definers = {}, {}
    layout_holders = {c.rsplit('.', 1)[-1] for (c, f), (t, r) in idx.fields.items() if t == 'layout'}
    layout_holders |= {o.rsplit('.', 1)[-1] for o in json.load(open(os.path.join(OUT, 'layouts.json')))['missing_holders']}
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            p = os.path.join(dp, f)
            rel = os.path.relpath(p, SRC)
            text = open(p, errors='replace').read()
            for owner, tok in set(re.findall(r'\b(R\.layout|[A-Z]\w*)\.([a-z]\w*)\b', text)):
                if owner == 'R.layout' or owner in layout_holders:
                    token_files.setdefault(tok, set()).add(rel)
            for tok in re.findall(r'\bint\s+([a-z]\w*)\s*=\s*(?:[\w.]*R\.layout\.\w+|0x7f|21[34])', text):
                definers.setdefault(tok, set()).add(rel)
    for name in sorted(need - have):
        # the files that name it (R.layout.NAME or Holder.NAME), less the holders that define it
        files = sorted(f for f in token_files.get(name, ()) if f not in definers.get(name, ()))
        views = OrderedDict()
        merge = False
        root = None
        chain = []
        for rel in files:
            chain.append((rel, True))
            # the superclasses' lookups too: a base class often finds the views of the layout
            # that its subclass names
            jf = B.JFile(os.path.join(SRC, rel))
            for anc in idx.ancestors(jf.package + '.' + jf.cls)[1:]:
                p = idx.classes.get(anc)
                if p and p.startswith(SRC):
                    chain.append((os.path.relpath(p, SRC), False))
        for rel, own in chain:
            jf = B.JFile(os.path.join(SRC, rel))
            t = jf.text
            # merge root: a view inflating the layout into itself
            if own and re.search(r'inflate\([^;]*?\b' + name + r'\b[^;]*?,\s*this\s*(?:,\s*true\s*)?\)', t):
                merge = True
            cm = re.search(r'\(\s*([\w.]+)\s*\)\s*[\w.()]*inflate\([^;]*?\b' + name + r'\b', t) or \
                re.search(r'inflate\([^;]*?\b' + name + r'\b[^;]*?\)\s*as\??\s*([\w.]+)', t)
            if own and cm and cm.group(1)[0].isupper():
                root = jf.fqn(cm.group(1))
            for n, typ in lookups(t, jf.fqn).items():
                if n not in views or views[n] == 'View':
                    views[n] = typ
        L = {'roots': [root or 'FrameLayout'], 'merge': merge and not root,
             'views': OrderedDict((n, {'type': t, 'include': None}) for n, t in views.items()), 'bindings': files}
        write_layout(idx, name, L)
        report[name] = L
    json.dump(report, open(os.path.join(OUT, 'layouts2.json'), 'w'), indent=1)
    print(len(report), 'layouts;', sum(1 for L in report.values() if not L['views']), 'without views')


if __name__ == '__main__':
    main()
