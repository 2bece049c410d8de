#!/bin/bash
# Before compiling: unpacks the AARs (their classes go to target/classes), then makes the R classes and the
# resource apk for Robolectric with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/generated-sources/r $t/classes/com/android/tools
args=() pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $t/classes -x 'META-INF/MANIFEST.MF'
  if [ -d $d/libs ]; then for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes -x 'META-INF/MANIFEST.MF'; done; fi
  [ -d $d/res ] && args+=(-S $d/res) && find $d/res -name "*.xml" -exec sed -i -e "s#<id name=#<item type=\"id\" name=#g" -e "s#<attr format=\"[^\"]*\" name=\"android:#<attr name=\"android:#g" -e "s#\"@id/#\"@+id/#g" -e "s#android\.support\.v7\.widget\.Toolbar#androidx.appcompat.widget.Toolbar#g" {} +
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && [ -f $d/R.txt ] && [ -s $d/R.txt ] && pkgs+=($p)
done
# uCrop 2.2.0 was built against the old support library: its classes get the AndroidX names.
[ -d $t/classes/com/yalantis/ucrop ] && java build/Jetify.java $t/classes/com/yalantis/ucrop
for a in $t/aar-test/*.aar; do [ -f $t/aar/${a##*/} ] || { mkdir -p $t/test-classes; unzip -q -o -p $a classes.jar > $t/tmp.jar; unzip -q -o $t/tmp.jar -d $t/test-classes -x "META-INF/*"; }; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") -F $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=org.galrino.gtvapp
P
