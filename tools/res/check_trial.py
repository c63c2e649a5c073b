#!/usr/bin/env python3
"""After a trial build: the errors that fall on an R.<type>.<name> of the file-based types (or on
a holder field of them), i.e. resources the build still lacks."""
import os, re, sys
from collections import defaultdict
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
TYPES = 'layout|drawable|raw|anim|animator|xml|transition|font|mipmap'
errs = defaultdict(list)
for l in open(os.path.join(ROOT, 'target/trial-errors.txt'), errors='replace'):
    m = re.match(r'(src/main/java/\S+?):(\d+)(?::\d+)?\s+(.*)', l)
    if m:
        errs[(m.group(1), int(m.group(2)))].append(m.group(3))
hits = defaultdict(int)
for (f, ln), msgs in errs.items():
    p = os.path.join(ROOT, f)
    try:
        line = open(p, errors='replace').read().split('\n')[ln - 1]
    except (OSError, IndexError):
        continue
    for t, n in re.findall(r'\bR\.(' + TYPES + r')\.(\w+)', line):
        for msg in msgs:
            if "'%s'" % n in msg or "'%s'" % t in msg or ('symbol' in msg and (n in msg or t in msg)):
                hits[(t, n)] += 1
                print(f, ln, msg[:150])
print(len(hits), 'unresolved', file=sys.stderr)
