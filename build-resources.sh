#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs, makes R.java and the resource apk with aapt,
# and writes the config Robolectric reads to find the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
done
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aapt"
unzip -q -o "$T/aar/android-rate-1.0.1/classes.jar" -x 'META-INF/*' -d "$T/classes"
aapt package -f -m --auto-add-overlay --extra-packages hotchemi.android.rate \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$T/aar/android-rate-1.0.1/res" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/aapt/resources.ap_"
cat > "$T/aapt/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=com.pelvotec.tatooPhoto
EOF
