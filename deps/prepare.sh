#!/usr/bin/env bash
# Build step of the deps module: takes each AAR apart (classes into the module's jar, res/ for aapt), jetifies
# dagger-android(-support), makes the R classes and the resource apk with Debian's aapt, and writes the
# test_config.properties that tells Robolectric where the resources and the manifest are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root/deps/target"
rm -rf aar gen-r && mkdir -p aar gen-r classes/com/android/tools jetified
pairs=()
for f in aars/dagger-android-*.aar; do pairs+=("$f" "jetified/$(basename "$f")"); done
java -cp "$(cat jetifier.cp)" "$root/deps/Jetify.java" "${pairs[@]}"
mv jetified/*.aar aars/
res=() pkgs=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen-r -F resources.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
cat > classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.normevex.connect
EOT
