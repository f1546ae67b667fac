#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt (Maven runs it at process-resources): unpacks each AAR
# from target/dependency, puts its classes into target/classes, links the app's and the AARs'
# resources into target/bukusiswa.ap_ (Robolectric loads it), and compiles the libraries' R classes.
# R.java stays the app's only R: aapt writes R only for the library packages.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/gen
mkdir -p $T/aar $T/gen $T/classes
res=()
pkgs=()
for aar in $T/dependency/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    if [ -d "$dir/res" ]; then
        # aapt1 rejects <id name=..> in values files
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/bukusiswa.ap_ \
    -m -J $T/gen --custom-package "${pkgs[0]}" --extra-packages "$extra"
# R.java gives anim type 0x01, which aapt1 keeps for attr: swap types 0x01 and 0x04
java build/SwapResourceTypes.java $T/bukusiswa.ap_ 0x01 0x04
find $T/gen -name R.java -exec sed -i 's/0x7f01/0x7fXX/g; s/0x7f04/0x7f01/g; s/0x7fXX/0x7f04/g' {} +
find $T/gen -name R.java > $T/gen/sources.txt
javac -nowarn -d $T/classes @$T/gen/sources.txt
