if "%~2"=="" exit /b
date %1
time %2
