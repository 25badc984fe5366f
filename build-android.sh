#!/usr/bin/env bash
# Called by Maven (pom.xml) in generate-sources with the target folder.
# Maven puts no AAR on a class path, so each AAR that copy-dependencies left in target/aars has
# its classes.jar and libs/*.jar unpacked into target/classes (test-only AARs into
# target/test-classes). Then Debian's aapt makes com.uni.bcrmerchants.R and the libraries' R
# classes from src/main/res and the AARs' res, and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android"

res_args=(-S src/main/res)
packages=()
for kind in main test; do
  out=$target/classes
  [ "$kind" = test ] && out=$target/test-classes
  for aar in "$aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$aars/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # me.dm7.barcodescanner.zxing.R is a source file of the app's own
    if [ -n "$package" ] && [ "$package" != me.dm7.barcodescanner.zxing ]; then
      packages+=("$package")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/android/resources.ap_"
