#!/usr/bin/env bash
# Builds the app from a clean target/ and runs its tests (Robolectric).
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target
mvn -B -ntp test
