start "" "%~dp0AP_stopShortcut.lnk"
