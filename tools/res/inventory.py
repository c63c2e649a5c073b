#!/usr/bin/env python3
"""Inventory of the file-based resources the code names (layout, drawable, raw, anim, animator,
xml, transition, font, mipmap, menu, interpolator): R.<type>.<name> references and the fixed
numbers of the id-holder classes. Writes tools/res/out/inventory.json.

The fixed numbers come from two builds: the holders in com.jaldavo.sdk.internal carry one
numbering, all the others (Xi.*, app.*, com.rentania.*, ...) another; within each the numbers
agree, between them none do, so only one can be pinned. Pinned: the second (the one of Xi.*), and
of the first each number whose name and number the second leaves free.
Left out too: two R classes of libraries (their numbers are of other apps' builds)."""
import json, os, re, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import strip_comments as _strip
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, 'src/main/java')
OUT = os.path.join(ROOT, 'tools/res/out')
TYPES = ['layout', 'drawable', 'raw', 'anim', 'animator', 'xml', 'transition', 'font', 'mipmap',
         'menu', 'interpolator']
# type byte of the fixed numbers (0x7fTTEEEE), as the holder classes give them
TYPE_BYTE = {0x01: 'anim', 0x02: 'animator', 0x08: 'drawable', 0x0e: 'layout', 0x11: 'mipmap'}

R_REF = re.compile(r'\bR\.(' + '|'.join(TYPES) + r')\.([A-Za-z_][A-Za-z0-9_]*)')
FIELD = re.compile(r'\bstatic\s+(?:final\s+)?int\s+([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[34][0-9]{7})\s*;')
KFIELD = re.compile(r'\b(?:const\s+)?va[lr]\s+([A-Za-z_][A-Za-z0-9_]*)(?:\s*:\s*Int)?\s*=\s*(0x7f[0-9a-fA-F]{6}|21[34][0-9]{7})\b')


OTHER_BUILD = 'com/jaldavo/sdk/internal/'
LIBRARY_R = ('nativesdk/ad/nt/R.java', 'com/evrito/deviceid/R.java')


def strip_comments(text):
    return _strip(text, strings=True)


def main():
    refs = defaultdict(lambda: defaultdict(set))   # type -> name -> files
    pins = defaultdict(dict)                       # type -> name -> id
    other = defaultdict(dict)                      # the other build's numbers (not pinned)
    pin_src = {}
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            p = os.path.join(dp, f)
            rel = os.path.relpath(p, SRC)
            text = strip_comments(open(p, encoding='utf-8', errors='replace').read())
            for t, n in R_REF.findall(text):
                refs[t][n].add(rel)
            for n, v in FIELD.findall(text) + KFIELD.findall(text):
                iv = int(v, 0)
                if iv >> 24 != 0x7f:
                    continue
                t = TYPE_BYTE.get((iv >> 16) & 0xff)
                if not t or rel in LIBRARY_R:
                    continue
                if rel.startswith(OTHER_BUILD):
                    other[t][n] = iv
                    continue
                old = pins[t].get(n)
                if old is not None and old != iv:
                    print('CONFLICT', t, n, hex(old), hex(iv), pin_src[(t, n)], rel, file=sys.stderr)
                pins[t][n] = iv
                pin_src[(t, n)] = rel
    # a number of the other build is kept where neither its name nor its number is taken
    for t, m in other.items():
        taken = set(pins[t].values())
        for n, v in sorted(m.items()):
            if n not in pins[t] and v not in taken:
                pins[t][n] = v
                taken.add(v)
                pin_src[(t, n)] = 'other build'
    # two names on one number?
    for t, m in pins.items():
        seen = {}
        for n, v in m.items():
            if v in seen:
                print('SAME NUMBER', t, n, seen[v], hex(v), file=sys.stderr)
            seen[v] = n
    os.makedirs(OUT, exist_ok=True)
    json.dump({'refs': {t: {n: sorted(fs) for n, fs in m.items()} for t, m in refs.items()},
               'pins': {t: {n: hex(v) for n, v in m.items()} for t, m in pins.items()},
               'other_build': {t: {n: hex(v) for n, v in m.items()} for t, m in other.items()},
               'pin_src': {t + '/' + n: s for (t, n), s in pin_src.items()}},
              open(os.path.join(OUT, 'inventory.json'), 'w'), indent=1, sort_keys=True)
    for t in TYPES:
        print(t, 'refs', len(refs.get(t, {})), 'pins', len(pins.get(t, {})), 'other build', len(other.get(t, {})))


main()
