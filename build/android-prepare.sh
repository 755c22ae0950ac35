#!/usr/bin/env bash
# Called by Maven (generate-sources). Unpacks the AAR dependencies, whose classes Maven leaves off
# the class path, and links the app's resources with theirs through Debian's aapt:
#   MAIN_AARS  AARs the app needs (path list)  -> classes into target/classes, res/ into aapt
#   TEST_AARS  the same for the test scope       -> the test-only ones into target/test-classes
# Writes the R classes to target/generated-sources/r, the linked resources to target/resources.ap_
# and the Robolectric settings that point at them.
set -euo pipefail
cd "${BASEDIR:?}"
target=target
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

resdirs=()
packages=(com.priralio.siyobase com.haibin.calendarview)

unpack() {   # aar, classes destination
    local aar=$1 dest=$2 dir
    dir=$aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt 1 cannot read some AAR resources as shipped.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
                -e 's|(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"|\1|g' \
                -e 's|<attr format="[^"]*"[[:space:]]+name="android:|<attr name="android:|g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
        fi
    fi
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d "$dest" -x "META-INF/*" 2>&1 | grep -v "^caution: excluded" || true; }
    if [ -d "$dir/res" ]; then
        resdirs+=(-S "$dir/res")
        local pkg
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # Only packages whose code reads their own R get one.
        if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] \
            && { unzip -p "$dir/classes.jar" || true; } | grep -aq "${pkg//.//}/R\\$"; then
            packages+=("$pkg")
        fi
    fi
    return 0
}

IFS=: read -r -a main <<< "${MAIN_AARS:-}"
for aar in "${main[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
IFS=: read -r -a all <<< "${TEST_AARS:-}"
for aar in "${all[@]}"; do
    [ -n "$aar" ] || continue
    case ":${MAIN_AARS:-}:" in *":$aar:"*) continue ;; esac
    unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -S stubs/res "${resdirs[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.priralio.common
EOF
