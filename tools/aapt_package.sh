#!/bin/bash
# The resource step: merged manifest and res, android-ext.apk, Debian's aapt (v1), library R classes and
# Robolectric's test_config.properties.
# usage: aapt_package.sh <android-all.jar> <manifest> <res-dir> <libs.lock> <aar-dir> <out-dir> <test-config-dir> [assets-dir]
# env: R_SKIP_SRC_DIRS (':'-separated source dirs: a library package with an R class there gets no generated R;
#      that R's 0x7f ids are pinned), APP_PACKAGE (default ph.com.talribex.gomo)
# out: <out>/r (R.java sources), <out>/resources.ap_, <out>/AndroidManifest.xml, <out>/R.txt, <out>/aapt.log
set -euo pipefail
android_all=$1 manifest=$2 res=$3 lock=$4 aar_dir=$5 out=$6 test_config=$7 assets=${8:-}
tools=$(cd "$(dirname "$0")" && pwd)
app_package=${APP_PACKAGE:-ph.com.talribex.gomo}
framework_res=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$out/r" "$out/merged-res"
mkdir -p "$out/r" "$test_config/com/android/tools"
python3 "$tools/make_framework_ext.py" "$android_all" "$out/android-ext" > "$out/android-ext.log"

pins=()
IFS=: read -ra skip_dirs <<< "${R_SKIP_SRC_DIRS:-}"
for d in "${skip_dirs[@]}"; do
  [ -d "$d" ] && while IFS= read -r f; do pins+=("$f"); done < <(find "$d" -name R.java)
done
python3 "$tools/merge_res.py" "$out/merged-res" "$res" "$lock" "$aar_dir" "${pins[@]}"
python3 "$tools/merge_manifest.py" "$manifest" "$lock" "$aar_dir" "$out/AndroidManifest.xml" "$app_package"

asset_args=()
[ -n "$assets" ] && [ -d "$assets" ] && asset_args+=(-A "$assets")
while IFS=: read -r g a _; do
  [ -d "$aar_dir/$g.$a/assets" ] && asset_args+=(-A "$aar_dir/$g.$a/assets")
done < <(grep -v '^#' "$lock")

# android-ext.apk must be the FIRST -I (see make_framework_ext.py)
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
    --min-sdk-version 24 --target-sdk-version 35 \
    -M "$out/AndroidManifest.xml" \
    -I "$out/android-ext/android-ext.apk" -I "$framework_res" \
    -S "$out/merged-res" "${asset_args[@]}" \
    -J "$out/r" --output-text-symbols "$out" \
    -F "$out/resources.ap_" > "$out/aapt.log" 2>&1; then
  grep -v 'ResourceType' "$out/aapt.log" >&2
  exit 1
fi
python3 "$tools/gen_r.py" "$out/R.txt" "$lock" "$aar_dir" "$out/r" "$app_package"

cat > "$test_config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_manifest=$(cd "$out" && pwd)/AndroidManifest.xml
android_custom_package=$app_package
EOF
echo "aapt: $(grep -c '^int ' "$out/R.txt") symbols, resources.ap_ $(du -h "$out/resources.ap_" | cut -f1)"
