#!/usr/bin/env bash
# Stages the sources that are in the build (GUIDE.md, "Staging") and runs Debian's aapt:
# R.java for the app and every AAR package, and the resource apk that Robolectric reads.
# Usage: generate.sh BUILD_DIR "EXCLUDED_PATHS... +INCLUDED_PATHS..." (relative to src/main/java)
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
out=$target/staged-java
rm -rf "$out"; mkdir -p "$out"
# An entry "+path" brings that file or folder back in from under an excluded folder.
excludes=(); includes=()
for glob in ${2:-}; do
  case "$glob" in +*) includes+=("./${glob#+}") ;; *) excludes+=(--exclude "./$glob") ;; esac
done
tar -C src/main/java -cf - "${excludes[@]}" . | tar -C "$out" -xf -
[ ${#includes[@]} -eq 0 ] || tar -C src/main/java -cf - "${includes[@]}" | tar -C "$out" -xf -

# aapt v1 cannot read some aapt2-era AAR resources: rewrite our unpacked copies once.
res_args=(-S src/main/res)
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
packages=()
for dir in "$target"/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  # The support-library AARs (for material-dialogs) clash with their AndroidX successors' resources:
  # they get their R class (same names, through --extra-packages) but not their res.
  case "$(basename "$dir")" in support-*|*-v7-*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  if [ ! -f "$dir/.rewritten" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' -o -path '*/menu*/*.xml' \) \
      -exec sed -i 's#"@id/#"@+id/#g' {} +
    touch "$dir/.rewritten"
  fi
  res_args+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'de.calrorix.merchant' | paste -sd: -)
mkdir -p "$target"/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target"/generated-sources/r --extra-packages "$extra" \
  -F "$target"/resources.ap_
