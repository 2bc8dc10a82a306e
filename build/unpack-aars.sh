#!/usr/bin/env bash
# Unpacks each AAR and puts its classes.jar and libs/*.jar on a class folder.
# Usage: unpack-aars.sh AAR_DIR UNPACK_DIR CLASSES_DIR [TEST_AAR_DIR TEST_CLASSES_DIR]
set -euo pipefail
unpack() {
  local from=$1 to=$2 classes=$3
  mkdir -p "$to" "$classes"
  [ -d "$from" ] || return 0
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local dir="$to/$(basename "$aar" .aar)"
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
      done
      touch "$dir/.done"
    fi
  done
}
unpack "$1" "$2" "$3"
[ $# -ge 5 ] && unpack "$4" "$2" "$5"
exit 0
