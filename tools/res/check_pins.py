#!/usr/bin/env python3
"""Checks that aapt kept every number of public-files.xml (after tools/res/aapt_check.sh)."""
import re, subprocess, sys
dump = subprocess.run(['aapt', 'dump', 'resources', '/tmp/aapt-check/resources.ap_'], capture_output=True, text=True).stdout
got = {(t, n): int(v, 16) for v, t, n in re.findall(r'spec resource (0x7f[0-9a-f]+) [^:]+:(\w+)/(\S+):', dump)}
pins = re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x\w+)"', open(sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/values/public-files.xml').read())
bad = [(t, n, v, hex(got.get((t, n), 0))) for t, n, v in pins if got.get((t, n)) != int(v, 16)]
for b in bad:
    print('NOT KEPT', *b)
print(len(pins), 'pins,', len(bad), 'not kept')
