#!/bin/sh
# Packs the resources under R.java's ids; $1: android-all jar, $2: androidx.test:monitor AAR (classes for the tests).
set -e
mkdir -p target/res/values target/monitor
awk 'BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/public static int/ { name = $4; if (type == "style") gsub("_", ".", name); printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6 }
END { print "</resources>" }' src/main/java/com/melvonia/webview/R.java > target/res/values/public.xml
(cd target/monitor && jar xf "$2" classes.jar)
aapt package -f -M src/main/AndroidManifest.xml -S target/res -S src/main/res --auto-add-overlay -I "$1" -F target/resources.ap_
