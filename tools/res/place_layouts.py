#!/usr/bin/env python3
"""Lays out the written layouts (src/main/res/layout*) in their plainest working form. Re-runnable.

A root ConstraintLayout, RelativeLayout or FrameLayout (or a subclass of FrameLayout) whose
views are placed nowhere gets its views stacked top to bottom, in the file's order:
- ConstraintLayout: each view's top to the bottom of the one before, start and end to the parent;
  RelativeLayout: each below the one before, centred; FrameLayout: gravity top and a top margin
  of the height the views before it take (estimated);
- the first list (RecyclerView, ListView, ViewPager, ScrollView ...), else the first container
  named as one (content, container, pager ...; not an ad's), takes the room left between the
  views before it and those after it, which stack up from the bottom; in a root of wrap_content
  height a list gets a fixed height instead;
- backgrounds (ids such as bg, background, shadow, gradient, dim, overlay) that come before all
  other views, and a game's or video's surface, fill the root behind them;
- a top bar (a layout named ..top_bar / ..topbar) is two rows instead, of views of one height
  that share the width; a piece of one (top_bar_..) is one row.
In every layout: an image with no picture and an empty container (not an ad's) get a minimum
size, so that what the code loads or puts into them shows and can be tapped; a plain View, a
progress or input field or a container placed as above takes the width; a RecyclerView that names
no layout manager gets a vertical LinearLayoutManager (one the code sets replaces it). A button,
or a title, that has no text and no art and whose id the code never gives a text (setText or
.text = on the id or its binding field) gets a word: the string resource of its id's name, or of
its last words, where there is one, else those words.
Guidelines, barriers and groups are left alone; no view, id, type or root class changes.

A re-run (after views were added) lays out again the files it marked with the comment MARK: their
placement attributes are taken away first; sizes only ever grow from wrap_content, so a size once
set stays (written as dip and fill_parent, where the written layouts say dp and match_parent)."""
import glob, os, re

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
MARK = '<!-- laid out by tools/res/place_layouts.py -->'
PLACED = re.compile(r'layout_constraint|layout_gravity|layout_below|layout_above|layout_align|layout_to|layout_center|layout_margin')
OURS = re.compile(r'\s(?:app:layout_constraint\w+|android:layout_(?:below|above|alignParent\w+|centerHorizontal|gravity|margin\w*))="[^"]*"')
MIN = 40  # dip: the least size of an image with no picture and of an empty container

LISTS = ('RecyclerView', 'ListView', 'GridView', 'ViewPager', 'ViewPager2', 'ScrollView', 'NestedScrollView',
         'HorizontalScrollView', 'ExpandableListView', 'SwipeRefreshLayout', 'WebView')
GROUPS = ('FrameLayout', 'LinearLayout', 'RelativeLayout', 'ConstraintLayout', 'CardView', 'ViewGroup', 'TableLayout',
          'GridLayout', 'RadioGroup', 'CoordinatorLayout', 'FragmentContainerView', 'MaterialCardView', 'TabLayout',
          'AppBarLayout', 'Toolbar', 'DrawerLayout', 'TableRow', 'PercentRelativeLayout') + LISTS
IMAGES = ('ImageView', 'ImageButton', 'AppCompatImageView', 'RoundedImageView', 'ShapeableImageView', 'LottieAnimationView')
TEXTS = ('TextView', 'AppCompatTextView', 'Chronometer', 'TextClock')
BUTTONS = ('Button', 'AppCompatButton', 'MaterialButton')
INPUTS = ('EditText', 'AppCompatEditText', 'AutoCompleteTextView', 'TextInputEditText', 'Spinner', 'AppCompatSpinner', 'SeekBar')
SURFACES = ('SurfaceView', 'GLSurfaceView', 'TextureView', 'VideoView', 'PlayerView', 'StyledPlayerView')
HELPERS = ('Guideline', 'Barrier', 'Group', 'Placeholder', 'Layer', 'Flow', 'requestFocus')
FRAMES = ('FrameLayout', 'CardView', 'MaterialCardView')
BEHIND = re.compile(r'(^|_)(bg|background|backgound|back_ground|shadow|gradient|dim|overlay|blur|fade)(_|$)|^(bg|background)|(Bg|Background|Shadow|Gradient|Overlay)', re.I)
AD = re.compile(r'(^|_)ads?(_|$)|^ads?[A-Z]|[a-z]Ads?[A-Z]|[Bb]anner')
FILLER = re.compile(r'content|container|pager|list|recycler|scroll|holder|fragment|items|grid|web', re.I)
KNOWN = {}


def base(cls, depth=0):
    """The framework or library widget that a (custom) view class is, by its name or its superclass."""
    simple = cls.split('.')[-1]
    if '.' not in cls or cls.startswith(('android.', 'androidx.', 'com.google.android.material.')) or depth > 5:
        return simple
    if cls in KNOWN:
        return KNOWN[cls]
    KNOWN[cls] = simple
    for root in ('src/main/java', 'stubs'):
        for ext in ('.kt', '.java'):
            p = os.path.join(ROOT, root, cls.replace('.', '/') + ext)
            if os.path.exists(p):
                text = open(p, encoding='utf-8', errors='replace').read()
                n = re.escape(simple)
                m = re.search(r'class\s+' + n + r'\b[^{]*?\bextends\s+([\w.]+)', text) if ext == '.java' else re.search(
                    r'class\s+' + n + r'\b(?:[^{]*?\))?\s*:\s*([\w.]+)', text)
                if m:
                    sup = m.group(1)
                    imp = re.search(r'^import\s+([\w.]*\.' + re.escape(sup.split('.')[-1]) + r')\b', text, re.M)
                    fq = imp.group(1) if imp else cls.rsplit('.', 1)[0] + '.' + sup if '.' not in sup else sup
                    KNOWN[cls] = base(fq, depth + 1)
                return KNOWN[cls]
    return simple


def kind(cls):
    b = base(cls)
    if b in HELPERS or cls == 'ViewStub':
        return 'helper' if b in HELPERS else 'stub'
    if cls == 'include':
        return 'include'
    if b in LISTS:
        return 'list'
    if b in SURFACES:
        return 'surface'
    if b in GROUPS or b.endswith(('Layout', 'Frame', 'Container')):
        return 'group'
    if b in IMAGES or b.endswith('ImageView'):
        return 'image'
    if b in BUTTONS or b.endswith('Button') and not b.endswith(('RadioButton', 'ImageButton')):
        return 'button'
    if b in INPUTS or 'EditText' in b:
        return 'input'
    if b in TEXTS or b.endswith(('TextView', 'CheckBox', 'RadioButton', 'Switch')):
        return 'text'
    if b == 'View':
        return 'view'
    if b == 'Space':
        return 'space'
    if 'Progress' in b:
        return 'progress'
    return 'other'


def attr(tag, name):
    m = re.search(r'\s' + name + r'="([^"]*)"', tag)
    return m.group(1) if m else None


def setattr_(tag, name, value):
    if attr(tag, name) is not None:
        return re.sub(r'(\s' + name + r'=")[^"]*"', lambda m: m.group(1) + value + '"', tag, count=1)
    end = len(tag) - (2 if tag.endswith('/>') else 1)
    return tag[:end].rstrip() + ' ' + name + '="' + value + '"' + (' />' if tag.endswith('/>') else '>')


def addattr(tag, name, value):
    return tag if attr(tag, name) is not None else setattr_(tag, name, value)


STRINGS, TEXTED = set(), set()
NOISE = {'btn', 'button', 'txt', 'text', 'tv', 'lbl', 'label', 'view'}


def word(vid):
    """The text for a button with none: the string resource of its name (or of its name's last
    words), else the words of its name."""
    parts = [w.lower() for w in re.findall(r'[A-Z]?[a-z0-9]+|[A-Z]+(?![a-z])', vid)]
    parts = [w for w in parts if w not in NOISE] or parts
    for n in [vid] + ['_'.join(parts[j:]) for j in range(len(parts))]:
        if n in STRINGS:
            return '@string/' + n
    words = ' '.join(parts[-2:])
    return words[:1].upper() + words[1:] or 'OK'


def texted(vid):
    """Whether the code sets a text on the view of this id (by its id or its binding's field name)."""
    return vid in TEXTED or re.sub(r'_(\w)', lambda m: m.group(1).upper(), vid) in TEXTED


def size(tag, cls, empty):
    """Minimum sizes for what is empty; rows for a list that names no layout manager (the code's
    own replaces it); a word on a bare button."""
    k = kind(cls)
    w, h = attr(tag, 'android:layout_width'), attr(tag, 'android:layout_height')
    if k == 'image' and attr(tag, 'android:src') is None or k == 'group' and empty and not AD.search((attr(tag, 'android:id') or '').split('/')[-1]):
        if w == 'wrap_content':
            tag = addattr(tag, 'android:minWidth', '%ddip' % MIN)
        if h == 'wrap_content':
            tag = addattr(tag, 'android:minHeight', '%ddip' % MIN)
    if base(cls) == 'RecyclerView' and attr(tag, 'app:layoutManager') is None:
        tag = setattr_(tag, 'app:layoutManager', 'androidx.recyclerview.widget.LinearLayoutManager')
    vid = (attr(tag, 'android:id') or '').split('/')[-1]
    if vid and attr(tag, 'android:text') is None and attr(tag, 'android:background') is None and not texted(vid) and (
            k == 'button' or k == 'text' and re.search(r'(^|_)(btn|button|title)(_|$)|Button$|Title$', vid)):
        tag = setattr_(tag, 'android:text', word(vid))
    return tag


HEIGHT = {'text': 40, 'button': 56, 'input': 56, 'image': MIN, 'view': 16, 'space': 0, 'progress': 24, 'group': 56,
          'include': 56, 'list': 200, 'stub': 48, 'other': 48}


def place(path):
    s = open(path, encoding='utf-8').read()
    ours = MARK in s
    lines = s.split('\n')
    start = next(i for i, l in enumerate(lines) if re.match(r'\s*<[A-Za-z]', l))
    root_tag = lines[start]
    rcls = re.match(r'\s*<([\w.]+)', root_tag).group(1)
    rbase = base(rcls)
    # direct children: lines at four spaces that open a tag; nested ones deeper
    kids = [i for i, l in enumerate(lines) if re.match(r'    <[A-Za-z]', l)]
    empty = {i: lines[i].rstrip().endswith('/>') for i in kids}
    for i, l in enumerate(lines):
        m = re.match(r'(\s+)<([\w.]+)\s', l)
        if i == start or not m or not l.rstrip().endswith('>'):  # a tag written over several lines is left as it is
            continue
        if ours:
            l = OURS.sub('', l) if i in kids else l
        lines[i] = size(l, m.group(2), l.rstrip().endswith('/>'))
    root_end = next(j for j in range(start, len(lines)) if lines[j].rstrip().endswith('>'))
    root_app = lambda: 'xmlns:app=' in '\n'.join(lines[start:root_end + 1])  # the root tag may span lines
    if 'app:' in '\n'.join(lines[root_end + 1:]) and not root_app():
        lines[start] = root_tag = lines[start].replace(' ', ' xmlns:app="http://schemas.android.com/apk/res-auto" ', 1)
    frame = rbase in FRAMES or rcls.split('.')[-1] in ('FrameLayout',)
    mode = 'C' if rbase == 'ConstraintLayout' else 'R' if rbase in ('RelativeLayout', 'PercentRelativeLayout') else 'F' if frame else None
    body = '\n'.join(lines)
    # an anchor Space stays in the top-left corner: the code places views off its corner by margins
    placeable = [i for i in kids if kind(re.match(r'\s*<([\w.]+)', lines[i]).group(1)) != 'helper'
                 and not re.match(r'\s*<Space\b.*android:id="@\+id/\w*anchor', lines[i])]
    if mode is None or len(placeable) < 2 or not ours and PLACED.search(body):
        return body if body != s else None
    if mode == 'C' and not root_app():
        lines[start] = root_tag = root_tag.replace(' ', ' xmlns:app="http://schemas.android.com/apk/res-auto" ', 1)
    fill_root = attr(root_tag, 'android:layout_height') != 'wrap_content'
    name = os.path.basename(path)[:-4]
    row = mode == 'C' and (2 if re.search(r'top_?bar$', name) else 1 if re.search(r'top_?bar', name) else 0)
    def est(i, k):
        # an included layout: the heights of its views, as they stack
        inc = re.search(r'layout="@layout/(\w+)"', lines[i]) if k == 'include' else None
        f = inc and os.path.join(os.path.dirname(path), inc.group(1) + '.xml')
        if f and os.path.exists(f):
            sub = re.findall(r'\n    <([A-Za-z][\w.]*)', open(f, encoding='utf-8').read())
            return min(200, max(HEIGHT['include'], sum(HEIGHT.get(kind(c), 48) for c in sub if kind(c) != 'helper')))
        return HEIGHT.get(k, 48)

    info = []
    for i in placeable:
        cls = re.match(r'\s*<([\w.]+)', lines[i]).group(1)
        vid = (attr(lines[i], 'android:id') or '').split('/')[-1]
        info.append((i, kind(cls), vid))
    behind, pos = set(), 0
    while pos < len(info) - 1 and info[pos][2] and BEHIND.search(info[pos][2]):
        behind.add(info[pos][0])
        pos += 1
    behind |= {x[0] for x in info if x[1] == 'surface'}
    stack = [x for x in info if x[0] not in behind]
    filler = None
    if fill_root and not row:
        filler = next((x for x in stack if x[1] == 'list'), None) or next(
            (x for x in stack if x[1] == 'group' and FILLER.search(x[2]) and not AD.search(x[2])), None)
    fi = stack.index(filler) if filler else len(stack)
    before, after = stack[:fi], stack[fi + 1:]
    P = 'android:layout_'
    C = 'app:layout_constraint'

    def put(i, *pairs):
        t = lines[i]
        for n, v in pairs:
            t = setattr_(t, n, v)
        lines[i] = t

    def grow(i, *pairs):
        # sizes change only where the view wraps its content
        put(i, *[(n, v) for n, v in pairs if attr(lines[i], n) == 'wrap_content'])

    def wide(i, k):
        if k in ('view', 'progress', 'input', 'group', 'include', 'list') and attr(lines[i], P + 'width') == 'wrap_content':
            put(i, (P + 'width', '0dip' if mode == 'C' else 'fill_parent'))
        if k == 'view' and attr(lines[i], P + 'height') == 'wrap_content':
            put(i, (P + 'height', '16dip'))
        if k == 'list' and attr(lines[i], P + 'height') == 'wrap_content' and (filler is None or i != filler[0]):
            put(i, (P + 'height', '200dip'))

    for i, k, vid in info:
        if i in behind:
            if mode == 'C':
                grow(i, (P + 'width', '0dip'), (P + 'height', '0dip'))
                put(i, (C + 'Top_toTopOf', 'parent'),
                    (C + 'Bottom_toBottomOf', 'parent'), (C + 'Start_toStartOf', 'parent'), (C + 'End_toEndOf', 'parent'))
            else:
                grow(i, (P + 'width', 'fill_parent'), (P + 'height', 'fill_parent'))
    if row:
        # rows of views of one height, each row a chain across the width
        half = (len(stack) + row - 1) // row
        for r, part in enumerate((stack[:half], stack[half:])):
            chain = [x for x in part if x[2]]
            for i, k, vid in part:
                grow(i, (P + 'width', '0dip'), (P + 'height', '48dip'))
                put(i, (C + 'Top_toTopOf', 'parent'))
                if r:
                    put(i, (P + 'marginTop', '48dip'))
                if (i, k, vid) not in chain:
                    put(i, (C + 'Start_toStartOf', 'parent'))
                    continue
                c = chain.index((i, k, vid))
                put(i, (C + 'Start_toEndOf', '@+id/' + chain[c - 1][2]) if c else (C + 'Start_toStartOf', 'parent'),
                    (C + 'End_toStartOf', '@+id/' + chain[c + 1][2]) if c + 1 < len(chain) else (C + 'End_toEndOf', 'parent'))
        open(path, 'w', encoding='utf-8').write(mark('\n'.join(lines)))
        return True

    # top down: each view under the last one before it that has an id (ViewStubs go when inflated)
    anchor, gap, top = None, 0, 0
    for i, k, vid in before:
        wide(i, k)
        if mode == 'C':
            put(i, (C + 'Start_toStartOf', 'parent'), (C + 'End_toEndOf', 'parent'),
                (C + 'Top_toBottomOf', '@+id/' + anchor) if anchor else (C + 'Top_toTopOf', 'parent'))
        elif mode == 'R':
            put(i, (P + 'centerHorizontal', 'true'), (P + 'below', '@+id/' + anchor) if anchor else (P + 'alignParentTop', 'true'))
        else:
            put(i, (P + 'gravity', 'top|center_horizontal'))
        if mode == 'F' and top:
            put(i, (P + 'marginTop', '%ddip' % top))
        elif mode != 'F' and gap:
            put(i, (P + 'marginTop', '%ddip' % gap))
        top += est(i, k)
        if vid and k != 'stub':
            anchor, gap = vid, 0
        else:
            gap += est(i, k)
    # bottom up: each view over the first one after it that has an id
    below, bgap, bottom = None, 0, 0
    for i, k, vid in reversed(after):
        wide(i, k)
        if mode == 'C':
            put(i, (C + 'Start_toStartOf', 'parent'), (C + 'End_toEndOf', 'parent'),
                (C + 'Bottom_toTopOf', '@+id/' + below) if below else (C + 'Bottom_toBottomOf', 'parent'))
        elif mode == 'R':
            put(i, (P + 'centerHorizontal', 'true'), (P + 'above', '@+id/' + below) if below else (P + 'alignParentBottom', 'true'))
        else:
            put(i, (P + 'gravity', 'bottom|center_horizontal'))
        if mode == 'F' and bottom:
            put(i, (P + 'marginBottom', '%ddip' % bottom))
        elif mode != 'F' and bgap:
            put(i, (P + 'marginBottom', '%ddip' % bgap))
        bottom += est(i, k)
        if vid and k != 'stub':
            below, bgap = vid, 0
        else:
            bgap += est(i, k)
    if filler:
        i, k, vid = filler
        if mode == 'C':
            grow(i, (P + 'width', '0dip'), (P + 'height', '0dip'))
            put(i, (C + 'Start_toStartOf', 'parent'), (C + 'End_toEndOf', 'parent'),
                (C + 'Top_toBottomOf', '@+id/' + anchor) if anchor else (C + 'Top_toTopOf', 'parent'),
                (C + 'Bottom_toTopOf', '@+id/' + below) if below else (C + 'Bottom_toBottomOf', 'parent'))
            if gap:
                put(i, (P + 'marginTop', '%ddip' % gap))
            if bgap:
                put(i, (P + 'marginBottom', '%ddip' % bgap))
        elif mode == 'R':
            grow(i, (P + 'width', 'fill_parent'), (P + 'height', 'fill_parent'))
            put(i, (P + 'below', '@+id/' + anchor) if anchor else (P + 'alignParentTop', 'true'),
                (P + 'above', '@+id/' + below) if below else (P + 'alignParentBottom', 'true'))
            if gap:
                put(i, (P + 'marginTop', '%ddip' % gap))
            if bgap:
                put(i, (P + 'marginBottom', '%ddip' % bgap))
        else:
            grow(i, (P + 'width', 'fill_parent'), (P + 'height', 'fill_parent'))
            put(i, (P + 'marginTop', '%ddip' % top),
                (P + 'marginBottom', '%ddip' % bottom))
    open(path, 'w', encoding='utf-8').write(mark('\n'.join(lines)))
    return True


def mark(text):
    if MARK in text:
        return text
    if text.startswith('<?xml'):
        head, rest = text.split('\n', 1)
        return head + '\n' + MARK + '\n' + rest
    return MARK + '\n' + text


def main():
    for f in glob.glob(os.path.join(ROOT, 'src/main/res/values*/strings.xml')):
        STRINGS.update(re.findall(r'<string\s+name="(\w+)"', open(f, encoding='utf-8').read()))
    for m in re.finditer(r'\b(\w+)\)?\??\.(?:setText|text\s*=[^=])', '\n'.join(
            open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            for d, _, fs in os.walk(os.path.join(ROOT, 'src/main/java')) for f in fs if f.endswith(('.kt', '.java')))):
        TEXTED.add(m.group(1))
    changed = 0
    for path in sorted(glob.glob(os.path.join(ROOT, 'src/main/res/layout*/*.xml'))):
        before = open(path, encoding='utf-8').read()
        r = place(path)
        if isinstance(r, str):
            open(path, 'w', encoding='utf-8').write(r)
        changed += open(path, encoding='utf-8').read() != before
    print('%d layouts changed' % changed)


if __name__ == '__main__':
    main()
