#!/usr/bin/env bash
# Compiles every source of the app (the excluded first-commit files too) into target/check-classes and
# prints only the errors in files under the given path prefixes (all errors when none is given).
# For working on one area while other areas are still incomplete.
# usage: scripts/check-compile.sh [path-prefix ...]
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -q -o generate-sources >/tmp/check-compile-$$.log 2>&1 || { cat /tmp/check-compile-$$.log; exit 1; }
mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/check-classpath.txt >/dev/null 2>&1 \
  || mvn -q dependency:build-classpath -Dmdep.outputFile=target/check-classpath.txt >/dev/null
rm -rf target/check-classes && mkdir -p target/check-classes
find src/main/java $(ls -d stubs/*/src/main/java | grep -v stubs/server) target/generated-sources/r -name '*.java' 2>/dev/null > target/check-sources.txt
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d target/check-classes \
  -cp "target/classes:$(cat target/check-classpath.txt)" @target/check-sources.txt > target/check-errors.txt 2>&1
total=$(grep -c ': error:' target/check-errors.txt)
if [ $# -eq 0 ]; then cat target/check-errors.txt; else
  awk -v prefixes="$*" 'BEGIN { n = split(prefixes, p, " ") }
    /^[^ ].*\.java:[0-9]+: error:/ { show = 0; for (i = 1; i <= n; i++) if (index($0, p[i]) == 1) show = 1 }
    /^[0-9]+ errors?$/ { show = 0 }
    show' target/check-errors.txt
fi
echo "($total errors in all sources)"
