#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: the AARs that maven-dependency-plugin copied
# into target/aar (compile) and target/aar-test (test) are unpacked, their classes.jar put on the class path
# (unpacked into target/classes or target/test-classes), and Debian's aapt compiles src/main/res
# with every AAR's res/ into R.java (ours and the AARs' packages) and the resource APK that
# Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$1" && pwd)
t=${2:-$base/target}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$t/classes/com/android/tools" "$t/test-classes" "$t/generated-sources/r"
unjar() { # unjar <dir of AARs> <class output>
    [ -d "$1" ] || return 0
    for aar in "$1"/*.aar; do
        mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && jar xf "$aar")
    done
    find "$1" -name classes.jar -print0 | while IFS= read -r -d '' jar; do
        (cd "$2" && jar xf "$jar" && rm -rf META-INF)
    done
}
unjar "$t/aar" "$t/classes"
unjar "$t/aar-test" "$t/test-classes"
res=() packages=()
while IFS= read -r -d '' manifest; do
    dir=$(dirname "$manifest")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done < <(find "$t/aar" -name AndroidManifest.xml -print0 | sort -z)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J "$t/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
    --extra-packages "$extra" -I "$framework" -F "$t/ddb-resources.apk"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/ddb-resources.apk
android_custom_package=com.lorbedex.ddb
PROPS
