#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path and links the
# app's and the AARs' resources with Debian's aapt into R classes and target/app-res.apk.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.melvarel.pdfviewer.pdfreader
rm -rf "$T/aar-x" "$T/aar-res" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-res" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
extra=()
ress=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$x"
  dest="$T/classes"
  case "$name" in androidx.test.*) dest="$T/test-classes";; esac
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  case "$name" in androidx.test.*) continue;; esac
  [ -d "$x/assets" ] && cp -r "$x/assets/." "$T/assets/"
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    r="$T/aar-res/$name"
    cp -r "$x/res" "$r"
    # aapt v1 (API 29) knows no resource folders of API 30 and newer
    find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # forms aapt v1 rejects: <id name=".."/> in values, format= on android: attributes
    find "$r" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    ress+=(-S "$r")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -s "$x/R.txt" ] && extra+=("$p")
  fi
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${ress[@]}" -A "$T/assets" \
  -J "$T/generated-sources/r" --custom-package "$PKG" --extra-packages "$extras" \
  -F "$T/app-res.apk"
