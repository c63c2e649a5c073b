#!/usr/bin/env python3
"""Goes once through every view binding and findViewById of the built code (the files that
build-excludes.txt and build-pending.txt leave in) and reports, per layout, the views that the
code needs and the layout lacks, or holds with a type that the code's cast does not take.

- a binding's views (ViewBindings.findChildViewById / findViewById in its bind()) against the
  layout it inflates, and its root's type;
- a binding bound to the root of another binding (X.bind(y.getRoot()), X.bind(y.root)) against
  that binding's layout;
- each findViewById of a built file against the layouts the file names (R.layout.X or an id
  holder's field): reported when the id is in none of them ("not in the file's layouts": the view
  may be looked up in another layout; judge each), or has a type that the cast does not take.

Types are compared with the compiled classes (target/classes and android-all from ~/.m2): run it
after a compile. Each layout folder that holds the layout (layout, layout-land ...) is checked.
Includes are followed; <merge> roots add their children. Exit status 1 when a binding lacks a view.

    python3 tools/res/check_bindings.py [--all]    (--all: the findViewById candidates too)
"""
import glob, os, re, struct, sys, zipfile
import xml.etree.ElementTree as ET
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import Index, ROOT, SRC
import bindings as B
from gen_layouts2 import lookups

RES = os.path.join(ROOT, 'src/main/res')
A = '{http://schemas.android.com/apk/res/android}'
FRAMEWORK_VIEW = {'View', 'ViewStub', 'SurfaceView', 'TextureView', 'ViewGroup'}


# ---- which files are built ----
def ant_rx(p):
    p = p.strip().replace('$$', '$')
    if p.endswith('/'):
        p += '**'
    out, i = '', 0
    while i < len(p):
        if p.startswith('**/', i):
            out, i = out + '(?:.*/)?', i + 3
        elif p.startswith('**', i):
            out, i = out + '.*', i + 2
        elif p[i] == '*':
            out, i = out + '[^/]*', i + 1
        elif p[i] == '?':
            out, i = out + '[^/]', i + 1
        else:
            out, i = out + re.escape(p[i]), i + 1
    return out


def built_files():
    pats = []
    for f in ('build-excludes.txt', 'build-pending.txt'):
        for l in open(os.path.join(ROOT, f)):
            if l.strip() and not l.startswith('#'):
                pats.append(ant_rx(l))
    rx = re.compile('^(?:' + '|'.join(pats) + ')$') if pats else None
    out = []
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                rel = os.path.relpath(os.path.join(dp, f), SRC)
                if not (rx and rx.match(rel)):
                    out.append(rel)
    return sorted(out)


# ---- class hierarchy from the compiled classes ----
class Hierarchy:
    def __init__(self):
        self.dirs = [os.path.join(ROOT, 'target/classes')]
        self.jars = [zipfile.ZipFile(j) for j in glob.glob(os.path.expanduser(
            '~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[:1]]
        self.cache = {}

    def _read(self, name):
        path = name.replace('.', '/') + '.class'
        for d in self.dirs:
            p = os.path.join(d, path)
            if os.path.exists(p):
                return open(p, 'rb').read()
        for j in self.jars:
            try:
                return j.read(path)
            except KeyError:
                pass
        return None

    def super_of(self, name):
        """the binary name's superclass, or None if no class file has it."""
        if name in self.cache:
            return self.cache[name]
        data = self._read(name)
        sup = None
        if data:
            n, i, pool = struct.unpack('>H', data[8:10])[0], 10, {}
            k = 1
            while k < n:
                tag = data[i]
                if tag == 1:
                    ln = struct.unpack('>H', data[i + 1:i + 3])[0]
                    pool[k] = data[i + 3:i + 3 + ln].decode('utf-8', 'replace')
                    i += 3 + ln
                elif tag == 7:
                    pool[k] = ('class', struct.unpack('>H', data[i + 1:i + 3])[0])
                    i += 3
                elif tag in (3, 4):
                    i += 5
                elif tag in (5, 6):
                    i += 9
                    k += 1
                elif tag in (8, 16, 19, 20):
                    i += 3
                elif tag == 15:
                    i += 4
                else:
                    i += 5
                k += 1
            s = struct.unpack('>H', data[i + 4:i + 6])[0]
            sup = pool[pool[s][1]].replace('/', '.') if s else None
        self.cache[name] = sup
        return sup

    def binary(self, name):
        """a.b.Outer.Inner -> a.b.Outer$Inner when only the latter has a class file."""
        if self._read(name) or '.' not in name:
            return name
        head, tail = name.rsplit('.', 1)
        b = self.binary(head)
        return b + '$' + tail if self._read(b + '$' + tail) else name

    def known(self, name):
        return self._read(self.binary(name)) is not None

    def is_a(self, cls, want):
        cls, want = self.binary(cls), self.binary(want)
        seen = 0
        while cls and seen < 40:
            if cls == want:
                return True
            cls, seen = self.super_of(cls), seen + 1
        return False


def tag_class(tag, el):
    if tag == 'view':
        return (el.get('class') or 'android.view.View').replace('$', '.')
    if '.' in tag:
        return tag
    if tag in FRAMEWORK_VIEW:
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


# ---- layouts ----
def layout_files(name):
    return sorted(glob.glob(os.path.join(RES, 'layout*', name + '.xml')))


def layout_views(path, depth=0):
    """(root class or 'merge', {id: class}) of one layout file, includes followed."""
    try:
        root = ET.parse(path).getroot()
    except (ET.ParseError, OSError):
        return None, {}
    views = {}

    def walk(el, top):
        tag = el.tag
        vid = (el.get(A + 'id') or '').split('/')[-1]
        if tag == 'include':
            inc = (el.get('layout') or '').split('/')[-1]
            files = layout_files(inc)
            if files and depth < 8:
                rt, inner = layout_views(files[0], depth + 1)
                views.update({k: v for k, v in inner.items() if k not in views})
                if vid and rt and rt != 'merge':
                    views[vid] = rt
            return
        if tag not in ('merge', 'fragment', 'requestFocus', 'tag') and vid:
            views.setdefault(vid, tag_class(tag, el))
        tab = (el.get(A + 'layout') or '').split('/')[-1]          # a TabItem's custom view
        if tab and layout_files(tab) and depth < 8:
            views.update({k: v for k, v in layout_views(layout_files(tab)[0], depth + 1)[1].items() if k not in views})
        for ch in el:
            walk(ch, False)
    walk(root, True)
    rt = 'merge' if root.tag == 'merge' else tag_class(root.tag, root)
    return rt, views


def main():
    show_all = '--all' in sys.argv
    idx, h = Index(), Hierarchy()
    built = built_files()
    built_set = set(built)
    resolve_cache = {}

    def resname(owner, field, typ):
        if owner is None or owner.endswith('R.' + typ) or owner == 'R':
            return field
        r = idx.resolve(owner, field)
        return r[1] if r else field

    def cls_name(t):
        t = re.sub(r'<.*>', '', t or '').strip()
        if '.' in t or not t:
            return t
        for p in ('android.widget.', 'android.view.', 'android.webkit.'):
            if h.known(p + t):
                return p + t
        c = idx.by_simple.get(t, [])
        return c[0] if len(set(c)) == 1 else t

    problems = {'binding': [], 'type': [], 'lookup': [], 'unused': []}

    def check(where, layout, needs, root=None, kind='binding'):
        files = layout_files(layout)
        if not files:
            problems[kind].append((where, layout, '(no layout file)', ''))
            return
        for f in files:
            rt, views = layout_views(f)
            lname = os.path.relpath(f, RES)
            if root and rt and rt != 'merge' and h.known(cls_name(root)) and not h.is_a(rt, cls_name(root)):
                problems['type' if kind == 'binding' else kind].append((where, lname, '(root)', '%s is no %s' % (rt, root)))
            for vid, typ in needs:
                if vid not in views:
                    problems[kind].append((where, lname, vid, typ))
                    continue
                want = cls_name(typ)
                if want and h.known(want) and h.known(views[vid]) and not h.is_a(views[vid], want):
                    problems['type' if kind == 'binding' else kind].append((where, lname, vid, '%s is no %s' % (views[vid], want)))

    # 1. bindings against their own layouts
    bfiles = [f for f in built if f.endswith('.java') and 'bind(' in open(os.path.join(SRC, f), errors='replace').read()]
    parsed = {}
    for f in bfiles:
        if not B.BIND_DECL.search(open(os.path.join(SRC, f), errors='replace').read()):
            continue
        b = B.parse(os.path.join(SRC, f))
        parsed[b['class']] = b
    by_simple = {}
    for b in parsed.values():
        by_simple.setdefault(b['class'].rsplit('.', 1)[-1], []).append(b)

    def layout_of(b):
        return resname(b.get('layout_owner'), b['layout'], 'layout') if b.get('layout') else None

    def needs_of(b):
        return [(resname(v.get('id_owner'), v['id'], 'id'), v['type']) for v in b['views']]

    # a binding that no other built file names is never bound: its findings don't count
    named = {}
    for f in built:
        raw = open(os.path.join(SRC, f), errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', raw, re.M)
        pkg = m.group(1) if m else ''
        imps = {i.rsplit('.', 1)[-1]: i for i in re.findall(r'^\s*import\s+([\w.]+)', raw, re.M)}
        for w in set(re.findall(r'\b\w+Binding\b', raw)):
            named.setdefault(imps.get(w, (pkg + '.' if pkg else '') + w), set()).add(f)
    # bound: named by a built file that is no binding, or by a binding that is bound
    bfile_cls = {b['file']: c for c, b in parsed.items()}
    used = {c for c, b in parsed.items() if any(f not in bfile_cls for f in named.get(c, ()))}
    grow = True
    while grow:
        more = {c for c in parsed if c not in used and any(bfile_cls.get(f) in used for f in named.get(c, ()))}
        used |= more
        grow = bool(more)
    for b in parsed.values():
        lay = layout_of(b)
        if lay:
            check(b['file'], lay, needs_of(b), None if b['merge'] else b['root'], 'binding' if b['class'] in used else 'unused')
    # 2. bindings bound to another binding's root
    rx = re.compile(r'\b(\w+Binding)\.bind\(\s*(\w+)\.(?:getRoot\(\)|root)\s*\)')
    for f in built:
        raw = open(os.path.join(SRC, f), errors='replace').read()
        if '.bind(' not in raw:
            continue
        jf = None
        for g, var in set(rx.findall(raw)):
            jf = jf or B.JFile(os.path.join(SRC, f))
            m = re.search(r'\b(\w+Binding)\s+' + var + r'\b', jf.text) or \
                re.search(r'\b' + var + r'\s*:\s*(\w+Binding)\b', jf.text)
            if not m:
                continue
            host = parsed.get(jf.fqn(m.group(1))) or (by_simple.get(m.group(1)) or [None])[0]
            guest = parsed.get(jf.fqn(g)) or (by_simple.get(g) or [None])[0]
            if host and guest and guest is not host and layout_of(host):
                check('%s (%s on %s)' % (f, g, m.group(1)), layout_of(host), needs_of(guest))
    subclasses = {}
    for c, sup in idx.supers.items():
        subclasses.setdefault(sup, []).append(c)

    def layouts_named(jf):
        lays = set()
        for owner, tok in set(re.findall(r'\b(R\.layout|[A-Z]\w*)\.([a-z]\w*)\b', jf.text)):
            if owner == 'R.layout':
                lays.add(tok)
            else:
                r = idx.resolve(jf.fqn(owner), tok)
                if r and r[0] == 'layout':
                    lays.add(r[1])
                elif not r and owner.endswith(('Layouts', 'Layout', 'LayoutIds')) and layout_files(tok):
                    lays.add(tok)       # a holder whose fields a static block sets
        for w in set(re.findall(r'\b\w+Binding\b', jf.text)):      # the layouts of the bindings it inflates
            b = parsed.get(jf.fqn(w)) or (by_simple.get(w) or [None])[0]
            if b and layout_of(b) and re.search(r'\b' + w + r'\s*\.\s*inflate\(', jf.text):
                lays.add(layout_of(b))
        return lays

    # 3. findViewById of the built files against the layouts each names
    fvb_field = re.compile(r'\b(\w+)\s*=\s*(?:[\w.()]+\.)?findViewById\(\s*((?:\w+\.)*(?:R\.id|[A-Z]\w*)\.\w+)\s*\)')
    for f in built:
        raw = open(os.path.join(SRC, f), errors='replace').read()
        if 'findViewById' not in raw or f.endswith('Binding.java'):
            continue
        jf = B.JFile(os.path.join(SRC, f))
        found = lookups(jf.text, jf.fqn)
        for var, idexpr in fvb_field.findall(jf.text):
            n = idexpr.rsplit('.', 1)[-1]
            if found.get(n, 'View') != 'View':
                continue
            d = re.search(r'\b([A-Z][\w.]*)(?:<[^;=()]*>)?\s+' + var + r'\s*[;=]', jf.text) or \
                re.search(r'va[lr]\s+' + var + r'\s*:\s*([\w.]+)', jf.text)
            if d:
                found[n] = jf.fqn(d.group(1))
        if not found:
            continue
        groups = [layouts_named(jf)]
        if not groups[0]:
            # a base class looks up the views of the layouts that each of its subclasses names
            me = jf.package + '.' + jf.cls
            groups = []
            for sub in subclasses.get(me, ()):
                p = idx.classes.get(sub)
                if p and os.path.relpath(p, SRC) in built_set:
                    groups.append(layouts_named(B.JFile(p)))
        # the id's name: an id holder's field names the resource it stands for
        ids = {}
        android_ids = set(re.findall(r'\bandroid\.R\.id\.(\w+)', jf.text))
        for m in re.finditer(r'findViewById(?:<[^>]*>)?\(\s*((?:\w+\.)*(?:R\.id|[A-Z]\w*)\.\w+)\s*\)', jf.text):
            e = m.group(1)
            owner, fld = e.rsplit('.', 1)
            ids[fld] = resname(None if owner.endswith('R.id') else jf.fqn(owner), fld, 'id')
        for lays in groups:
            lays = sorted(l for l in lays if layout_files(l))
            if not lays:
                continue
            allviews = {}
            for l in lays:
                for lf in layout_files(l):
                    allviews.update(layout_views(lf)[1])
            for n, typ in found.items():
                vid = ids.get(n, n)
                if vid not in allviews:
                    if n not in android_ids:
                        problems['lookup'].append((f, '/'.join(lays), vid, typ))
                    continue
                want = cls_name(typ)
                if want and h.known(want) and h.known(allviews[vid]) and not h.is_a(allviews[vid], want):
                    problems['type'].append((f, '/'.join(lays), vid, '%s is no %s' % (allviews[vid], want)))
    for kind, title in (('binding', 'a binding needs a view its layout lacks'),
                        ('type', 'a view of a type the code does not take'),
                        ('lookup', 'findViewById of an id in none of the file\'s layouts'),
                        ('unused', 'findings of bindings that no built code binds')):
        rows = sorted(set(problems[kind]))
        if kind in ('lookup', 'unused') and not show_all:
            print('%d %s (--all lists them)' % (len(rows), title))
            continue
        print('%d %s' % (len(rows), title))
        for r in rows:
            print('  %s: %s: %s %s' % r)
    sys.exit(1 if problems['binding'] or problems['type'] else 0)


if __name__ == '__main__':
    main()
