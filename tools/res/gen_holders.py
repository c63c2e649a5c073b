#!/usr/bin/env python3
"""Writes the id-holder classes of file-based resources that the code names and no file declares
(e.g. com.jaldavo.sdk.internal.DrawableIds4): the fields the code reads, each the R id of the
resource of that name (the code gives no numbers for them). Lists the names in
tools/res/out/holders.json, so that the other scripts make the resources.

With --from-r (after a build, which leaves aapt's R in target/generated-sources/r): each built
holder constant whose fixed number res/values/public*.xml does not pin to a resource of its name
(another build's number) reads the resource of its name from R instead, of the type its number
gives (0x7fTTEEEE; a library R copy: its nested class); a resource R lacks is written as
gen_values.py and gen_other.py write them."""
import json, os, re, sys
from collections import defaultdict
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import ROOT, SRC, Index, strip_comments

OUT = os.path.join(ROOT, 'tools/res/out')
J = 'com.jaldavo.sdk.internal.'
# holder class -> type of its fields (by what the code does with them)
HOLDERS = {
    'drawable': [J + n for n in ('AppDrawables', 'BadgeDrawableRes', 'CommonDrawables', 'DrawableIds4', 'DrawableRes',
                                 'DrawableRes3', 'DrawablesRes', 'EventDrawableRes', 'EventDrawables', 'ImageResources',
                                 'LevelsListDrawableIds', 'NotificationDrawables', 'PreviewDrawables', 'PuzzleMaskRes',
                                 'RewardDrawableIds', 'RewardDrawablesRes', 'ShowcaseDrawables', 'TicketDrawableIds',
                                 'TopBarDrawables', 'VelvoDorDrawableRes', 'CardResources')]
    + ['com.rentania.mpuzzle.android.AppDrawables', 'com.rentania.mpuzzle.android.DrawableRes', 'magnetsres.IconRes',
       'resources.DrawableIds', 'resources.VelvoDorDrawables', 'res.DrawableIds'],
    'layout': [J + n for n in ('BoosterLayouts', 'CardLayouts', 'DialogLayouts', 'GameLayoutIds', 'GiftLayouts',
                               'GoalsLayoutIds', 'ItemLayouts', 'LayoutIds3', 'LayoutRes', 'LayoutRes2', 'LayoutResources',
                               'MainLayoutIds', 'MoneyboxLayoutIds', 'PrizeLayouts', 'RecipeEventDialogIds',
                               'ResourceLayouts', 'SaveProgressLayouts', 'ShopResourceIds', 'ShowcaseLayoutIds',
                               'ShowcaseLayouts', 'ExitGameLayouts', 'ViewResourceIds')]
    + ['com.rentania.mpuzzle.android.LayoutRes', 'com.rentania.mpuzzle.android.DrawableResources',
       'app.bratazo.res.ResourceLayouts', 'app.magnets.res.ResourceLayouts', 'app.exitgame.ExitGameLayouts',
       'res.LayoutIds', 'res.LayoutResources', 'subscription.SubscriptionLayouts', 'rewardres.LayoutIds',
       'resource.AlxLayouts', 'resources.LayoutIds'],
    'raw': [J + 'MusicTrackRes', J + 'DrawableIds5', 'app.resources8.SoundIds'],
    'anim': [J + 'AnimResources', 'com.rentania.mpuzzle.android.AnimResources'],
}
DOC = {'drawable': 'Drawable resource ids', 'layout': 'Layout resource ids', 'raw': 'Raw resource ids (sounds)',
       'anim': 'Animation resource ids'}


def r_class(pkg, extra):
    return (pkg + '.R') if pkg in extra else 'com.rentania.mpuzzle.gp.R'


def main():
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    extra = set(re.search(r'<r.extra.packages>(.*?)</r.extra.packages>', pom).group(1).split(':')) | {'com.rentania.mpuzzle.gp'}
    idx = Index()
    inv = json.load(open(os.path.join(OUT, 'inventory.json')))
    # fields the code reads, per holder
    want = {fq: t for t, fqs in HOLDERS.items() for fq in fqs}
    simple = defaultdict(list)
    for fq in want:
        simple[fq.rsplit('.', 1)[1]].append(fq)
    fields = defaultdict(set)
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            text = strip_comments(open(os.path.join(dp, f), errors='replace').read())
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) if m else ''
            imps = {i.rsplit('.', 1)[-1]: i for i in re.findall(r'^\s*import\s+([\w.]+)', text, re.M)}
            for c, fld in re.findall(r'\b([A-Z]\w*)\.([a-z][a-z0-9_]*)\b', text):
                if c not in simple:
                    continue
                fq = imps.get(c, pkg + '.' + c)
                if fq in want:
                    fields[fq].add(fld)
    names = defaultdict(set)
    for fq, t in want.items():
        own = os.path.join(SRC, fq.replace('.', '/') + '.java')
        mine = os.path.exists(own) and 'each is read at run time from R.' in open(own).read()
        if idx.exists(fq) and not mine:
            print('exists now, skipped:', fq)
            continue
        pkg, cls = fq.rsplit('.', 1)
        R = r_class(pkg, extra)
        body = []
        for fld in sorted(fields[fq]):
            ft = t
            known = [k for k in ('drawable', 'layout', 'raw', 'anim') if fld in inv['refs'].get(k, {})
                     or fld in inv['pins'].get(k, {}) or fld in inv['other_build'].get(k, {})]
            if known and t not in known:
                ft = known[0]
            names[ft].add(fld)
            body.append('    public static int %s = %s.%s.%s;' % (fld, R, ft, fld))
        d = os.path.join(SRC, pkg.replace('.', '/'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, cls + '.java'), 'w') as f:
            f.write('package %s;\n\n/**\n * %s. The fields are not final: each is read at run time from R.\n */\n'
                    'public final class %s {\n%s\n}\n' % (pkg, DOC[t], cls, '\n\n'.join(body)))
    json.dump({t: sorted(v) for t, v in names.items()}, open(os.path.join(OUT, 'holders.json'), 'w'), indent=1)
    print({t: len(v) for t, v in names.items()}, 'in', len(want), 'holders')


# type byte of the holders' numbers (both builds agree on these)
NUM_TYPE = {0x01: 'anim', 0x04: 'attr', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'font', 0x0b: 'id',
            0x0c: 'integer', 0x0e: 'layout', 0x13: 'raw', 0x14: 'string', 0x15: 'style', 0x17: 'transition'}
APP_R = 'com.rentania.mpuzzle.gp.R'
VALUE_FILES = {'attr': 'attrs.xml', 'color': 'colors.xml', 'dimen': 'dimens.xml', 'id': 'ids.xml',
               'integer': 'integers.xml', 'string': 'strings.xml', 'style': 'styles.xml'}


def r_names():
    """(type, name) of the app's R that aapt made."""
    r = open(os.path.join(ROOT, 'target/generated-sources/r/' + APP_R.replace('.', '/') + '.java')).read()
    return {(t, n) for t, body in re.findall(r'public static (?:final )?class (\w+) \{(.*?)\n    \}', r, re.S)
            for n in re.findall(r'public static (?:final )?int(?:\[\])? (\w+)\s*=', body)}


def from_r():
    import gen_values, gen_other
    pins = {}
    for f in os.listdir(os.path.join(ROOT, 'src/main/res/values')):
        if f.startswith('public'):
            for t, n, v in re.findall(r'<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-fA-F]+)"',
                                      open(os.path.join(ROOT, 'src/main/res/values', f)).read()):
                pins[int(v, 16)] = n
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    extra = set(re.search(r'<r.extra.packages>(.*?)</r.extra.packages>', pom).group(1).split(':'))
    have = r_names()
    files = gen_values.sources()
    missing, done = set(), 0
    num = re.compile(r'\b(int|va[lr])(\s+)(\w+)(\s*(?::\s*Int\s*)?=\s*)(0[xX]7[fF][0-9a-fA-F]{6}|21[34]\d{7})\b')
    for rel, src in sorted(files.items()):
        if not rel.startswith('src/main/java/') or not num.search(src):
            continue
        lib_r = os.path.basename(rel) == 'R.java'
        pkg = re.search(r'^\s*package\s+([\w.]+)', src, re.M).group(1)
        own_r = pkg in extra and not re.search(r'^import\s+[\w.]+\.R;', src, re.M)
        rname = APP_R if lib_r else 'R'

        def sub(m):
            nonlocal done
            v, n = int(m.group(5), 0), m.group(3)
            if pins.get(v) == n:
                return m.group(0)
            if lib_r:
                cls = re.findall(r'\bclass\s+(\w+)\s*\{', src[:m.start()])
                t = cls[-1] if cls else None
            else:
                t = NUM_TYPE.get(v >> 16 & 0xff)
            if not t:
                print('type unknown, left:', rel, n, hex(v))
                return m.group(0)
            if (t, n) not in have:
                missing.add((t, n))
            done += 1
            return m.group(1) + m.group(2) + n + m.group(4) + '%s.%s.%s' % (rname, t, n)
        out = num.sub(sub, src)
        if out == src:
            continue
        if not lib_r and not own_r and not re.search(r'^import\s+%s;' % re.escape(APP_R), out, re.M):
            out = re.sub(r'^(package\s+[\w.]+;?\n)', r'\1\nimport %s;\n' % APP_R, out, count=1, flags=re.M)
        open(os.path.join(ROOT, rel), 'w').write(out)
    # the resources R lacks
    use = gen_values.uses(files, {n for t, n in missing})
    add = defaultdict(list)
    for t, n in sorted(missing):
        if t in VALUE_FILES:
            if t == 'dimen':
                line = '<dimen name="%s">%s</dimen>' % (n, gen_values.dimen_value(n))
            elif t == 'color':
                line = '<color name="%s">%s</color>' % (n, gen_values.colour_value(n))
            elif t == 'integer':
                line = '<integer name="%s">%s</integer>' % (n, gen_values.integer_value(n))
            elif t == 'string':
                line = '<string name="%s">%s</string>' % (n, gen_values.string_value(n, use))
            elif t == 'id':
                line = '<item type="id" name="%s"/>' % n
            elif t == 'attr':
                line = '<attr name="%s" format="reference"/>' % n if n.endswith('Theme') else \
                    '<attr name="%s" format="reference|color|dimension|boolean|integer|float|string"/>' % n
            else:
                parent, items = gen_values.style_of(n, use)
                body = ''.join('\n    <item name="%s">%s</item>' % kv for kv in items)
                line = '<style name="%s" parent="%s"%s' % (n, parent,
                                                           '>%s\n</style>' % body if body else '/>')
            add[VALUE_FILES[t]].append((n, line))
        else:
            gen_other.write(t, n)
    for f, entries in add.items():
        insert_sorted(os.path.join(gen_values.RES, 'values', f), entries)
    print(done, 'constants read from R;', len(missing), 'resources added:', sorted(missing))


def insert_sorted(path, entries):
    """Puts each entry before the first entry of the file whose name sorts after it."""
    lines = open(path).read().split('\n')
    for n, line in entries:
        at = next((i for i, l in enumerate(lines) if re.match(r'    <\w[^>]*\bname="([^"]+)"', l) and
                   re.match(r'    <\w[^>]*\bname="([^"]+)"', l).group(1) > n), lines.index('</resources>'))
        lines[at:at] = ['    ' + l for l in line.split('\n')]
    open(path, 'w').write('\n'.join(lines))


if __name__ == '__main__':
    from_r() if '--from-r' in sys.argv else main()
