#!/bin/sh
# Unzips each AAR that Maven copied into $1: its res/ and manifest under $2/<name>,
# its classes.jar and libs/*.jar into $3, so the app module can compile against them.
set -e
aars=$1; out=$2; classes=$3
mkdir -p "$out" "$classes"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$out/$name" ] && continue
  mkdir -p "$out/$name"
  unzip -qo "$aar" -d "$out/$name"
  for jar in "$out/$name/classes.jar" "$out/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
done
