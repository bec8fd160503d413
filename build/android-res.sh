#!/usr/bin/env bash
# Generate-sources step of the build (called by the pom's antrun): unpacks the AARs that
# maven-dependency-plugin copied, rewrites the aapt2-era XML that Debian's aapt (v1) rejects,
# makes R.java and target/resources.ap_ with aapt, puts the AARs' classes on the class paths and
# writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(pwd)
fw=/usr/share/android-framework-res/framework-res.apk

for kind in main test; do
  for aar in "$target/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    [ -d "$dir" ] && continue
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
done

resargs=()
packages=()
for dir in $(ls -d "$target"/aar/main/*/ | sort); do
  [ -d "$dir/res" ] || continue
  resargs+=(-S "$dir/res")
  pkg=$(grep -v '^\s*<!--' "$dir/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | sed 's/package="\(.*\)"/\1/')
  # androidx.cardview's R is checked in with the app's sources.
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
done
extra=$( (echo com.bradanix.gxqlibrary; printf '%s\n' "${packages[@]}") | sort -u | paste -sd: )

mkdir -p "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I "$fw" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

for kind in main test; do
  out=$target/classes; [ $kind = test ] && out=$target/test-classes
  for jar in "$target"/aar/$kind/*/classes.jar "$target"/aar/$kind/*/libs/*.jar; do
    [ -e "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$out"
  done
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.elritec.socialcontactliveapp
PROPS
