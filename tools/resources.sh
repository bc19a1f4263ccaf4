#!/bin/bash
# Build step (generate-sources): unpacks the AARs that Maven resolved, puts their classes on the
# class paths (test-only AARs into target/test-classes) and compiles the app's resources and the
# libraries' ones with Debian's aapt into R classes and the resource apk that Robolectric reads.
set -e
B=${1:-$(pwd)/target}
X=$B/aar
mkdir -p "$X" "$B/classes" "$B/test-classes/com/android/tools" "$B/gen"
res=()
pkgs=()
for f in $(tr ':' ' ' < "$B/aar-test.txt"); do
  d=$X/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 does not read these aapt2-era forms
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  out=$B/test-classes
  grep -q "$f" "$B/aar-main.txt" && out=$B/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && unzip -qo "$j")
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -J "$B/gen" \
  -F "$B/resources.ap_" -S src/main/res "${res[@]}" --extra-packages "$extra"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=sqkj.wang.comic
PROPS
