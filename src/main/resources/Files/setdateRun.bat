start "" "%~dp0setdateShortcut.lnk"
