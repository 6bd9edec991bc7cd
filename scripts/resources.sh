#!/usr/bin/env bash
# Maven runs this in generate-sources: it puts each unpacked aar's classes on the class paths,
# makes R (com.galtavik.R and one R per aar package) and the resource file with Debian's aapt, and
# writes the test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d $t/classes; fi
  done
  if [ -d "$d"res ]; then
    # aapt 1 reads <id name="x"/> only as <item type="id" name="x"/>
    find "$d"res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "${d}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --custom-package com.galtavik \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.galtavik
PROPS
