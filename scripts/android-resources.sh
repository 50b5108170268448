#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips the AARs that the dependency plugin copied,
# patches their resources for Debian's aapt v1 and makes R for the app and for every library
# package, then tells Robolectric where the resources and manifest are.
set -euo pipefail
shopt -s globstar nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. The AARs.
X="$T/aar-x"
mkdir -p "$X" "$T/classes"
unpack() { # aar, destination, classes folder
  local aar=$1 dir=$2 classes=$3
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      unzip -qo "$jar" -d "$dir/jar"
    done
    rm -f "$dir"/jar/META-INF/MANIFEST.MF "$dir"/jar/META-INF/*.SF "$dir"/jar/META-INF/*.RSA
    if [ -d "$dir/res" ]; then
      for f in "$dir"/res/values*/*.xml; do
        sed -i -E \
          -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' "$f"
      done
      for f in "$dir"/res/layout*/*.xml; do sed -i 's#"@id/#"@+id/#g' "$f"; done
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/jar" ] && cp -r "$dir/jar/." "$classes/"
  return 0
}
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  dir="$X/$(basename "$aar" .aar)"
  unpack "$aar" "$dir" "$T/classes"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/R.txt" ]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
mkdir -p "$T/test-aar-classes"
for aar in "$T"/test-aar/*.aar; do unpack "$aar" "$X/test-$(basename "$aar" .aar)" "$T/test-aar-classes"; done

# 2. R and the resource package.
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# 3. Where Robolectric finds the app's resources and manifest.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=niamoro.coiffures_hommes
EOF
