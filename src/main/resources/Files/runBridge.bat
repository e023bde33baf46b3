java -jar "%~dp0b4j-bridge.jar"
