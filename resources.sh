#!/bin/bash
# Packages the resources for Robolectric: $1 is the android-all jar, $2 the androidx.test:monitor AAR.
set -e
npm install --legacy-peer-deps --no-package-lock
mkdir -p target/res/values target/res/raw target/res/drawable
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
  node_modules/@react-navigation/elements/lib/module/assets/{back-icon,back-icon-mask,clear-icon,close-icon,search-icon}.png; do
  d=raw; case $f in *.png) d=drawable; esac
  cp "$f" target/res/$d/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}
done
awk 'BEGIN{print "<resources>"} /class [a-z]+ /{t=$5} /=0x/ && t!="styleable"{split($4,a,/[=;]/); if(t=="style")gsub("_",".",a[1])
  print "<public type=\""t"\" name=\""a[1]"\" id=\""a[2]"\"/>"} END{print "</resources>"}' \
  src/main/java/br/com/lanvodor/ponto/R.java src/main/java/com/eightbitlab/blurview/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -I "$1" -S src/main/res -S target/res --auto-add-overlay -F target/resources.ap_
unzip -o -q "$2" classes.jar -d target/monitor
