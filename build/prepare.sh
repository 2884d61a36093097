#!/usr/bin/env bash
# Build step of pom.xml (generate-sources): puts the unpacked AARs' classes on the class path, links the
# app's and the AARs' resources with Debian's aapt into R classes and the resource apk that Robolectric
# loads, writes BuildConfig, builds the app's native library and Robolectric's test_config.properties.
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RES=$T/aar-res
GEN=$T/app-res
rm -rf "$RES" "$GEN" "$T/classes"  # no class of an earlier build outlives its source
mkdir -p "$T/classes" "$T/aars" "$RES" "$T/src"
cp -r src/main/res "$GEN"  # the app's resources, joined below by the generated id pins

# AAR classes (and bundled libs/*.jar) join target/classes, which is on every class path of the build.
packages=butterknife:cn.nodemedia
res_args=()
for file in "$T"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=$T/aars/$name
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$RES/$name"
    res_args+=(-S "$RES/$name")
  fi
done
# Three fixes that Debian's aapt needs on the AARs' resources.
find "$RES" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
find "$RES" -regextype posix-extended -regex '.*/(layout|xml|menu|anim|animator|transition|drawable|color)[^/]*/[^/]+\.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

# Ids keep the numbers of src/main/java/com/drabenix/wawaji/R$id.java; the coin-pusher video keeps 0x7f0f000b.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sed -nE 's/^\s*(public static final int )?([A-Za-z0-9_]+) = ([0-9]+);.*/\2 \3/p' 'src/main/java/com/drabenix/wawaji/R$id.java' |
    while read -r n v; do printf '  <item type="id" name="%s"/>\n  <public type="id" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; done
  for f in src/main/res/raw/*; do
    case "$(basename "$f")" in tuibi_bg_video.*) echo '  <public type="raw" name="tuibi_bg_video" id="0x7f0f000b"/>';; esac
  done
  echo '</resources>'
} > "$GEN/values/zz_public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$GEN" "${res_args[@]}" --extra-packages "$packages" \
  -A src/main/assets -J "$T/src" -F "$T/resources.ap_"

mkdir -p "$T/src/com/drabenix/zww"
cat > "$T/src/com/drabenix/zww/BuildConfig.java" <<JAVA
package com.drabenix.zww;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabenix.zww";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA

# The app's own native library (KeyManager, Loto, WebSocketUtil), built for this machine.
if [ -f src/main/c/native-lib.c ]; then
  JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  mkdir -p "$T/native"
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" src/main/c/native-lib.c -o "$T/native/libnative-lib.so"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.drabenix.zww
PROPS
