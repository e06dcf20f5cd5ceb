#!/bin/bash
# Makes R.java (for the app and every AAR package) and the binary resources that Robolectric loads,
# with Debian's aapt: the app's res/ first, then each AAR's, merged as overlays.
# usage: aapt.sh <app src/main dir> <unpacked AARs dir> <out dir>
set -e
main=$1; aars=$2; out=$3
res="$out/aar-res"; rm -rf "$res" "$out/r"; mkdir -p "$res" "$out/r"
args=(); pkgs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$res/$name"
    # aapt v1 reads neither resource folders past API 29 nor <id name=...> nor android:lStar
    find "$res/$name" -maxdepth 1 -type d -regex '.*-v\(29\|[3-9][0-9]\)$' -exec rm -rf {} +
    find "$res/$name" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's#<attr name="android:lStar"/>##g' {} +
    args+=(-S "$res/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
[ -d "$main/assets" ] && args+=(-A "$main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$out/r" -F "$out/resources.ap_"
