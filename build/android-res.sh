#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class paths, resources to aapt) and runs
# Debian's aapt: R for the app and the merged library packages, and the packaged resources that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
x=$target/aar-x; gen=$target/generated-sources/r
rm -rf "$x" "$gen" "$target/aar-test-classes"
mkdir -p "$x" "$gen" "$target/classes" "$target/aar-test-classes" "$target/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$target"/aar/main/*.aar; do
  name=$(basename "$aar" .aar); d=$x/$name
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] && continue
  d=$x/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$target/aar-test-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.quamedex.sxl_teacher
PROPS
