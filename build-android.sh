#!/usr/bin/env bash
# Android build step for Maven (called by exec-maven-plugin in generate-sources).
# Before it, maven-dependency-plugin copied every AAR dependency (transitively resolved by Maven) to
#   target/aar-files/main/<groupId>.<artifactId>-<version>.aar   (compile/runtime scope)
#   target/aar-files/test/...                                     (test scope)
# This script
#  1. unzips each AAR into target/aars/<name>/ and puts its classes.jar (+ libs/*.jar) classes into
#     target/classes (main AARs) or target/test-classes (test AARs), so javac and surefire see them;
#  2. runs Debian's aapt once over the app's res plus every main AAR's res, generating R.java for the
#     app package and, via --extra-packages, for every library package that has resources
#     (-J target/generated-sources/r), and the binary resource apk (-F target/android/resources.ap_);
#  3. writes com/android/tools/test_config.properties for Robolectric's (default) binary resource mode.
# Before all that it builds the asset mathtricks.db (the database DatabaseHelper copies at first start)
# from src/main/db/mathtricks.sql with Debian's sqlite3, into target/assets.
# Usage: build-android.sh BASEDIR TARGET AAPT FRAMEWORK_RES_APK SQLITE3
set -euo pipefail
BASEDIR=$1 TARGET=$2 AAPT=$3 FRAMEWORK_RES=$4 SQLITE3=$5

AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
ASSETS=$TARGET/assets

[ -x "$AAPT" ] || { echo "aapt not found at $AAPT (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

[ -x "$SQLITE3" ] || { echo "sqlite3 not found at $SQLITE3 (apt-get install sqlite3)" >&2; exit 1; }

rm -rf "$AARS" "$GEN" "$OUT" "$ASSETS"
mkdir -p "$AARS" "$GEN" "$OUT" "$ASSETS" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"
"$SQLITE3" "$ASSETS/mathtricks.db" < "$BASEDIR/src/main/db/mathtricks.sql"

extract_classes() { # jar destdir ; the jar's META-INF is not wanted
  if unzip -Z1 "$1" | grep -q '^META-INF/'; then
    unzip -qo "$1" -d "$2" -x 'META-INF/*'
  else
    unzip -qo "$1" -d "$2"
  fi
}

res_args=(-S "$BASEDIR/src/main/res")
asset_args=(-A "$ASSETS")
packages=()
count=0
for scope in main test; do
  [ "$scope" = main ] && classes=$TARGET/classes || classes=$TARGET/test-classes
  for f in "$TARGET/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    aar="$AARS/$(basename "$f" .aar)"
    mkdir -p "$aar" && unzip -qo "$f" -d "$aar"
    count=$((count + 1))
    for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
      [ -f "$jar" ] && extract_classes "$jar" "$classes"
    done
    [ "$scope" = main ] || continue
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      res_args+=(-S "$aar/res")
    fi
    if [ -d "$aar/assets" ] && [ -n "$(ls -A "$aar/assets")" ]; then
      asset_args+=(-A "$aar/assets")
    fi
    if [ -s "$aar/R.txt" ]; then # the library's code references its own R class
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ASSETS
PROPS
echo "build-android.sh: $count AARs unpacked; R classes for the app + $extra"
