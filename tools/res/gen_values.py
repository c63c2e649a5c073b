#!/usr/bin/env python3
"""Writes the value resources the code names, and pins the fixed numbers the code gives them.

Run from the project root after `mvn -B -q initialize` (it reads the AARs' res in target/aar):
    python3 tools/res/gen_values.py

It reads src/main/java and stubs/ (less build-excludes.txt) and writes src/main/res/values/:
ids, dimens, strings, colors, integers, bools, arrays, plurals, attrs, styles and public.xml
(plus values-land and values-sw600dp for the orientation and tablet flags).

- Names: every R.<type>.<name> of a value type or id (R of any package the code imports it from),
  and every name an id-holder class gives a fixed number (`name = 0x7f...` or `= 21...`).
- Numbers: the id-holder classes come from two builds of the app. The classes outside
  com.jaldavo.sdk.internal agree with each other and are kept whole; a number of
  com.jaldavo.sdk.internal is kept where neither its name nor its number is taken by them.
  Library R copies (R.java files in the tree) are not pinned.
- Type numbers: Debian's aapt wants type 0x01 to be attr or empty, so 0x01 (anim in the code's
  numbers) stays empty: each type the code gives no number is pinned by one entry to a free type
  number (type_slots), by a number the code gives where it gives one. The types the file-based
  resources pin in public-files.xml are left to it: run this again once that file changes.
- Values, in their plainest working form, from the name and its use: a dimen's size from its
  kind (text size, margin, width ...): the width, height or size of a box (`_w`, `_h`, `_s`,
  `_min_w` ...) by the word before it, for a 360x740 dp phone (a popup or body 328x420, a card
  280x360, a text box 240 wide, a picture 160x120, a button 160x48; the smallest of a `min` 3/4 of
  that), and the top paddings of the texts and buttons a Compose Box stacks under TopCenter each
  below the one before (stacked_tops); `--revalue` gives those values to the placeholders that
  dimens.xml still holds; a float where the code reads it with getFloat, a colour
  from its name (dark text, light backgrounds, a named hue), a string's text from its words with
  a %s for each format argument the code passes, an integer from its kind (count, duration ...).
  Keys, tokens and addresses the code does not show stay empty.
"""
import collections, colorsys, hashlib, os, re, sys
import xml.etree.ElementTree as ET

ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
SRC = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs')]
RES = os.path.join(ROOT, 'src/main/res')
AAR = os.path.join(ROOT, 'target/aar')
AAR_RES_EXCLUDES = ('com.google.android.material.', 'com.android.support.', 'com.google.android.exoplayer.',
                    'com.fyber.')

MY = {0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen', 0x0b: 'id', 0x0c: 'integer',
      0x12: 'plurals', 0x14: 'string', 0x15: 'style'}
# the type numbers the id-holder classes imply (0x7fTTEEEE)
ALL = {**MY, **{0x01: 'anim', 0x02: 'animator', 0x08: 'drawable', 0x09: 'font', 0x0e: 'layout', 0x11: 'mipmap',
                  0x13: "raw", 0x17: "transition"}}
ORDER = ['anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'fraction', 'id',
         'integer', 'interpolator', 'layout', 'menu', 'mipmap', 'navigation', 'plurals', 'raw', 'string', 'style',
         'transition', 'xml']
SECOND = 'com/jaldavo/sdk/internal/'   # the other build's id-holder classes
NUM = r'(0[xX]7[fF][0-9a-fA-F]{6}|21[34]\d{7})'


# ---------------------------------------------------------------- sources
def ant_regex(pat):
    pat = pat.strip()
    if pat.endswith('/'):
        pat += '**'
    out, i = '', 0
    while i < len(pat):
        if pat.startswith('**/', i):
            out += '(?:.*/)?'; i += 3
        elif pat.startswith('**', i):
            out += '.*'; i += 2
        elif pat[i] == '*':
            out += '[^/]*'; i += 1
        elif pat[i] == '?':
            out += '[^/]'; i += 1
        else:
            out += re.escape(pat[i]); i += 1
    return re.compile(out + '$')


def sources():
    excl = []
    path = os.path.join(ROOT, 'build-excludes.txt')
    if os.path.exists(path):
        excl = [ant_regex(l) for l in open(path) if l.strip() and not l.startswith('#')]
    out = {}
    for top in SRC:
        for dp, dn, fn in os.walk(top):
            for f in fn:
                if not f.endswith(('.java', '.kt')):
                    continue
                rel = os.path.relpath(os.path.join(dp, f), top)
                if top == SRC[0] and any(r.match(rel) for r in excl):
                    continue
                out[os.path.relpath(os.path.join(dp, f), ROOT)] = open(os.path.join(dp, f), errors='replace').read()
    return out


def strip_comments(s):
    out, i, n = [], 0, len(s)
    while i < n:
        if s.startswith('//', i):
            j = s.find('\n', i); i = n if j < 0 else j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2); i = n if j < 0 else j + 2; out.append(' ')
        elif s[i] == '"':
            j = i + 1
            while j < n and s[j] not in '"\n':
                j += 2 if s[j] == '\\' else 1
            out.append(s[i:j + 1]); i = j + 1
        else:
            out.append(s[i]); i += 1
    return ''.join(out)


# ---------------------------------------------------------------- fixed numbers
def holder_numbers(files):
    """[(file, type byte, name, value)] of the id-holder classes' fixed numbers."""
    sc = re.compile(r'\b([A-Za-z_]\w*)\s*(?::\s*Int\s*)?=\s*' + NUM + r'\b')
    arr = re.compile(r'\b([A-Za-z_]\w*)\s*(?::\s*IntArray\s*)?=\s*(?:new\s+int\s*\[\s*\]\s*)?(?:intArrayOf\s*\(|\{)'
                     r'\s*([0-9xXa-fA-F,\s]*?)\s*[\)\}]', re.S)
    out = []
    for rel, src in files.items():
        if os.path.basename(rel) == 'R.java' or not re.search(NUM, src):
            continue
        s = strip_comments(src)
        for m in sc.finditer(s):
            v = int(m.group(2), 0)
            out.append((rel, (v >> 16) & 0xff, m.group(1), v))
        for m in arr.finditer(s):       # styleable arrays: Name = {ids}, Name_attr = index
            try:
                vals = [int(x, 0) for x in m.group(2).split(',') if x.strip()]
            except ValueError:
                continue
            name, index = m.group(1), {}
            for im in re.finditer(r'\b' + re.escape(name) + r'_(\w+)\s*(?::\s*Int\s*)?(?:=\s*(\d{1,3})\b|;)', s):
                if im.group(2) or im.group(1) not in index:   # a field left unassigned is 0
                    index[im.group(1)] = int(im.group(2) or 0)
            for attr, i in index.items():
                if i < len(vals) and vals[i] >> 16 == 0x7f04:
                    out.append((rel, 0x04, attr, vals[i]))
    return out


def pins_of(entries, types):
    pins, taken, src = {}, {}, {}
    for second in (False, True):
        for rel, b, n, v in sorted(entries):
            if rel.startswith('src/main/java/' + SECOND) != second or b not in types:
                continue
            t = types[b]
            k = (t, n)
            if k in pins or v in taken:
                continue
            pins[k] = v; taken[v] = k; src[k] = rel
    return pins


# ---------------------------------------------------------------- R references
def r_refs(files):
    refs = collections.defaultdict(set)
    has_r = {os.path.dirname(rel) for rel in files if os.path.basename(rel) == 'R.java'}
    for rel, src in files.items():
        if 'R' not in src:
            continue
        s = strip_comments(src)
        m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
        pkg = m.group(1) if m else ''
        own = 'src/main/java/' + pkg.replace('.', '/') in has_r
        rpkg, alias = None, {}
        for im in re.finditer(r'^\s*import\s+([\w.]+)\.R(?:\s+as\s+(\w+))?\s*;?\s*$', s, re.M):
            if im.group(2):
                alias[im.group(2)] = im.group(1)
            else:
                rpkg = im.group(1)
        for m in re.finditer(r'(?<![\w.])((?:[a-z_]\w*\.)+)R\.(\w+)\.(\w+)', s):
            q = m.group(1)[:-1]
            if q != 'android' and 'src/main/java/' + q.replace('.', '/') not in has_r:
                refs[m.group(2)].add(m.group(3))
        if rpkg != 'android' and not (rpkg is None and own) and \
                not (rpkg and 'src/main/java/' + rpkg.replace('.', '/') in has_r):
            for m in re.finditer(r'(?<![\w.$])R\.(\w+)\.(\w+)', s):
                refs[m.group(1)].add(m.group(2))
        for a in alias:
            for m in re.finditer(r'(?<![\w.])' + a + r'\.(\w+)\.(\w+)', s):
                refs[m.group(1)].add(m.group(2))
        for im in re.finditer(r'^\s*import\s+[\w.]+\.R\.(\w+)\s*;?\s*$', s, re.M):
            for m in re.finditer(r'(?<![\w.])' + im.group(1) + r'\.(\w+)', s):
                refs[im.group(1)].add(m.group(1))
    return refs


# ---------------------------------------------------------------- library resources
def library():
    """type -> {name as R spells it: name as the library spells it}"""
    lib = collections.defaultdict(dict)
    for d in sorted(os.listdir(AAR)) if os.path.isdir(AAR) else []:
        res = os.path.join(AAR, d, 'res')
        if not os.path.isdir(res) or d.startswith(AAR_RES_EXCLUDES):
            continue
        for sub in os.listdir(res):
            base = sub.split('-')[0]
            p = os.path.join(res, sub)
            if base != 'values':
                for f in os.listdir(p):
                    lib[base][f.split('.')[0]] = f.split('.')[0]
                continue
            for f in os.listdir(p):
                try:
                    root = ET.parse(os.path.join(p, f)).getroot()
                except ET.ParseError:
                    continue
                for e in root:
                    real = e.get('name') or ''
                    name = real.replace('.', '_')
                    tag = e.tag
                    if tag == 'item':
                        tag = e.get('type') or 'item'
                    elif tag in ('string-array', 'integer-array'):
                        tag = 'array'
                    elif tag == 'declare-styleable':
                        for a in e:
                            if a.tag == 'attr' and not a.get('name', '').startswith('android:') and \
                                    (a.get('format') or len(a)):
                                lib['attr'][a.get('name')] = a.get('name')
                        tag = 'styleable'
                    lib[tag][name] = real
    return lib


# ---------------------------------------------------------------- uses
def uses(files, names):
    """name -> [text around each use `.name`] (holder declarations left out)."""
    out = collections.defaultdict(list)
    tok = re.compile(r'\.(\w+)\b(?!\s*\()')
    for rel, src in files.items():
        s = strip_comments(src)
        for m in tok.finditer(s):
            n = m.group(1)
            if n in names and len(out[n]) < 40:
                a = s.rfind('\n', 0, max(0, m.start() - 300))
                line_start = s.rfind('\n', 0, m.start()) + 1
                if re.match(r'\s*=\s*(?:0x|\d)', s[m.end():m.end() + 20]):
                    continue
                out[n].append((s[a + 1:m.start()], s[m.start():m.end()], s[m.end():m.end() + 400],
                               s[line_start:s.find('\n', m.end())]))
    return out


def call_of(before, after):
    """(function name, args after the token) of the call the token is an argument of."""
    depth, i = 0, len(before) - 1
    while i >= 0:
        c = before[i]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth == 0:
                break
            depth -= 1
        elif c == ';' and depth == 0:
            return None
        i -= 1
    if i < 0 or before[i] != '(':
        return None
    m = re.search(r'(\w+)\s*$', before[:i])
    depth, commas = 0, 0
    for c in after:
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                break
            depth -= 1
        elif c == ',' and depth == 0:
            commas += 1
    return (m.group(1) if m else ''), commas


def format_args(name, use):
    n = 0
    for before, tokn, after, line in use.get(name, []):
        c = call_of(before, after)
        if not c:
            continue
        f, k = c
        if re.match(r'[^;]*?\bcomposer\b', after[:200]):     # compiled composable: (id, composer, changed)
            continue
        if re.search(r'Quantity|plural', f, re.I):
            k -= 1
        elif not re.fullmatch(r'get\w*String|getText|stringResource|format|getFormattedString|string', f):
            continue
        n = max(n, min(k, 6))
    return n


def read_as(name, use, pattern):
    return any(re.search(pattern, line) for _, _, _, line in use.get(name, []))


def parsed_as(name, use, fns, suffix):
    """Is the resource read through fns(...) around it, or (...).suffix after it?"""
    for before, tokn, after, line in use.get(name, []):
        head = before[before.rfind('\n') + 1:]
        for m in re.finditer(r'(?:' + fns + r')\s*\(', head):
            if head[m.end():].count('(') >= head[m.end():].count(')'):
                return True
        if suffix and re.match(r'[^;\n]*?\)\s*\.(?:' + suffix + r')\b', after):
            return True
    return False


# ---------------------------------------------------------------- values
def words(name):
    name = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', name)
    return [w for w in re.split(r'_+', name) if w]


# the size of a box the code fills, by the word nearest the size suffix (a state or layer word aside) (..._w, _h, _s, _min_w ...), for a
# 360x740 dp phone: a popup or body takes the screen's width less its margins, a text box, card,
# picture or button the room its content needs
SIZE_SUFFIX = {'w': 'w', 'width': 'w', 'h': 'h', 'height': 'h', 's': 's', 'size': 's'}
BOXES = [({'popup', 'dialog', 'body', 'panel', 'window', 'frame', 'screen', 'container'}, 328, 420),
         ({'card'}, 280, 360),
         ({'content', 'text', 'title', 'description', 'desc', 'message', 'label', 'info', 'subtitle', 'caption'}, 240, 96),
         ({'image', 'img', 'picture', 'preview', 'photo', 'banner'}, 160, 120),
         ({'btn', 'button', 'claim', 'continue', 'action'}, 160, 48)]
BOX_GENERIC = {'min', 'max', 'bg', 'background', 'fg', 'big', 'small', 'main', 'open', 'locked', 'inner', 'outer'}
# where a name can't tell: the puzzle-in-message body puts its text (content) beside the preview box
DIMEN_SPECIAL = {'puzzle_in_message_info_content_p_s': '168dp', 'puzzle_in_message_info_content_w': '160dp'}


def box_value(w):
    """The size of the box that ends in a size suffix, or None where no box word tells it."""
    if len(w) < 2 or w[-1] not in SIZE_SUFFIX:
        return None
    axis = SIZE_SUFFIX[w[-1]]
    if w[-2] in ('m', 'p', 'margin', 'padding', 'space', 'spacing', 'offset', 'gap', 'shift', 'trans', 'translation',
                 'line', 'stroke', 'border', 'divider', 'radius', 'corner'):
        return None
    if axis == 's' and w[-2] in ('text', 'title', 'font', 'desc', 'description'):
        return None                                   # a text size
    x = next((x for x in reversed(w[:-1]) if x not in BOX_GENERIC and not x.isdigit()), '')
    for kinds, width, height in BOXES:
        if x in kinds:
            v = width if axis == 'w' else height if axis == 'h' else min(width, height)
            return '%ddp' % (v * 3 // 4 if 'min' in w else v)
    return None


def dimen_value(name, boxes=True):
    if boxes and name in DIMEN_SPECIAL:
        return DIMEN_SPECIAL[name]
    w = [x.lower() for x in words(name)]
    s = '_' + '_'.join(w) + '_'
    if boxes and box_value(w):
        return box_value(w)
    big = any(x in w for x in ('big', 'large', 'max', 'bg', 'background', 'dialog', 'popup', 'panel', 'frame',
                               'card', 'image', 'picture', 'preview', 'banner'))
    small = any(x in w for x in ('small', 'min', 'mini', 'tiny'))
    if re.search(r'_(text_?size|textsize|ts|font|font_size|text)_', s) or w[-1] in ('text', 'ts', 'font'):
        return '%dsp' % (24 if big and not small else 12 if small else 18 if 'title' in w else 14)
    if re.search(r'_(elevation)_', s):
        return '4dp'
    if re.search(r'_(radius|corner|corners|round)_', s):
        return '8dp'
    if re.search(r'_(stroke|border|divider|line|thickness|shadow|outline)_', s):
        return '2dp'
    if re.search(r'_(margin|padding|offset|space|spacing|gap|indent|inset|distance|m|p|mt|mb|ml|mr|pt|pb|pl|pr|'
                 r'top|bottom|left|right|start|end|trans|translation|shift|x|y|dx|dy)_', s):
        return '8dp'
    if re.search(r'_(icon|ic|avatar|badge|coin|star|arrow|btn|button|tab)_', s):
        return '%ddp' % (64 if big else 24 if small else 40)
    if re.search(r'_(width|height|w|h|size|s|length|diameter)_', s):
        return '%ddp' % (240 if big else 24 if small else 48)
    return '16dp'


def colour_value(name):
    w = [x.lower() for x in words(name)]
    s = '_' + '_'.join(w) + '_'
    if 'transparent' in w:
        return '#00000000'
    if re.search(r'_(shadow|dim|overlay|shade)', s) or 'half' in w:
        return '#66000000'
    named = [('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'), ('green', '#43A047'),
             ('blue', '#1E88E5'), ('orange', '#FB8C00'), ('yellow', '#FDD835'), ('gold', '#FFC107'),
             ('golden', '#FFC107'), ('purple', '#8E24AA'), ('violet', '#8E24AA'), ('pink', '#EC407A'),
             ('brown', '#795548'), ('silver', '#BDBDBD'), ('copper', '#B87333'), ('gray', '#9E9E9E'),
             ('grey', '#9E9E9E'), ('cyan', '#00ACC1'), ('lime', '#C0CA33')]
    text = re.search(r'_(text|title|txt|label|description|desc|message|msg|timer|value|hint|name|link|caption|'
                     r'subtitle|price|counter|count|amount)_', s)
    for k, v in named:
        if k in w and not (text and re.search(r'_(btn|button|bg|background|badge|tag)_', s)):
            return v
    if text:
        return '#212121'
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16) / 0xffffffff
    r, g, b = colorsys.hsv_to_rgb(h, 0.25, 0.97)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


MONTHS = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September', 'October',
          'November', 'December']
ROLE = {'btn', 'button', 'title', 'text', 'txt', 'label', 'message', 'msg', 'desc', 'description', 'subtitle',
        'caption', 'header', 'hint', 'ui', 'str', 'string'}
SPECIAL = {'app_name': 'MPuzzle', 'server_lang': 'en', 'ok': 'OK', 'feed_picker_cells_on_page_count': '3'}
HIDDEN = re.compile(r'(^|_)(api_key|app_id|client_token|client_id|sender_id|project_id|secret|token|dsn|salt|url|'
                    r'uri|url_\w+|host|endpoint|authority)$', re.I)


def string_text(name):
    if name in SPECIAL:
        return SPECIAL[name]
    w = words(name)
    lw = [x.lower() for x in w]
    for i, m in enumerate(MONTHS):
        if lw[0] == m.lower():
            return m[:3] if 'short' in lw else m
    if len(lw) > 1 and re.fullmatch(r'[a-z]{2}', lw[0]) and lw[1] == 'ps':   # localised copies: zh_ps_...
        w, lw = w[1:], lw[1:]
    keep = [x for x, l in zip(w, lw) if l not in ROLE] or w
    if len(keep) > 1 and keep[0].lower() in ('popup', 'dialog'):
        keep = keep[1:]
    text = ' '.join('OK' if x.lower() == 'ok' else x for x in keep)
    return text[:1].upper() + text[1:]


def xml_text(t):
    t = t.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    return t.replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"').replace('@', '\\@').replace('?', '\\?')


def string_value(name, use):
    if parsed_as(name, use, r'parseFloat|parseDouble|Float\.valueOf|Double\.valueOf', r'toFloat|toDouble'):
        return '1.0'
    if parsed_as(name, use, r'parseInt|parseLong|Integer\.valueOf|Long\.valueOf', r'toInt|toLong'):
        return '1'
    if parsed_as(name, use, r'parseColor', ''):
        return '#FFFFFF'
    if parsed_as(name, use, r'SimpleDateFormat|ofPattern', ''):
        return 'dd.MM.yyyy'
    if HIDDEN.search(name):
        return ''
    t = xml_text(string_text(name))
    n = format_args(name, use)
    if n:
        t += ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(n))
    return t


def integer_value(name):
    w = [x.lower() for x in words(name)]
    if any(x in w for x in ('duration', 'time', 'delay', 'interval', 'timeout', 'ms', 'millis', 'anim')):
        return '500'
    if any(x in w for x in ('rotation', 'angle', 'rotate', 'degree', 'degrees')):
        return '0'
    if any(x in w for x in ('percent', 'percents')):
        return '50'
    if any(x in w for x in ('rows', 'columns', 'count', 'span', 'lines', 'number', 'cells', 'max', 'items')):
        return '3'
    return '1'


def float_value(name):
    w = [x.lower() for x in words(name)]
    if any(x in w for x in ('bias', 'percent', 'center', 'middle', 'half')):
        return '0.5'
    if 'end' in w:
        return '1.0'
    if any(x in w for x in ('rotation', 'angle', 'rotate', 'offset', 'x', 'y', 'start', 'translation')):
        return '0.0'
    return '1.0'


def style_of(name, use):
    """(parent, [(item, value)]) for a style the code names."""
    low = name.lower()
    fade = [('android:windowEnterAnimation', '@android:anim/fade_in'),
            ('android:windowExitAnimation', '@android:anim/fade_out')]
    if name in ('AppBaseTheme', 'Theme_NoSound', 'PlayerTheme'):
        items = [('android:windowBackground', '@android:color/white')]
        if name == 'Theme_NoSound':
            items.append(('android:soundEffectsEnabled', 'false'))
        return 'Theme.AppCompat.Light.NoActionBar', items
    if name == 'Theme_App_Starting':
        return 'Theme_NoSound', []
    if name == 'BaseDialogFragment':
        return 'Theme.AppCompat.Light.Dialog', [('windowNoTitle', 'true'),
                                                ('android:windowBackground', '@android:color/transparent')]
    if 'theme' in low or 'dialogfragment' in low or \
            read_as(name, use, r'setStyle\(\s*(DialogFragment\.)?(STYLE_\w+|0)\s*,|ContextThemeWrapper|Dialog\('):
        items = []
        if 'nodim' in low:
            items.append(('android:backgroundDimEnabled', 'false'))
        if 'animation' in low:
            items.append(('android:windowAnimationStyle', '@style/PopupEnterExitAnimation_Window'))
        if 'fullscreen' in low:
            items.append(('android:windowIsFloating', 'false'))
        return 'BaseDialogFragment', items
    if re.search(r'animation(_window|_style)?$|_window$', low):
        return '', fade
    w = words(low)
    if set(w) & {'text', 'title', 'name', 'label', 'message', 'description', 'value', 'timer', 'amount', 'hint',
                 'txt', 'subtitle', 'position', 'info'}:   # the game's scenes read these two (FontBuilder)
        size = 24 if set(w) & {'big', 'large'} else 12 if set(w) & {'small', 'min'} else 18 if 'title' in w else 14
        return '', [('android:textSize', '%dsp' % size), ('android:textColor', colour_value(name + '_text'))]
    return '', []


def stacked_tops(files):
    """name -> top padding of the children that a Compose Box stacks by their own top padding under
    TopCenter (`.align(Alignment.TopCenter).padding(top = X.name_p_t)`), in the order the code declares
    them: each starts below the one before, whose height is two lines of its text size (a button's 56dp).
    Children that are not texts or buttons (an image with a number drawn over it) are left out."""
    out = {}
    child = re.compile(r'\.align\(\s*Alignment\.TopCenter\s*\)\s*\.padding\(\s*top\s*=\s*\w+\(\s*(?:\w+\.)?(\w+_p_t)\s*\)')
    for rel, src in files.items():
        if not rel.endswith('.kt') or 'TopCenter' not in src:
            continue
        top = None
        ms = [m for m in child.finditer(src)      # texts and buttons; what an image overlays isn't stacked
              if re.search(r'\b(Text|\w*Button)\($', ''.join(re.findall(r'\b[A-Z]\w*\(', src[m.start() - 400:m.start()])[-1:]))]
        for i, m in enumerate(ms):
            top = 16 if top is None or src[ms[i - 1].end():m.start()].count('Box(') else top
            out[m.group(1)] = '%ddp' % top
            end = ms[i + 1].start() if i + 1 < len(ms) else len(src)
            ts = re.search(r'\w+\(\s*(?:\w+\.)?(\w+_ts)\s*\)', src[m.end():end])
            tall = 56 if re.search(r'Button\s*\(|Btn\s*\(', src[m.start() - 400:m.start()]) or not ts else \
                int(int(re.match(r'\d+', dimen_value(ts.group(1))).group(0)) * 1.25 * 2)
            top += tall + 8
    return out


def revalue(files):
    """Gives the placeholders of dimens.xml (the values the rules gave before the box sizes and
    stacked tops) the values the rules give now; the other values stay."""
    tops = stacked_tops(files)
    path = os.path.join(RES, 'values', 'dimens.xml')
    text = open(path).read()

    def sub(m):
        n, v = m.group(1), m.group(2)
        if v != dimen_value(n, boxes=False):
            return m.group(0)
        return '<dimen name="%s">%s</dimen>' % (n, tops.get(n) or dimen_value(n))
    out = re.sub(r'<dimen name="(\w+)">([^<]*)</dimen>', sub, text)
    open(path, 'w').write(out)
    print(sum(a != b for a, b in zip(text.split('\n'), out.split('\n'))), 'dimens revalued')


# ---------------------------------------------------------------- output
def write(name, lines, folder='values', comment=None):
    d = os.path.join(RES, folder)
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, name), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n')
        if comment:
            f.write('<!-- %s -->\n' % comment)
        f.write('<resources>\n' + ''.join('    %s\n' % l.replace('\n', '\n    ') for l in lines) + '</resources>\n')


def type_slots(entries, pinned, present):
    """One public entry for each type present that nothing pins, so that type 0x01 stays empty."""
    used = set(ALL)
    free = [b for b in range(0x02, 0x7f) if b not in used]
    out = []
    for t in sorted(present, key=lambda t: (ORDER.index(t) if t in ORDER else 99, t)):
        if t in pinned:
            continue
        byte = {v: k for k, v in ALL.items()}.get(t)
        if byte in (None, 0x01):
            byte = free.pop(0)
        # a number the code gives (the build public-files.xml keeps), else an entry no class numbers
        numbers = {n: v for rel, b, n, v in entries if b == byte and n in present[t] and
                   not rel.startswith('src/main/java/' + SECOND)}
        if numbers:
            n = sorted(numbers)[0]
            out.append((t, n, numbers[n]))
            continue
        taken = {v & 0xffff for rel, b, n, v in entries if b == byte}
        i = next(i for i in range(0x10000) if i not in taken)
        out.append((t, sorted(present[t])[0], 0x7f000000 | byte << 16 | i))
    return out


def present_types(lib):
    """type -> names of the resources that exist outside this script's values files."""
    out = collections.defaultdict(set)
    for t, ns in lib.items():
        if t in ORDER:
            out[t] |= set(ns.values())
    for d in os.listdir(RES) if os.path.isdir(RES) else []:
        if not d.startswith('values'):
            for f in os.listdir(os.path.join(RES, d)):
                out[d.split('-')[0]].add(f.split('.')[0])
    return out


def public_files_types():
    p = os.path.join(RES, 'values', 'public-files.xml')
    return set(re.findall(r'<public\s+type="(\w+)"', open(p).read())) if os.path.exists(p) else set()


def main():
    files = sources()
    entries = holder_numbers(files)
    pins = pins_of(entries, MY)
    refs = r_refs(files)
    lib = library()
    need = collections.defaultdict(set)
    for (t, n) in pins:
        need[t].add(n)
    for t in MY.values():
        need[t] |= refs.get(t, set())
    # styleables the code reads through R: the arrays and their attributes
    styleables = collections.defaultdict(set)
    stnames = {n for n in refs.get('styleable', ()) if '_' not in n}
    for n in refs.get('styleable', ()):
        if '_' in n:
            base = max((b for b in stnames if n.startswith(b + '_')), key=len, default=n.split('_')[0])
            attr = n[len(base) + 1:]
            styleables[base].add('android:' + attr[len('android_'):] if attr.startswith('android_') else attr)
        else:
            styleables[n]
    for b in list(styleables):
        if b in lib.get('styleable', ()):     # a library declares it
            del styleables[b]
    for b, attrs in styleables.items():
        need['attr'] |= {a for a in attrs if not a.startswith('android:')}
    define = {t: sorted(n for n in ns if n not in lib.get(t, ())) for t, ns in need.items()}
    use = uses(files, {n for t in ('string', 'integer', 'dimen', 'plurals', 'style') for n in define.get(t, ())})
    floaty = r'getFloat(?!Px)|getResFloat|dimenFloat|resourceFloat|\b(Floats|FloatIds|FloatRes|FloatResIds|FloatResources)\.'
    dimeny = r'getDimension|getResDimen|dimensionResource|getFloatPx'

    write('ids.xml', ['<item type="id" name="%s"/>' % n for n in define.get('id', [])])
    tops = stacked_tops(files)
    write('dimens.xml', ['<item name="%s" type="dimen" format="float">%s</item>' % (n, float_value(n))
                         if read_as(n, use, floaty) and not read_as(n, use, dimeny)
                         else '<dimen name="%s">%s</dimen>' % (n, tops.get(n) or dimen_value(n))
                         for n in define.get('dimen', [])])
    write('colors.xml', ['<color name="%s">%s</color>' % (n, colour_value(n)) for n in define.get('color', [])])
    write('integers.xml', [
        '<item name="%s" type="integer" format="float">%s</item>' % (n, float_value(n))
        if read_as(n, use, floaty) and not read_as(n, use, r'getInteger|integerResource|getResInteger')
        else '<integer name="%s">%s</integer>' % (n, integer_value(n)) for n in define.get('integer', [])])
    bools = define.get('bool', [])
    write('bools.xml', ['<bool name="%s">false</bool>' % n for n in bools])
    write('bools.xml', ['<bool name="%s">true</bool>' % n for n in bools if re.search(r'tablet', n, re.I)],
          'values-sw600dp')
    write('bools.xml', ['<bool name="%s">true</bool>' % n for n in bools if re.search(r'landscape', n, re.I)],
          'values-land')
    write('strings.xml', ['<string name="%s">%s</string>' % (n, string_value(n, use))
                          for n in define.get('string', [])])
    plurals = []
    for n in define.get('plurals', []):
        k = format_args(n, use)
        t = (' '.join('%%%d$s' % (i + 1) for i in range(k)) + ' ' + xml_text(string_text(n))).strip()
        plurals.append('<plurals name="%s">\n    <item quantity="one">%s</item>\n    <item quantity="other">%s</item>'
                       '\n</plurals>' % (n, t, t))
    write('plurals.xml', plurals)
    arrays = []
    for n in define.get('array', []):
        if 'month' in n:
            arrays.append('<string-array name="%s">%s</string-array>' % (
                n, ''.join('<item>%s</item>' % (m[:3] if 'short' in n else m) for m in MONTHS)))
        elif 'gradient' in n or 'color' in n:
            arrays.append('<array name="%s"><item>%s</item><item>%s</item></array>' % (
                n, colour_value(n + '_start'), colour_value(n + '_end')))
        elif 'speed' in n:
            arrays.append('<string-array name="%s"><item>0.5x</item><item>1x</item><item>2x</item></string-array>' % n)
        elif 'image' in n or 'path' in n:
            arrays.append('<string-array name="%s"/>' % n)
        else:
            arrays.append('<integer-array name="%s"><item>0</item><item>0</item></integer-array>' % n)
    write('arrays.xml', arrays)
    attrs = ['<attr name="%s" format="%s"/>' % (
        n, 'reference' if n.endswith('Style') else 'reference|color|dimension|boolean|integer|float|string')
        for n in define.get('attr', [])]
    for b in sorted(styleables):
        attrs.append('<declare-styleable name="%s">%s</declare-styleable>' % (
            b, ''.join('<attr name="%s"/>' % a for a in sorted(styleables[b]))))
    write('attrs.xml', attrs)
    styles = []
    for n in define.get('style', []):
        parent, items = style_of(n, use)
        body = ''.join('\n    <item name="%s">%s</item>' % kv for kv in items)
        styles.append('<style name="%s" parent="%s"%s' % (n, parent, '>%s\n</style>' % body if body else '/>'))
    write('styles.xml', styles)
    pub = ['<public type="%s" name="%s" id="0x%08x"/>' % (t, lib.get(t, {}).get(n, n), v)
           for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1])]
    slots = type_slots(entries, {t for t, n in pins} | public_files_types(), present_types(lib))
    pub += ['<public type="%s" name="%s" id="0x%08x"/>' % s for s in slots]
    write('public.xml', pub, comment='The fixed numbers of the value resources and ids, as the id-holder classes '
          'give them,\n     and one entry for each other type nothing else pins: Debian\'s aapt wants type 0x01 '
          'empty (or attr),\n     and a type nothing pins takes the first free number. Generated by '
          'tools/res/gen_values.py:\n     run it again when res/ gets a new type of resource or public-files.xml '
          'changes.')
    print({t: len(v) for t, v in define.items()}, 'pins', len(pins), 'type slots', slots)


if __name__ == '__main__':
    revalue(sources()) if '--revalue' in sys.argv else main()
