#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Maven has already
# written the AAR files of the build, in dependency order, to
#   target/aar/main-aars.txt   (compile/runtime scope)
#   target/aar/test-aars.txt   (test scope, e.g. Robolectric's androidx.test:monitor)
# This script
#   1. unpacks every AAR into target/aar/exploded/<scope>-<n>-<artifact>/,
#   2. unpacks its classes.jar (and libs/*.jar) into target/classes (main AARs)
#      or target/test-classes (test AARs), so javac and surefire see them,
#   3. runs Debian's aapt once over the app's res/ plus every library res/,
#      writing R.java for the app package and every library package
#      (target/generated-sources/r) and the binary resource apk that Robolectric
#      loads (target/resources.ap_, named in com/android/tools/test_config.properties).
set -euo pipefail

BASEDIR=$1                      # ${project.basedir}
TARGET=$2                       # ${project.build.directory}
JDK=$3                          # ${java.home}: its bin/jar unpacks zips
FRAMEWORK_RES=$4                # framework-res.apk from Debian's android-framework-res

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
EXPLODED=$TARGET/aar/exploded
JAR=$JDK/bin/jar

# unzip ZIP DIR: Debian's unzip if present (fast), else the JDK's jar tool
unzip_to() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "$JAR" xf "$1")
  fi
}

command -v aapt >/dev/null 2>&1 ||
  { echo "aapt not found: run 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] ||
  { echo "$FRAMEWORK_RES not found: run 'apt-get install -y android-framework-res'" >&2; exit 1; }

# API level of the framework resources aapt links against (29 for Debian 12's package)
FRAMEWORK_API=$(aapt dump badging "$FRAMEWORK_RES" 2>/dev/null | sed -n "s/.*versionCode='\([0-9]*\)'.*/\1/p" | head -1)
FRAMEWORK_API=${FRAMEWORK_API:-29}

rm -rf "$EXPLODED" "$GEN" "$APK"
mkdir -p "$EXPLODED" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

RES_ARGS=()
PACKAGES=()
APP_PACKAGE=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

# explode LIST_FILE CLASSES_DIR COMPILE_RES(yes|no)
explode() {
  local list=$1 classes=$2 compile_res=$3 n=0 aar dir jar pkg
  [ -s "$list" ] || return 0
  # the list is one line, entries separated by ':'
  while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir=$EXPLODED/$(basename "$list" -aars.txt)-$(printf %02d $n)-$(basename "$aar" .aar)
    unzip_to "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip_to "$jar" "$classes"
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    [ "$compile_res" = yes ] || continue
    # aapt only knows android:* attributes up to FRAMEWORK_API; drop library resource
    # folders qualified for newer levels (e.g. values-v31), which would fail to link
    # (none in the support 28 set; unqualified uses of newer attrs still fail).
    for q in "$dir"/res/*-v[0-9]*; do
      [ -d "$q" ] || continue
      v=${q##*-v}
      if [[ $v =~ ^[0-9]+$ ]] && [ "$v" -gt "$FRAMEWORK_API" ]; then
        echo "aar-aapt: dropping $(basename "$dir")/res/$(basename "$q") (needs API $v > $FRAMEWORK_API)" >&2
        rm -rf "$q"
      fi
    done
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
      RES_ARGS+=(-S "$dir/res")
    fi
    # every library package whose code may use its own R class gets an R.java
    if [ -s "$dir/R.txt" ] || [ -n "$(find "$dir/res" -type f -print -quit 2>/dev/null)" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
    fi
  done < <(tr ':' '\n' < "$list")
}

explode "$TARGET/aar/main-aars.txt" "$TARGET/classes" yes
explode "$TARGET/aar/test-aars.txt" "$TARGET/test-classes" no

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

ARGS=(package -f -m --auto-add-overlay
      -M "$MANIFEST"
      -I "$FRAMEWORK_RES"
      -J "$GEN"
      -F "$APK")
[ -d "$APP_RES" ] && ARGS+=(-S "$APP_RES")     # first -S wins: app overrides libraries
ARGS+=("${RES_ARGS[@]}")
[ -d "$APP_ASSETS" ] && ARGS+=(-A "$APP_ASSETS")
[ -n "$EXTRA" ] && ARGS+=(--extra-packages "$EXTRA")

echo "aapt ${ARGS[*]}" > "$TARGET/aar/aapt-command.txt"
aapt "${ARGS[@]}"

# aapt -m also writes a Manifest.java for the declared permission; the app keeps its own
# com.account.adb.Manifest, so the generated copy goes.
rm -f "$GEN/$(echo "$APP_PACKAGE" | tr . /)/Manifest.java"
