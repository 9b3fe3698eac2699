#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR dependency to target/aar/.
#  1. unzip each AAR to target/aar/<name>/, and its classes.jar and libs/*.jar into target/classes,
#     which Maven puts on the compile and the test class path;
#  2. aapt (1) links src/main/res and every AAR's res/ against Debian's framework-res.apk (API 29),
#     writing R.java for the app and for each library package, and target/resources.ap_, the
#     resource apk that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties);
#  3. compile the R classes straight into target/classes.
set -eu
out=target
mkdir -p "$out/classes" "$out/r"
res="" pkgs=""
for aar in "$out"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d" && unzip -q "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
  if [ -s "$d/R.txt" ]; then   # the library has an R class: give it one
    pkgs="$pkgs:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Rewrite what aapt2 accepts and aapt 1 rejects: <id name=.../>, a format on an android: attr
    # in a declare-styleable, and @id/ references that come before their @+id/ declaration.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res="$res -S $d/res"
  fi
done
assets=""
if [ -d src/main/assets ]; then assets="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" \
  -J "$out/r" -F "$out/resources.ap_"
javac --release 17 -nowarn -d "$out/classes" $(find "$out/r" -name R.java)
