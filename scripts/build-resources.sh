#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after the AARs were copied to target/aars/.
#  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
#     target/test-classes);
#  2. links the app's resources with aapt2 against the AARs' res/ into target/app/app.ap_, with the
#     ids of the hand-kept src/main/java/com/example/volumebooster/R.java (stable ids), and writes
#     the libraries' R classes (fields of each AAR's R.txt) to target/generated-sources/r;
#  3. fails when R.java and the linked resources disagree.
set -euo pipefail
cd "$(dirname "$0")/.."

T=target
PKG=com.example.volumebooster
RJAVA=src/main/java/com/example/volumebooster/R.java
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
OUT=$T/app
WORK=$T/res

if [ ! -x /usr/bin/aapt2 ] || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  echo "Installing aapt, android-framework-res and unzip"
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# --- 1. AAR classes ----------------------------------------------------------------------------
unpack() { # scope destination
  mkdir -p "$2/.aars"
  for aar in "$T/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar)
    d=$T/aar/$n
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d" && mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      touch "$d/.done"
    fi
    if [ ! -e "$2/.aars/$n" ]; then
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] || continue
        unzip -qo "$j" -d "$2" || [ $? -eq 1 ]   # 1: warning only (e.g. an empty jar)
      done
      touch "$2/.aars/$n"
    fi
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# --- 2. resources ------------------------------------------------------------------------------
mkdir -p "$WORK/flat" "$OUT"
LIBS=()   # -R flat/<lib>.zip for every AAR with resources
AARS=()   # every main AAR's unpacked folder
for aar in "$T/aars/main"/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar/$n
  AARS+=("$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    z=$WORK/flat/$n.zip
    if [ ! -e "$z" ]; then
      aapt2 compile --dir "$d/res" -o "$z.tmp"
      mv "$z.tmp" "$z"
    fi
    LIBS+=(-R "$z")
  fi
done

APPZ=$WORK/flat/app.zip
if [ ! -e "$APPZ" ] || [ -n "$(find src/main/res -newer "$APPZ" | head -1)" ]; then
  rm -f "$APPZ"
  aapt2 compile --dir src/main/res -o "$APPZ"
fi

# The manifest Robolectric reads, with a <uses-sdk> (it takes the targetSdk from there).
M=$OUT/AndroidManifest.xml
if grep -q '<uses-sdk' src/main/AndroidManifest.xml; then
  cp src/main/AndroidManifest.xml "$M.tmp"
else
  perl -0pe 's#(<manifest\b[^>]*>)#$1\n    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="34" />#' \
    src/main/AndroidManifest.xml > "$M.tmp"
fi
if cmp -s "$M.tmp" "$M"; then rm "$M.tmp"; else mv "$M.tmp" "$M"; fi

APK=$OUT/app.ap_
if [ -e "$APK" ] && [ -d "$GEN" ] \
   && [ -z "$(find "$APPZ" "$M" "$RJAVA" scripts "$T/aars/main" -newer "$APK" | head -1)" ]; then
  echo "Resources up to date: $APK"
  exit 0
fi
rm -f "$APK"

# Library resources first, the app's last: the app's own values win, as in a Gradle build.
LINK=(aapt2 link -I "$FW" --manifest "$M" --auto-add-overlay)

# The resources the libraries alone define (to tell which ones the app's res/ adds); cached.
printf '%s\n' "${LIBS[@]}" > "$WORK/libs.list.new"
if [ ! -e "$WORK/lib-ids.txt" ] || ! cmp -s "$WORK/libs.list.new" "$WORK/libs.list"; then
  echo "<manifest package=\"$PKG\"/>" > "$WORK/libs-manifest.xml"
  aapt2 link -I "$FW" --manifest "$WORK/libs-manifest.xml" --auto-add-overlay "${LIBS[@]}" \
    -o "$WORK/libs.ap_" --emit-ids "$WORK/lib-ids.txt"
  mv "$WORK/libs.list.new" "$WORK/libs.list"
fi
rm -f "$WORK/libs.list.new"

# Pass 1: the real resource names (R.java only has them with '.', '-' and ':' read as '_').
"${LINK[@]}" "${LIBS[@]}" -R "$APPZ" -o "$WORK/pass1.ap_" --emit-ids "$WORK/natural-ids.txt"

python3 scripts/rids.py stable "$RJAVA" "$WORK/natural-ids.txt" "$WORK/stable-ids.txt"

# Pass 2: R.java's ids; the app's R with every resource (libraries' too).
rm -rf "$GEN" && mkdir -p "$GEN"
"${LINK[@]}" "${LIBS[@]}" -R "$APPZ" -o "$APK.tmp" --stable-ids "$WORK/stable-ids.txt" --java "$GEN"

# --- 3. check, then drop the app R aapt2 wrote: the committed R.java is the app's R ------------
APPR=$GEN/${PKG//.//}/R.java
python3 scripts/rids.py check "$RJAVA" "$APPR" "$WORK/natural-ids.txt" "$WORK/lib-ids.txt"
python3 scripts/rids.py libr "$GEN" "$APPR" "${AARS[@]}"
rm "$APPR"
mv "$APK.tmp" "$APK"
echo "Linked $APK"
