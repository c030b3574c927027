#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#  - unzips every AAR that maven-dependency-plugin copied (order from $OUT/aar-order.txt)
#  - copies classes.jar (+ libs/*.jar) contents into target/classes (test-scope AARs: target/test-classes)
#  - aapt2 compile of every AAR res/ and of the app res/, aapt2 link against framework-res.apk
#  - R.java for the app package and, via --extra-packages, for every library package
#  - com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail

: "${PKG:?}" "${MANIFEST:?}" "${APP_RES:?}" "${FRAMEWORK_RES:?}" "${OUT:?}" "${GEN:?}" "${CLASSES:?}"
: "${TEST_CLASSES:?}" "${TEST_RES_GEN:?}" "${MIN_SDK:=21}" "${TARGET_SDK:=29}" "${STABLE_IDS:=}"
AAPT2="${AAPT2:-aapt2}"

command -v "$AAPT2" >/dev/null || { echo "aapt2 not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }

unzip_to() { # $1 archive, $2 dest dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

mkdir -p "$OUT/unpacked" "$OUT/flat" "$GEN" "$CLASSES" "$TEST_CLASSES"

# ---- library AARs, in Maven resolution order (nearest / first declared first) ----
IFS=':' read -r -a AARS <<< "$(cat "$OUT/aar-order.txt" 2>/dev/null || true)"
overlays=()        # flat zips, highest priority first (reversed below)
packages=()
assets=()          # -A dirs: app first, then libraries (the first one given wins on a clash)
[ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ] && assets+=(-A "$APP_ASSETS")
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name="$(basename "$aar" .aar)"
  dir="$OUT/unpacked/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; unzip_to "$aar" "$dir"; touch "$dir/.done"
  fi
  # classes for javac/kotlinc/tests
  [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$CLASSES"
  if [ -d "$dir/libs" ]; then for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$CLASSES"; done; fi
  # resources
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    flat="$OUT/flat/$name.zip"
    [ -f "$flat" ] || "$AAPT2" compile --dir "$dir/res" -o "$flat"
    overlays+=("$flat")
  fi
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  # R class package of the library (only libraries that have resources need one)
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)"
    [ -n "$p" ] && [ "$p" != "$PKG" ] && packages+=("$p")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# ---- test-scope AARs (androidx.test:monitor etc. that Robolectric needs): classes only ----
for aar in "$OUT"/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  dir="$OUT/unpacked-test/$(basename "$aar" .aar)"
  [ -f "$dir/.done" ] || { rm -rf "$dir"; unzip_to "$aar" "$dir"; touch "$dir/.done"; }
  [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$TEST_CLASSES"
  if [ -d "$dir/libs" ]; then for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$TEST_CLASSES"; done; fi
done

# ---- app resources ----
rm -f "$OUT/flat/app.zip"
"$AAPT2" compile --dir "$APP_RES" -o "$OUT/flat/app.zip"

# ---- link: lowest priority first, app last ("the last conflicting resource given takes precedence") ----
link_args=()
for (( i=${#overlays[@]}-1; i>=0; i-- )); do link_args+=(-R "${overlays[$i]}"); done
link_args+=(-R "$OUT/flat/app.zip")
IFS=':' read -r -a own_packages <<< "${EXTRA_R_PACKAGES:-}"
extra="$(printf '%s\n' "${packages[@]}" "${own_packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)"
includes=(-I "$FRAMEWORK_RES")
for extra_i in ${EXTRA_INCLUDES:-}; do includes+=(-I "$extra_i"); done
# Newer-than-API-29 framework attributes that library resources reference (androidx.core >= 1.7.0
# uses android:attr/lStar, API 31). FRAMEWORK_ATTR_STUBS="lStar=0x01010647 other=0x0101xxxx" builds a
# tiny "android" (0x01) package declaring them with their real public ids, linked as a 2nd -I.
if [ -n "${FRAMEWORK_ATTR_STUBS:-}" ]; then
  s="$OUT/framework-stub"; rm -rf "$s"; mkdir -p "$s/res/values"
  { echo '<resources>'
    for kv in $FRAMEWORK_ATTR_STUBS; do          # name=0xID[:format], format defaults to float
      n="${kv%%=*}"; rest="${kv#*=}"; id="${rest%%:*}"; fmt="float"; [ "$rest" != "$id" ] && fmt="${rest#*:}"
      echo "  <attr name=\"$n\" format=\"$fmt\"/>"
      echo "  <public type=\"attr\" name=\"$n\" id=\"$id\"/>"
    done
    echo '</resources>'; } > "$s/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$s/AndroidManifest.xml"
  "$AAPT2" compile --dir "$s/res" -o "$s/res.zip"
  "$AAPT2" link -x -o "$s/framework-stub.apk" --manifest "$s/AndroidManifest.xml" "$s/res.zip"
  includes+=(-I "$s/framework-stub.apk")
fi
stable=()
[ -n "$STABLE_IDS" ] && [ -f "$STABLE_IDS" ] && stable=(--stable-ids "$STABLE_IDS")

rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT2" link \
  -o "$OUT/resources.ap_" \
  "${includes[@]}" \
  --manifest "$MANIFEST" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --auto-add-overlay \
  --java "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  "${stable[@]}" \
  "${assets[@]}" \
  --emit-ids "$OUT/ids.txt" \
  --output-text-symbols "$OUT/R.txt" \
  "${link_args[@]}"

# ---- Robolectric: binary resources ----
mkdir -p "$TEST_RES_GEN/com/android/tools"
cat > "$TEST_RES_GEN/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
echo "android-resources: ${#overlays[@]} library res overlays, R packages: $PKG${extra:+:$extra}"
