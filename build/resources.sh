#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes.jar on the class path,
# links src/main/res with the AARs' res through Debian's aapt into R classes and a resources apk for
# Robolectric, and makes the host-name map and trust store that point the app's hosts at the backend stand-in.
set -euo pipefail
T=target; A=$T/aars
mkdir -p $A/classes $A/test-classes $T/generated-sources/r
pkgs=""; res=()
for f in $A/*.aar; do
  d=${f%.aar}; n=$(basename "$d")
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  out=$A/classes; [ "$n" = monitor ] && out=$A/test-classes
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" ]; then
    case $n in
      refresh-*) mkdir -p "$d/jetified"; unzip -qo "$d/classes.jar" -d "$d/jetified" -x 'META-INF/*'
                 python3 build/jetify.py "$d/jetified"; cp -r "$d/jetified/." $out/;;
      *) unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*';;
    esac
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # aapt (unlike aapt2) wants an id declared before a layout refers to it
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.unpacked"
  fi
  [ "$n" = monitor ] && continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
mkdir -p src/main/assets
# the libraries' classes go where javac and the tests find them
mkdir -p $T/classes
cp -r $A/classes/. $T/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_

# The app's host names, all served by the backend stand-in on this machine.
hosts="api2.mall.example api2.mall-platform.example api3.mall-platform.example api.mall-platform.example
 shop.mall-platform.example auth.mall-platform.example onlineoss.mall-platform.example api.shop.example
 api2.shop.example shop.example api.example api2.example api.backend.example oss.example nim-nosdn.netease.im"
: > $T/hosts
addr=${1:-127.0.0.1}
for h in $hosts; do echo "$addr $h" >> $T/hosts; done
echo "127.0.0.1 localhost" >> $T/hosts
if [ ! -f $T/stand-in.p12 ]; then
  san=$(for h in $hosts localhost; do printf 'dns:%s,' $h; done)
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext "SAN=${san%,}" -keystore $T/stand-in.p12 -storetype PKCS12 -storepass stand-in -keypass stand-in >/dev/null
fi
