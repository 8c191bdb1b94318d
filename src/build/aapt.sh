#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  bash src/build/aapt.sh <basedir> <build directory>
# Input: the AAR files that maven-dependency-plugin:copy-dependencies put in target/aars/main (compile scope)
#        and target/aars/test (test scope).
# 1. unzips each AAR to target/aars/<scope>/<name>/ and its classes.jar (+ libs/*.jar) into
#    target/classes (main) or target/test-classes (test), i.e. onto javac's and surefire's class paths
# 2. runs aapt over src/main/res + every main AAR's res/, --extra-packages = the package of each such AAR
#    -> target/generated-sources/r/**/R.java and target/resources.ap_
# 3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
# the application id is the manifest's package; R is made in the package the sources import
R_PKG=com.selvalia.taskmobile
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aapt/framework-res.apk missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unz() { # <zip> <dir>   (unzip if there, else the JDK's jar)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); fi
}
explode() { # <scope dir> <classes dir>
  local stamp=$2/.aar-classes
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    local d=${a%.aar}
    if [ -f "$stamp" ] && [ "$stamp" -nt "$a" ] && [ -d "$d" ]; then continue; fi
    rm -rf "$d"; unz "$a" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$2"; fi; done
  done
  rm -f "$2/META-INF/MANIFEST.MF"; mkdir -p "$2"; touch "$stamp"
}
explode "$T/aars/main" "$T/classes"
explode "$T/aars/test" "$T/test-classes"

RES=(-S "$BASE/src/main/res"); PKGS=(com.lansatec.cameralibrary)
for d in "$T"/aars/main/*/; do
  if [ -z "$(ls -A "${d}res" 2>/dev/null)" ]; then continue; fi
  RES+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

GEN=$T/generated-sources/r; APK=$T/resources.ap_
# up to date? (nothing in the manifest, res/, assets/, the AARs or this script is newer than the apk)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$MANIFEST" "$BASE/src/main/res" "${ASSETS[@]:1}" \
     "$T/aars/main" "$0" -newer "$APK" -print -quit)" ]; then SKIP_AAPT=1; else SKIP_AAPT=; fi
CMD=(aapt package -f -m --auto-add-overlay
     -M "$MANIFEST" --custom-package "$R_PKG" "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK"
     --extra-packages "$EXTRA" -J "$GEN" -F "$APK")
printf '%q ' "${CMD[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
if [ -z "$SKIP_AAPT" ]; then
  rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
  "${CMD[@]}" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log" >&2; exit 1; }
fi

CFG=$T/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$MANIFEST" "$APK" "$R_PKG" > "$CFG"
