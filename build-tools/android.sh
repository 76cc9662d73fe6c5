#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources). Maven puts no AAR on a class path, so this unpacks the
# AARs that copy-dependencies left in target/aars, puts their classes into target/classes, and
# links the app's and the AARs' resources with Debian's aapt into R and target/resources.ap_.
# It writes the resource config that Robolectric reads, and the TLS keystore of the stand-in
# server (stubs/), whose names are the hosts of stubs/hosts.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welvafen.welvafen
PROPS
if [ ! -f "$T/stub-tls.jks" ]; then
  keytool -genkeypair -noprompt -keystore "$T/stub-tls.jks" -storepass changeit -keypass changeit \
    -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext SAN=$(grep -v '^#' stubs/hosts | tr ' ' '\n' | grep -v '^127' | sed 's/^/dns:/' | paste -sd,)
fi
