#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after maven-dependency-plugin
# wrote target/aars.txt: the ':'-separated paths of every AAR dependency (direct + transitive,
# all scopes) in Maven's classpath order.
#  1. unzip each AAR to target/aar/NN-name/ and its classes.jar (+ libs/*.jar) into target/classes,
#     because Maven never puts <type>aar</type> artifacts on javac's or surefire's classpath.
#     target/classes is wiped first and unzip -n keeps the first copy of a duplicated class.
#  2. Debian's aapt (aapt1) over src/main/res + every AAR's res/
#       -> target/generated-sources/r/**/R.java (one R per package, the login module's
#          com.raldator.login included) + target/resources.ap_
#  3. com/android/tools/test_config.properties on the test classpath -> Robolectric loads resources.ap_
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk   # API 29 resources

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "prepare-android.sh: needs Debian's aapt: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

rm -rf "$T/aar" "$T/generated-sources/r" "$T/classes"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res=(-S src/main/res)        # first -S wins: app resources override library ones
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
packages=(com.raldator.login)
IFS=: read -r -a aars < "$T/aars.txt" || true
i=0
for file in "${aars[@]}"; do
  i=$((i + 1))
  dir=$(printf '%s/aar/%02d-%s' "$T" "$i" "$(basename "$file" .aar)")
  unzip -q "$file" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qn "$jar" -d "$T/classes"; fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt1 rejects two things that newer AARs contain:
    #   <id name="x"/>                          (lifecycle 2.3, savedstate 1.1) -> <item type="id" name="x"/>
    #   <attr format="..." name="android:foo"/> (constraintlayout 2.1)         -> <attr name="android:foo"/>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  fi
  if [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ]; then assets+=(-A "$dir/assets"); fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  "${res[@]}" "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# Binary resources mode needs only the .ap_ (compiled manifest, resources.arsc, res/ and assets/).
echo "android_resource_apk=$PWD/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
