#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, and makes R with Debian's aapt.
# Arguments: target directory, AndroidManifest.xml, res directory.
set -e
TARGET="$1"; MANIFEST="$2"; RES="$3"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$TARGET/aar" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" "$TARGET/aapt"
extract() { # zip, destination
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" || true
    else (mkdir -p "$2" && cd "$2" && jar xf "$1") || true; fi
}
RES_ARGS=(); PACKAGES=()
for AAR in "$TARGET"/aar-files/*.aar; do
    NAME=$(basename "$AAR" .aar); DIR="$TARGET/aar/$NAME"
    if [ ! -f "$DIR/.stamp" ] || [ "$AAR" -nt "$DIR/.stamp" ]; then
        rm -rf "$DIR"; mkdir -p "$DIR"; extract "$AAR" "$DIR"
        DEST="$TARGET/classes"; case "$NAME" in androidx.test.*) DEST="$TARGET/test-classes";; esac
        for JAR in "$DIR/classes.jar" "$DIR"/libs/*.jar; do
            if [ -f "$JAR" ]; then
                if command -v unzip >/dev/null; then unzip -qo "$JAR" -x 'META-INF/*' -d "$DEST" 2>/dev/null || [ $? -eq 11 ]
                else (cd "$DEST" && jar xf "$JAR" && rm -rf META-INF); fi
            fi
        done
        touch "$DIR/.stamp"
    fi
    case "$NAME" in androidx.test.*) continue;; esac
    if [ -d "$DIR/res" ] && [ -n "$(ls -A "$DIR/res")" ]; then
        RES_ARGS+=(-S "$DIR/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$DIR/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
# The app's assets (src/main/assets, e.g. the area data AddressPickTask reads) go into the package too.
ASSET_ARGS=(); if [ -d "$(dirname "$RES")/assets" ]; then ASSET_ARGS=(-A "$(dirname "$RES")/assets"); fi
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" \
    -J "$TARGET/generated-sources/r" -F "$TARGET/aapt/resources.ap_" \
    -S "$RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" --extra-packages "$EXTRA"
