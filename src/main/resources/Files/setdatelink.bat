start "" "%~dp0setdate.lnk"
