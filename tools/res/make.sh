#!/bin/sh
# Regenerates the file-based resources (layouts, drawables, raw, anim, animator, xml, transition,
# font, mipmap), res/values/public-files.xml and the missing id-holder classes of those types.
# Needs target/aar (one `mvn generate-sources`), python3-pil and fonts-dejavu-core (Debian).
set -e
cd "$(dirname "$0")/../.."
mkdir -p tools/res/out
# what the libraries' res already give (aapt run on the AAR res alone)
empty=$(mktemp -d); mkdir -p $empty/res
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.rentania.mpuzzle.gp"><application /></manifest>' > $empty/AndroidManifest.xml
MANIFEST=$empty/AndroidManifest.xml RES_DIR=$empty/res tools/res/aapt_check.sh
aapt dump resources /tmp/aapt-check/resources.ap_ | sed -n 's/.*spec resource 0x7f[0-9a-f]* [^:]*:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' > tools/res/out/aar-existing.txt
rm -rf $empty
for d in layout drawable mipmap raw anim animator xml transition font; do rm -rf src/main/res/$d; done
python3 tools/res/inventory.py
python3 tools/res/bindings.py
python3 tools/res/gen_holders.py
python3 tools/res/gen_layouts.py
python3 tools/res/gen_layouts2.py
/usr/bin/python3 tools/res/gen_other.py
tools/res/aapt_check.sh
