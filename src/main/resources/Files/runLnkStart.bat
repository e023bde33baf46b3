start "" "%~dp0AP_startShortcut.lnk"
