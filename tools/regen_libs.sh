#!/usr/bin/env bash
# Re-resolve the library closures and regenerate their module POMs (run from anywhere).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/resolve_deps.py libs/roots.txt libs/libs.lock
python3 tools/resolve_deps.py test-libs/roots.txt test-libs/test-libs.lock --subtract libs/libs.lock
python3 tools/gen_libs_pom.py libs/libs.lock libs/pom.xml android-libs "Android libraries (classes of every AAR, merged)"
python3 tools/gen_libs_pom.py test-libs/test-libs.lock test-libs/pom.xml android-test-libs "Android test libraries (merged)"
