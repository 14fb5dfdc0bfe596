#!/bin/bash
# Makes R.java for the app and each library package, and the resource APK (binary manifest,
# resources.arsc, assets) that Robolectric reads, with Debian's aapt.
set -euo pipefail
BUILD=$1 MANIFEST=$2 RES=$3 ASSETS=$4 FRAMEWORK=$5
GEN=$BUILD/generated-sources/aapt CLASSES=$BUILD/classes
mkdir -p "$GEN" "$CLASSES"
res_args=() pkgs=() assets=()
if [ -d "$ASSETS" ]; then assets=(-A "$ASSETS"); fi
for aar in "$BUILD"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -q "$aar" -d "$d"
  if [ -d "$d/res" ]; then   # aapt v1 lacks three aapt2 conveniences these AARs use
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F "$BUILD/resources.ap_"
