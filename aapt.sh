# Unpacks the AARs that Maven copied to <build dir>/aars, puts their classes on the class path and
# makes the R classes (the app's, its modules' and each library's) with Debian's aapt.
set -e
cd "$(dirname "$0")"
b=$(realpath -m "${1:-target}")
res=(-S src/main/res); pk=(com.rendara com.dream.paylogin com.voiceprj)
for a in "$b"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (mkdir -p "$b/classes" && cd "$b/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
mkdir -p "$b/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$b/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -F "$b/resources.ap_"
