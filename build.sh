#!/bin/bash
# Builds the app, then starts MainActivity in its Robolectric test.
set -e
npm install -s
T=target/classes/com/android/tools
mkdir -p target/gen $T
printf '<project><modelVersion>4.0.0</modelVersion><groupId>app</groupId><artifactId>app</artifactId><version>1</version><dependencies>%s</dependencies></project>' "$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
  androidx.webkit webkit 1.4.0 aar org.apache.cordova framework 10.1.1 aar junit junit 4.13.2 jar \
  org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar)" > target/pom.xml
mvn -q -f target/pom.xml dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main D=target/target/dependency M=src/main/AndroidManifest.xml
for a in $D/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id name=/<item type="id" name=/' $D/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M $M -S src/main/res $(printf ' -S %s' $C/res $D/*/res) -A src/main/assets -A $C/assets \
  -I $D/android-all-*.jar -F target/app.apk -J target/gen --custom-package com.getcapacitor.android \
  --extra-packages $(grep -ohP 'package="\K[^"]*' $D/*/AndroidManifest.xml | paste -sd:)
printf "android_resource_apk=target/app.apk\nandroid_merged_manifest=$M" > $T/test_config.properties
CP=$(echo $D/*.jar $D/*/classes.jar | tr ' ' :)
javac -d target/classes -cp $CP $(find src $C/java target/gen -name '*.java')
java -cp target/classes:$CP org.junit.runner.JUnitCore top.renvaza.app.MainActivityTest
