#!/bin/sh
# Quick aapt run as the pom does it (needs target/aar from one `mvn generate-sources`):
# app res + AAR res -> /tmp/aapt-check/{R,resources.ap_}
cd "$(dirname "$0")/../.."
out=/tmp/aapt-check; rm -rf $out; mkdir -p $out/R
args=""
for d in target/aar/*/res; do
  case "$d" in target/aar/com.google.android.material.*|target/aar/com.android.support.*|target/aar/com.google.android.exoplayer.*|target/aar/com.fyber.*) continue;; esac
  args="$args -S $d"
done
pk=$(grep -ho ' package="[^"]*"' target/aar/*/AndroidManifest.xml | sed 's/.*="\(.*\)"/\1/' | tr '\n' ':')
extra=$(sed -n 's:.*<r.extra.packages>\(.*\)</r.extra.packages>.*:\1:p' pom.xml)
aapt package -f -m --auto-add-overlay -M "${MANIFEST:-src/main/AndroidManifest.xml}" -S "${RES_DIR:-src/main/res}" $args \
  --extra-packages "$pk$extra" -I /usr/share/android-framework-res/framework-res.apk -J $out/R -F $out/resources.ap_ "$@"
