#!/bin/bash
# Part of the API server stand-in: makes its TLS key and self-signed certificate with keytool,
# naming every host in the hosts file, into a PKCS12 file that is both the server's key store and
# the tests' trust store (-Djavax.net.ssl.trustStore). Remade only when missing or older than the
# hosts file.
# usage: keystore.sh <hosts file> <keystore> <password>
set -e
hosts=$1 store=$2 pass=$3
[ -f "$store" ] && [ "$store" -nt "$hosts" ] && exit 0
rm -f "$store"
mkdir -p "$(dirname "$store")"
san=$(awk '!/^#/ { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$hosts")ip:127.0.0.1
keytool -genkeypair -alias apiserver -keyalg RSA -keysize 2048 -validity 3650 -dname CN=apiserver \
    -ext "SAN=$san" -storetype PKCS12 -keystore "$store" -storepass "$pass" -keypass "$pass" 2>&1
