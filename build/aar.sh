#!/bin/bash
# Run by pom.xml (generate-sources) as: aar.sh JAVA_HOME JETIFIER_CLASSPATH
# Jetifies the two old-support-library AARs, unzips every AAR in target/aars, puts their
# classes into target/classes, links all resources with aapt (R sources + .ap_), and writes
# the file that tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/jetified" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

jet=()
for f in "$t"/aars/com.afollestad.*.aar "$t"/aars/me.zhanghai.*.aar; do
  out=$t/jetified/$(basename "$f")
  [ "$out" -nt "$f" ] || jet+=("$f" "$out")
done
[ ${#jet[@]} -eq 0 ] || "$1/bin/java" -cp "$2" build/Jetify.java "${jet[@]}"

res=() pkgs=()
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$t/aar/$n
  if [ -f "$t/jetified/$n.aar" ]; then f=$t/jetified/$n.aar; fi
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$t/classes/META-INF"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$t/generated-sources/r" -F "$t/periodtracker.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/periodtracker.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zallalio.periodtracker
PROPS
