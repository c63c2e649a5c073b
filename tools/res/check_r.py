#!/usr/bin/env python3
"""Static check: every R.<type>.<name> of the file-based types in the sources (not android.R) has
a field in the R that aapt made (tools/res/aapt_check.sh -> /tmp/aapt-check/R)."""
import os, re, sys
ROOT = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
TYPES = 'layout|drawable|raw|anim|animator|xml|transition|font|mipmap|menu|interpolator'
r = open('/tmp/aapt-check/R/com/rentania/mpuzzle/gp/R.java').read()
have = set()
for t, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', r, re.S):
    for n in re.findall(r'public static (?:final )?int (\w+)\s*=', body):
        have.add((t, n))
miss = {}
for dp, dn, fn in os.walk(os.path.join(ROOT, 'src/main/java')):
    for f in fn:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(dp, f)
            for pre, t, n in re.findall(r'(\bandroid\.)?\bR\.(' + TYPES + r')\.(\w+)', open(p, errors='replace').read()):
                if not pre and (t, n) not in have:
                    miss.setdefault((t, n), os.path.relpath(p, ROOT))
for (t, n), p in sorted(miss.items()):
    print(t, n, p)
print(len(miss), 'missing', file=sys.stderr)
