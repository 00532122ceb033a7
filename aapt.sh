#!/bin/sh
# Run by Maven in generate-sources with the AAR dependencies as arguments: puts each AAR's classes
# into target/classes, makes R for the app and every AAR with resources, and writes the resource
# apk that Robolectric reads (target/resources.ap_).
set -e
gen=target/generated-sources/aapt
rm -rf "$gen"
mkdir -p "$gen/r" target/classes
res="-S src/main/res"
packages=""
n=0
for aar in "$@"; do
    n=$((n + 1))
    dir="$gen/aar/$n"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name=.../> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res -J "$gen/r" \
    -F target/resources.ap_ --extra-packages "${packages#:}"
javac -nowarn -d target/classes $(find "$gen/r" -name R.java)
