#!/usr/bin/env bash
# Unpacks the AARs, links the resources with Debian's aapt into R classes and a resource APK that
# Robolectric reads, and builds the native stand-ins of stubs/native. Run by the build (generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/gen-res/values $T/test-config/com/android/tools $T/native
res_args=(); pkgs=()
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar-x/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      python3 build/jetify.py "$j"
      unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
    done
    if [ -d "$d/res" ]; then
      # aapt 1 reads no aapt2-only forms
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
python3 build/public_ids.py src/main/res $T/gen-res/values/public.xml "${res_args[@]}"
extra=$(printf '%s\n' "${pkgs[@]}" $(cat build/r-packages.txt) | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r/*
# aapt 1 refuses non-ASCII asset names (the score fonts): they are added to the APK after it, as Robolectric
# reads the assets from the APK
export ANDROID_AAPT_IGNORE='!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:方正*'
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -S $T/gen-res "${res_args[@]}" --auto-add-overlay \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ -A src/main/assets --no-version-vectors \
  --custom-package com.fennonex.easypiano --extra-packages "$extra" --min-sdk-version 21 --target-sdk-version 34 >$T/aapt.log 2>&1 \
  || { cat $T/aapt.log; exit 1; }
python3 -c 'import glob, sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a") as z:
    for f in sorted(glob.glob("src/main/assets/**/方正*", recursive=True)): z.write(f, f[len("src/main/"):])' $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fennonex.easypiano
P
# native stand-ins (stubs/native/<lib>.c -> lib<lib>.so)
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  l=$(basename "$c" .c); o=$T/native/lib$l.so
  [ "$o" -nt "$c" ] || gcc -shared -fPIC -O1 -I"$JH/include" -I"$JH/include/linux" -o "$o" "$c"
done
