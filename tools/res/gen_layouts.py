#!/usr/bin/env python3
"""Writes src/main/res/layout/<name>.xml for each layout a view-binding class inflates: the root
of the type the binding expects (or <merge>), and one child per view it binds, of the type it
expects, with the id it looks up (@+id/...); an included layout's binding becomes <include>.
Reads tools/res/out/bindings.json (bindings.py). Writes tools/res/out/layouts.json too."""
import json, os, re, sys
from collections import OrderedDict, defaultdict
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import Index, ROOT

OUT = os.path.join(ROOT, 'tools/res/out')
RES = os.path.join(ROOT, 'src/main/res/layout')
FRAMEWORK_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
SINGLE_CHILD = {'ScrollView', 'HorizontalScrollView', 'androidx.core.widget.NestedScrollView'}
NO_CHILDREN = {'View', 'TextView', 'Button', 'ImageView', 'ProgressBar', 'EditText', 'ImageButton',
               'CheckBox', 'RadioButton', 'Switch', 'SeekBar', 'Space', 'ViewStub', 'WebView',
               'androidx.recyclerview.widget.RecyclerView'}
KNOWN = {
    # simple names the binding files use without an import (same package as android.widget/view)
    'View': 'View', 'ViewGroup': 'FrameLayout', 'TextView': 'TextView', 'ImageView': 'ImageView',
    'Button': 'Button', 'FrameLayout': 'FrameLayout', 'LinearLayout': 'LinearLayout',
    'RelativeLayout': 'RelativeLayout', 'ProgressBar': 'ProgressBar', 'Space': 'Space',
    'ScrollView': 'ScrollView', 'EditText': 'EditText', 'ViewStub': 'ViewStub',
}


def tag_of(t):
    t = re.sub(r'<.*>', '', t).strip()
    for p in FRAMEWORK_PKGS:
        if t.startswith(p) and t.count('.') == p.count('.'):
            return KNOWN.get(t[len(p):], t[len(p):])
    if '.' not in t:
        return KNOWN.get(t, t)
    return {'android.view.ViewGroup': 'FrameLayout', 'ViewGroup': 'FrameLayout'}.get(t, t)


def nested(idx, t):
    """a.b.Outer.Inner -> a.b.Outer$Inner, for the class= of a <view> tag."""
    if t in idx.classes:
        return t
    parts = t.split('.')
    for i in range(len(parts) - 1, 0, -1):
        if '.'.join(parts[:i]) in idx.classes:
            return '.'.join(parts[:i]) + '$' + '$'.join(parts[i:])
    return t


ANDROIDX = {'RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
            'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
            'Guideline': 'androidx.constraintlayout.widget.Guideline',
            'CardView': 'androidx.cardview.widget.CardView',
            'ViewPager': 'androidx.viewpager.widget.ViewPager',
            'ViewPager2': 'androidx.viewpager2.widget.ViewPager2',
            'NestedScrollView': 'androidx.core.widget.NestedScrollView',
            'AppCompatTextView': 'androidx.appcompat.widget.AppCompatTextView',
            'AppCompatImageView': 'androidx.appcompat.widget.AppCompatImageView'}
FRAMEWORK_SIMPLE = {'View', 'TextView', 'ImageView', 'Button', 'FrameLayout', 'LinearLayout', 'RelativeLayout',
                    'ProgressBar', 'Space', 'ScrollView', 'EditText', 'ViewStub', 'ImageButton', 'WebView',
                    'RadioGroup', 'RadioButton', 'CheckBox', 'ListView', 'GridView', 'Chronometer', 'VideoView',
                    'HorizontalScrollView', 'GridLayout', 'TableLayout', 'TableRow', 'SeekBar', 'Switch',
                    'ViewFlipper', 'ViewAnimator', 'SurfaceView', 'TextureView', 'Spinner', 'RatingBar',
                    'CompoundButton', 'ToggleButton', 'AbsoluteLayout', 'ViewSwitcher', 'ImageSwitcher',
                    'TextSwitcher', 'ViewGroup', 'AutoCompleteTextView', 'CheckedTextView', 'NumberPicker',
                    'SearchView', 'TabHost', 'TabWidget', 'Toolbar', 'ZoomControls', 'MediaController'}


def view_type(idx, t, default='View'):
    """the class a tag can name for t: a framework or library view, or a class of the tree
    that extends a view; else the default."""
    t = re.sub(r'<.*>', '', t or '').strip()
    if not t:
        return default
    if '.' not in t:
        if t in FRAMEWORK_SIMPLE:
            return t
        if t in ANDROIDX:
            return ANDROIDX[t]
        cands = idx.by_simple.get(t, [])
        if len(set(cands)) == 1:
            t = cands[0]
        else:
            return default
    if t.startswith(('android.widget.', 'android.view.', 'android.webkit.')):
        return t if t.rsplit('.', 1)[-1] in FRAMEWORK_SIMPLE else default
    if t.startswith(('androidx.', 'com.google.android.')):
        return t
    anc = idx.ancestors(t)
    if any(a.startswith(('android.', 'androidx.', 'com.google.android.')) or a.rsplit('.', 1)[-1] in FRAMEWORK_SIMPLE
           for a in anc[1:]):
        return t
    if t in idx.classes:
        return default
    return t        # a view class the tree lacks: the name the code casts to


def words(name):
    s = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', name).lower()
    ws = [w for w in s.split('_') if w and w not in ('btn', 'button', 'txt', 'text', 'tv', 'view', 'label')]
    return (' '.join(ws) or 'OK').capitalize()


def main():
    idx = Index()
    bindings = json.load(open(os.path.join(OUT, 'bindings.json')))
    by_class = {b['class']: b for b in bindings}
    by_simple = defaultdict(list)
    for b in bindings:
        by_simple[b['class'].rsplit('.', 1)[-1]].append(b)
    missing = defaultdict(set)     # owner -> {(field, type)}

    def resname(owner, field, typ):
        if owner is None or owner.endswith('R.' + typ) or owner == 'R':
            return field
        r = idx.resolve(owner, field)
        if r:
            return r[1]
        if not idx.exists(owner):
            missing[owner].add((field, typ))
        return field

    def layout_of(b):
        if not b.get('layout'):
            return None
        return resname(b.get('layout_owner'), b['layout'], 'layout')

    layouts = OrderedDict()
    conflicts = []
    for b in bindings:
        name = layout_of(b)
        if not name:
            continue
        L = layouts.setdefault(name, {'roots': [], 'merge': False, 'views': OrderedDict(), 'bindings': []})
        L['bindings'].append(b['file'])
        L['roots'].append(b['root'])
        L['merge'] = L['merge'] or b['merge']
        for v in b['views']:
            vid = resname(v.get('id_owner'), v['id'], 'id')
            inc = None
            ib = None
            if v.get('include'):
                ib = by_class.get(v['include']) or (by_simple.get(v['include'].rsplit('.', 1)[-1]) or [None])[0]
                inc = layout_of(ib) if ib else None
                if not ib:
                    conflicts.append(('include-unknown', name, vid, v['include']))
            merge_inc = bool(ib and ib['merge'])
            old = L['views'].get(vid)
            # an id on the <include> of a <merge> layout is lost: the merged views go into a
            # container that has the id
            cur = {'type': v['type'], 'include': inc, 'merge': merge_inc}
            if ib and not inc and ib['views']:
                # a binding with no layout of its own binds this view: its views go inside
                cur['type'] = idx.more_specific(v['type'], ib['root']) or v['type']
                cur['children'] = [(resname(w.get('id_owner'), w['id'], 'id'), w['type']) for w in ib['views']]
            if old is None:
                L['views'][vid] = cur
            elif old != cur:
                # keep the more specific: an include, else the subclass
                if not old['include'] and inc:
                    L['views'][vid] = cur
                elif not old['include']:
                    t = idx.more_specific(old['type'], v['type'])
                    if t is None:
                        conflicts.append(('type', name, vid, old['type'], v['type']))
                    else:
                        L['views'][vid] = dict(old, type=t)
    # a binding with no layout bound to the root of another binding's layout (X.bind(y.getRoot()))
    for (host, guest) in bound_to_roots(idx, by_class, by_simple):
        name = layout_of(host)
        if not name or name not in layouts:
            continue
        for w in guest['views']:
            vid = resname(w.get('id_owner'), w['id'], 'id')
            layouts[name]['views'].setdefault(vid, {'type': w['type'], 'include': None, 'merge': False})
    os.makedirs(RES, exist_ok=True)
    for name, L in layouts.items():
        write_layout(idx, name, L)
    json.dump({'layouts': layouts, 'missing_holders': {k: sorted(v) for k, v in missing.items()},
               'conflicts': conflicts}, open(os.path.join(OUT, 'layouts.json'), 'w'), indent=1)
    print(len(layouts), 'layouts;', len(missing), 'missing holder classes;', len(conflicts), 'conflicts')


def bound_to_roots(idx, by_class, by_simple):
    from bindings import JFile
    from classes import SRC
    out = []
    rx = re.compile(r'\b(\w+Binding)\.bind\(\s*(\w+)\.(?:getRoot\(\)|root)\s*\)')
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            p = os.path.join(dp, f)
            raw = open(p, errors='replace').read()
            if '.bind(' not in raw:
                continue
            jf = None
            for g, var in rx.findall(raw):
                jf = jf or JFile(p)
                m = re.search(r'\b(\w+Binding)\s+' + var + r'\b', jf.text) or \
                    re.search(r'\b' + var + r'\s*:\s*(\w+Binding)\b', jf.text)
                if not m:
                    continue
                host = by_class.get(jf.fqn(m.group(1))) or (by_simple.get(m.group(1)) or [None])[0]
                guest = by_class.get(jf.fqn(g)) or (by_simple.get(g) or [None])[0]
                if host and guest and not guest.get('layout') and guest is not host:
                    out.append((host, guest))
    return out


def pick_root(idx, roots):
    roots = [view_type(idx, r, 'FrameLayout') for r in roots]
    specific = [r for r in roots if tag_of(r) not in ('View',)]
    return specific[0] if specific else 'FrameLayout'


def open_tag(idx, t, attrs, close):
    tag = tag_of(t)
    if '$' in nested(idx, t) and '.' in t:
        return '<view class="%s"%s%s>' % (nested(idx, t), attrs, ' /' if close else '')
    return '<%s%s%s>' % (tag, attrs, ' /' if close else '')


def end_tag(idx, t):
    if '.' in t and '$' in nested(idx, t):
        return '</view>'
    return '</%s>' % tag_of(t)


def write_layout(idx, name, L):
    ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
    item = name.startswith('item_') or name.endswith('_item') or '_item_' in name
    size = ' android:layout_width="match_parent" android:layout_height="%s"' % ('wrap_content' if item else 'match_parent')
    lines = ['<?xml version="1.0" encoding="utf-8"?>']
    children = []
    for vid, v in L['views'].items():
        a = ' android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content"' % vid
        if v['include'] and v.get('merge'):
            ct = v['type'] if tag_of(v['type']) not in NO_CHILDREN and tag_of(v['type']) != 'View' else 'FrameLayout'
            children.append(open_tag(idx, ct, a, False))
            children.append('    <include layout="@layout/%s" />' % v['include'])
            children.append(end_tag(idx, ct))
            continue
        if v['include']:
            children.append('<include layout="@layout/%s"%s />' % (v['include'], a))
            continue
        if v.get('children'):
            ct = view_type(idx, v['type'], 'FrameLayout')
            if tag_of(ct) in NO_CHILDREN or tag_of(ct) == 'View':
                ct = 'FrameLayout'
            children.append(open_tag(idx, ct, a, False))
            for cid, cty in v['children']:
                children.append('    ' + open_tag(idx, view_type(idx, cty), ' android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content"' % cid, True))
            children.append(end_tag(idx, ct))
            continue
        t = view_type(idx, v['type'])
        tag = tag_of(t)
        if tag in ('Button', 'androidx.appcompat.widget.AppCompatButton', 'com.google.android.material.button.MaterialButton',
                   'RadioButton', 'CheckBox', 'androidx.appcompat.widget.AppCompatCheckBox', 'androidx.appcompat.widget.SwitchCompat'):
            a += ' android:text="%s"' % words(vid)
        children.append(open_tag(idx, t, a, True))
    if L['merge']:
        lines.append('<merge%s>' % ns)
        lines += ['    ' + c for c in children]
        lines.append('</merge>')
    else:
        root = pick_root(idx, L['roots'])
        rtag = tag_of(root)
        if children and (rtag in NO_CHILDREN or rtag == 'View'):
            if rtag == 'View':
                root = 'FrameLayout'
            else:
                print('WARN children under a', rtag, 'root:', name, file=sys.stderr)
                children = []
        if children and tag_of(root) in SINGLE_CHILD:
            children = ['<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">'] + \
                       ['    ' + c for c in children] + ['</LinearLayout>']
        lines.append(open_tag(idx, root, ns + size, not children))
        if children:
            lines += ['    ' + c for c in children]
            lines.append(end_tag(idx, root))
    with open(os.path.join(RES, name + '.xml'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
