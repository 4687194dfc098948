#!/usr/bin/env bash
# Lays the sources to compile (src/main/java and stubs/, less the excluded ones), unpacks the AARs Maven
# copied (aar-files), puts their classes where the compilers and surefire find them (aar-classes for
# kotlinc, classes for javac/surefire, test-classes for test-only AARs), runs aapt for R.java and a
# resource apk, and writes Robolectric's test_config.properties.
# Args: <basedir> <build dir> <extra R packages, colon separated> <excluded sources, space separated>
set -euo pipefail
BASE=$1; T=$2; EXTRA_APP_PKGS=${3:-}; EXCLUDED=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

SRC="$T/sources"; rm -rf "$SRC"; mkdir -p "$SRC"
for root in "$BASE/src/main/java" "$BASE/stubs"; do
  [ -d "$root" ] && cp -Rs "$root/." "$SRC/"
done
for f in $EXCLUDED; do rm -f "$SRC/$f"; done
find "$SRC" -type l ! -name '*.java' ! -name '*.kt' -delete

# the old support library (android.support.*, android.arch.*) brings classes only: its resources come
# from androidx, which kept the names, and aapt writes its R classes through --extra-packages
classes_only() { case "$(basename "$1")" in com.android.support.*|android.arch.*) return 0;; esac; return 1; }

mkdir -p "$T/aar-files/main" "$T/aar-files/all"
rm -rf "$T/aar" "$T/aar-classes"; mkdir -p "$T/aar" "$T/aar-classes" "$T/classes" "$T/test-classes"
unpack() {  # $1 = aar file, $2 = class output dir
  local d="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$d"; (cd "$d" && unzip -q -o "$1")
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  # aapt 1 (Android 10) cannot read some things newer AAPT2-era AARs contain:
  #  <id name="x"/> shorthand, and android: attrs re-declared with a format in a styleable
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    # forward references to ids (aapt 2 allows them, aapt 1 does not)
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  true
}
for f in "$T"/aar-files/main/*.aar; do unpack "$f" "$T/aar-classes"; done
# javac and surefire see classes; kotlinc gets aar-classes (see pom)
cp -R "$T/aar-classes/." "$T/classes/"
for f in "$T"/aar-files/all/*.aar; do
  [ -f "$T/aar-files/main/$(basename "$f")" ] || unpack "$f" "$T/test-classes"
done

# resource dirs and R packages of the libraries
RES_ARGS=(); PKGS=()
for f in "$T"/aar-files/main/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  if ! classes_only "$f" && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
[ -n "$EXTRA_APP_PKGS" ] && PKGS+=(${EXTRA_APP_PKGS//:/ })
EXTRA=$(IFS=:; echo "${PKGS[*]}")

GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
# -S order matters: the leftmost definition of a resource wins, so the app's res comes first.
# Library -S dirs count as overlays: --auto-add-overlay lets them add new resources.
AAPT=(aapt package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA"
  -F "$T/resources.ap_")
printf '%q ' "${AAPT[@]}" > "$T/aapt-command.txt"
"${AAPT[@]}"

CFG="$T/test-classes/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.melterel
PROPS

# copy-dependencies only ever adds files: drop the copies so a version change leaves no stale AAR
rm -rf "$T/aar-files"
