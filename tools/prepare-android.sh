#!/usr/bin/env bash
# Build step run by the pom (antrun) inside target/: unzips each AAR's classes onto the class paths
# and makes R (xg.com.xnoption.R) and the resource package with Debian's aapt.
# Arguments: project dir, framework-res.apk, output .ap_ file.
set -e
base=$1; framework=$2; ap=$3
for kind in aars test-aars; do
  out=classes; [ "$kind" = test-aars ] && out=test-classes
  for f in "$kind"/*.aar; do
    d=aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*'; fi
    done
  done
done
res=(); pkgs=''
for d in aar/*; do
  case $d in aar/androidx.test*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res[@]}" --custom-package xg.com.xnoption --extra-packages "$pkgs" \
  -J generated-sources/r -F "$ap"
# the first commit keeps its own Manifest.java
rm -f generated-sources/r/xg/com/xnoption/Manifest.java
