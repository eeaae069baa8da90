#!/usr/bin/env bash
# Android resource + AAR step for a Maven build without the Android Gradle plugin.
# Runs from the project dir (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copy-dependencies put the .aar files into
#   target/aar-files/main (scope runtime = compile+runtime)  and  target/aar-files/all (scope test).
#  1. explode every AAR; classes.jar (+ libs/*.jar) of main AARs -> target/classes,
#     of test-only AARs (robolectric's androidx.test:monitor, ...) -> target/test-classes
#     AAR res made aapt1/API-29 compatible by tools/sanitize-aar-res.py (log: target/sanitize.log)
#  2. aapt pass 1 (no pinning) -> list of all merged resource names
#  3. public.xml from the given R.java files (ids pinned), restricted to defined names
#  4. aapt pass 2 -> R.java for every AAR package (minus packages whose R.java the sources hold);
#     aapt1 insists on attr = type 0x01, the given ids have attr = 0x04: pass 2 links with the
#     type bytes swapped, tools/arsc-retype.py swaps them back -> target/resources.ap_ + R.java
#  5. com/android/tools/test_config.properties for Robolectric
# ANDROID_RES_TOOL=aapt2 (mvn -Paapt2): aapt2 from Maven instead, --stable-ids, no sanitising/swap.
set -euo pipefail
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
MANIFEST=src/main/AndroidManifest.xml
SRC_DIRS=(src/main/java)
GEN_R=$T/generated-sources/r
GEN_RES=$T/generated-res

# --- 1. AARs ----------------------------------------------------------------
rm -rf $T/aar $T/aar-all "$GEN_R"
mkdir -p $T/aar $T/aar-all "$GEN_R" $GEN_RES/values $T/classes $T/test-classes/com/android/tools
shopt -s nullglob
for f in $T/aar-files/main/*.aar; do unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"; done
for f in $T/aar-files/all/*.aar;  do
  n=$(basename "$f" .aar); if [ ! -d "$T/aar/$n" ]; then unzip -qo "$f" -d "$T/aar-all/$n"; fi
done
# AGP-era AAR res -> aapt1/API-29 compatible (see the script header); log in target/sanitize.log
if [ "${ANDROID_RES_TOOL:-aapt}" = aapt ]; then python3 tools/sanitize-aar-res.py "$FRAMEWORK" $T/aar/* > $T/sanitize.log; fi

res_dirs=(); pkgs=()
for d in $T/aar/*; do
  if [ -f "$d/classes.jar" ]; then
    case "$(basename "$d")" in
      # still built against the support library: its class files get the AndroidX names (tools/jetify.py)
      io.github.scwang90.*) rm -rf $T/jetify; unzip -qo "$d/classes.jar" -d $T/jetify; python3 tools/jetify.py $T/jetify
                            cp -r $T/jetify/. $T/classes/ ;;
      *) unzip -qo "$d/classes.jar" -d $T/classes ;;
    esac
  fi
  for j in "$d"/libs/*.jar; do unzip -qo "$j" -d $T/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=(-S "$d/res"); fi
done
for d in $T/aar-all/*; do
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/test-classes; fi
done

# --- 2..4. aapt -------------------------------------------------------------
extra=()
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  have=0
  for s in "${SRC_DIRS[@]}"; do [ -f "$s/${p//.//}/R.java" ] && have=1; done
  if [ $have = 0 ]; then extra+=("$p"); fi
done
# app packages whose code uses an R class that the sources do not hold
extra+=(com.ixvelia.welmevel.web com.aldabex.mobile.fortersdk)
app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)
assets=();  [ -d src/main/assets ] && assets=(-A src/main/assets)
srcs=();    for s in "${SRC_DIRS[@]}"; do [ -d "$s" ] && srcs+=(--src "$s"); done
common=(package -f --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK")

rm -f $GEN_RES/values/public*.xml
if [ "${ANDROID_RES_TOOL:-aapt}" = aapt2 ]; then
  # alternative: aapt2 from Maven (com.android.tools.build:aapt2:<v>:linux, unpacked by the aapt2 profile),
  # linked against android-all 14 (has resources.arsc): no sanitising, no type swap, --stable-ids pins ids
  A2=$T/aapt2/aapt2; chmod +x $A2; rm -rf $T/flat; mkdir -p $T/flat
  flats=()
  for r in "${res_dirs[@]}"; do [ "$r" = -S ] && continue; z=$T/flat/$(basename "$(dirname "$r")").zip; $A2 compile --dir "$r" -o "$z"; flats+=(-R "$z"); done
  if [ -d src/main/res ]; then $A2 compile --dir src/main/res -o $T/flat/app.zip; flats+=(-R $T/flat/app.zip); fi  # last -R wins
  l2=(link -I "$AAPT2_ANDROID_JAR" --manifest "$MANIFEST" --auto-add-overlay "${flats[@]}")
  $A2 "${l2[@]}" --emit-ids $T/resources-pass1.txt -o $T/resources-pass1.ap_
  python3 tools/rjava2public.py --only-r "${srcs[@]}" --dump $T/resources-pass1.txt --out $GEN_RES/values/public.xml \
      --report $T/rjava-report.txt --stable-ids-out $T/stable-ids.txt
  $A2 "${l2[@]}" "${assets[@]}" --stable-ids $T/stable-ids.txt --java "$GEN_R" \
      --extra-packages "$(IFS=:; echo "${extra[*]}")" -o $T/resources.ap_
else
"$AAPT" "${common[@]}" "${app_res[@]}" "${res_dirs[@]}" -F $T/resources-pass1.ap_
"$AAPT" dump resources $T/resources-pass1.ap_ > $T/resources-pass1.txt
python3 tools/rjava2public.py --only-r "${srcs[@]}" --dump $T/resources-pass1.txt \
    --out $GEN_RES/values/public.xml --report $T/rjava-report.txt --retype-out $T/retype.txt
"$AAPT" "${common[@]}" -S $GEN_RES "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" \
    -m -J "$GEN_R" --extra-packages "$(IFS=:; echo "${extra[*]}")" -F $T/resources-aapt.ap_
# aapt1 needs attr = type 0x01; the given ids have attr at 0x04: swap the type bytes back
python3 tools/arsc-retype.py $T/resources-aapt.ap_ $T/resources.ap_ "$(cat $T/retype.txt)" "$GEN_R"
fi
# styleable slots of API>29 android attrs were renamed by the sanitizer: give the fields their real names
grep -rl '_aaptcompat_android_' "$GEN_R" | xargs -r sed -i 's/_aaptcompat_android_/_android_/g' || true
# R classes the sources already hold (the app package, given module R files) win
for f in $(cd "$GEN_R" && find . -name R.java); do
  for s in "${SRC_DIRS[@]}"; do
    if [ -f "$s/$f" ]; then rm "$GEN_R/$f"; break; fi
  done
done

# --- 5. Robolectric build-system config (read by RobolectricTestRunner) ------
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/$MANIFEST
android_resource_apk=$B/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
P
echo "android-res: ${#pkgs[@]} AARs, R generated for ${#extra[@]} packages, $(( ${#res_dirs[@]} / 2 )) AAR res dirs"
