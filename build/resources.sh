#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res for aapt) and generates R with Debian's aapt.
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar-res" "$target/generated-sources/r"
res_args=(-S "$root/src/main/res")
packages=butterknife:com.belravel.common.android:com.belravel.nba.mobileapp
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml classes.jar -d "$out" 2>/dev/null || true
    classes="$target/classes"
    case "$name" in androidx.test.monitor-*) classes="$target/test-classes";; esac
    if [ -f "$out/classes.jar" ]; then unzip -qo "$out/classes.jar" -d "$classes" -x 'META-INF/*' >/dev/null 2>&1 || true; fi
    rm -f "$out/classes.jar"
    # aapt1 takes ids declared in values only as <item type="id">
    find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$out/.done"
  fi
  case "$name" in androidx.test.monitor-*) continue;; esac
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.belravel.ru.bb
PROPS
