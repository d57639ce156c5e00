#!/usr/bin/env bash
# Run by Maven (generate-sources) after it has copied the .aar dependencies to target/aar/main and
# target/aar/test: unpacks them, puts their classes on the class path (target/classes, and
# target/aar/test-classes for surefire), and has Debian's aapt make R for the app and for each .aar
# with resources, and the resource .apk (manifest, res, assets) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=()
for scope in main test; do
    classes=target/classes
    [ "$scope" = test ] && classes=target/aar/test-classes
    mkdir -p "$classes"
    for aar in target/aar/"$scope"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
        if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            # androidx.cardview's R is kept in src/main/java.
            [ "$package" = androidx.cardview ] || packages+=("$package")
        fi
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" -J target/generated-sources/r -F target/mimik.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
