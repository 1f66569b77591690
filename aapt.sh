#!/usr/bin/env bash
# Links the app's resources with the AARs' own by Debian's aapt (v1) and writes R for the app and each library.
# Maven runs it in generate-sources. Maven puts no AAR on a class path, so the AARs that the dependency plugin
# copied to target/aars are unpacked here and their classes go to target/classes (target/test-classes for aars-test).
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes/com/android/tools $T/test-classes $T/generated-sources/r
res=() pkgs=()
for f in $T/aars/*.aar $T/aars-test/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    out=$T/classes; case $f in */aars-test/*) out=$T/test-classes;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ -d "$d/res" ]; then
        # aapt v1 reads neither <id name="x"/> nor a format on an android: attr inside a styleable
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr format="[a-z|]*" (name="android:[^"]*")|<attr \1|g' \
            -e 's|(<attr name="android:[^"]*") format="[a-z|]*"|\1|g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
# Robolectric finds the linked resources, manifest and assets through this file on the class path
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.obrerix.sports_dv
PROPS
