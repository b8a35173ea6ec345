#!/usr/bin/env bash
# Run by pom.xml: unpacks each .aar's classes and makes R with Debian's aapt (API 29: see sed).
set -e
cd target
rm -rf aar r && mkdir -p aar r classes
res=() pkgs=()
for f in dependency/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  [ -d "$d/res" ] || continue
  v=$d/res/values/values.xml
  [ -f "$v" ] && sed -i -e 's/<id name=/<item type="id" name=/' -e '/:lStar/d' "$v"
  res+=(-S "$d/res")
done
aapt package -f -m -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
