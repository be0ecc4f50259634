#!/usr/bin/env bash
# Unpacks the support library's AARs (classes into target/classes, androidx.test's into
# target/test-classes) and has aapt make R.java and target/resources.ap_ from all the res folders.
set -e
t=target
mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aar/*.aar; do
    n=$(basename "$aar" .aar)
    d=$t/aar-x/$n
    unzip -q -o "$aar" -d "$d"
    case $n in androidx.test*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$dest"; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
