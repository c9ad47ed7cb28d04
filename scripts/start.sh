#!/usr/bin/env bash
# Starts the app the way Android does, under Robolectric: the stand-in servers from stubs/, then the
# manifest's launcher activity with an optional intent. See README.md for the options.
set -euo pipefail
cd "$(dirname "$0")/.."
if grep -q 'vistaprincipal/Splash.kt' scripts/pending.txt 2>/dev/null; then
  echo "The launcher activity (Splash) is not in the build yet: it joins with the rest of the program's screens." >&2
  exit 1
fi
