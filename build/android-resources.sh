#!/usr/bin/env bash
# Build step run by Maven in the initialize phase (see pom.xml):
# unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes),
# compiles their resources and the app's with aapt2, and links them against Debian's framework-res.apk.
# Output: the R classes in target/generated-sources/r and target/resources.apk, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_EXTRA_PACKAGE=talvavo.ixvirel.de.ixvirel_talvavo_android
mkdir -p "$T/aar-unpacked" "$T/aapt" "$T/classes" "$T/generated-sources/r"

overlays=()
packages=("$APP_EXTRA_PACKAGE")
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    if [ ! -f "$T/classes/.aar-$name" ]; then
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
        done
        touch "$T/classes/.aar-$name"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$T/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
        overlays+=(-R "$T/aapt/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
done

rm -f "$T/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
rm -rf "$T/r-new"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R "$T/aapt/app.zip" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --stable-ids src/main/stable-ids.txt -A src/main/assets \
    --java "$T/r-new" -o "$T/resources-new.apk"
rm -rf "$T/generated-sources/r"
mv "$T/r-new" "$T/generated-sources/r"
mv "$T/resources-new.apk" "$T/resources.apk"
