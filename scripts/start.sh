#!/usr/bin/env bash
# Starts the app the way Android does, under Robolectric (src/test/java/launcher/AppLauncher.java):
# the stand-in servers from stubs/, then the activity the intent resolves to (default: the launcher).
# Usage: scripts/start.sh [--action A] [--data URI] [--type MIME] [--stream FILE] [--seconds N]
set -euo pipefail
cd "$(dirname "$0")/.."
props=()
while [ $# -gt 0 ]; do
  case "$1" in
    --action|--data|--type|--stream|--seconds) props+=("-Dstart.${1#--}=$2"); shift 2 ;;
    *) echo "unknown option $1" >&2; exit 2 ;;
  esac
done
mkdir -p target/start
mvn -B -q -Dstyle.color=never test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false "${props[@]}" \
  > target/start/maven.log 2>&1 || {
  cat target/start/maven.log >&2
  echo "the launch failed; see target/surefire-reports/launcher.AppLauncher*" >&2; exit 1; }
cat target/start/report.txt
