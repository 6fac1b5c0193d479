#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources (see pom.xml). Env: BASEDIR TARGET APP_PACKAGE FRAMEWORK_RES
#  1. unpacks every AAR that Maven resolved (target/aar/main.txt, target/aar/all.txt, class-path order)
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only)
#  3. runs aapt v1 once: R.java for the app + every library package that has resources, and a resources apk
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
AAR_DIR="$TARGET/aar"
GEN="$TARGET/generated-sources/aapt"
APK="$TARGET/robolectric/resources.ap_"
CFG_DIR="$TARGET/generated-test-resources/robolectric/com/android/tools"

mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$(dirname "$APK")" "$CFG_DIR"

# ':'-separated AAR paths written by maven-dependency-plugin:build-classpath (Maven trims a newline
# pathSeparator back to the default, so split on ':'; local-repo paths on Linux contain none)
mapfile -t MAIN_AARS < <(tr ':' '\n' < "$AAR_DIR/main.txt" | tr -d '\r' | grep -v '^$' || true)
mapfile -t ALL_AARS  < <(tr ':' '\n' < "$AAR_DIR/all.txt"  | tr -d '\r' | grep -v '^$' || true)

RES_ARGS=()
PKGS=()

unpack() { # $1 = aar file, $2 = class output dir; echoes the exploded dir
  local aar="$1" out="$2" name dir
  name=$(basename "$aar" .aar)
  dir="$AAR_DIR/$name"
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 knows only <item type="id" name=".."/>; newer AARs (lifecycle 2.3+, savedstate 1.1+) write
    # <id name=".."/> ("error: Found tag id where item is expected")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.stamp"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # META-INF (version markers, proguard rules) is left out; unzip exits 11 when a jar has none
    unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  done
  echo "$dir"
}

for aar in "${MAIN_AARS[@]}"; do
  dir=$(unpack "$aar" "$TARGET/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

for aar in "${ALL_AARS[@]}"; do
  case " ${MAIN_AARS[*]} " in *" $aar "*) continue;; esac
  unpack "$aar" "$TARGET/test-classes" >/dev/null   # e.g. androidx.test:monitor (brought by Robolectric)
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$APK"
{ set +x; } 2>/dev/null
# the app's Manifest.java (its custom permission) is a first-commit source already
rm -f "$GEN/${APP_PACKAGE//.//}/Manifest.java"

cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
