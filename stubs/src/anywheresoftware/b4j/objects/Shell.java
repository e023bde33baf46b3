// Stand-in for the B4J jShell library: runs a program found on PATH and raises
// <event>_ProcessCompleted(success, exitCode, stdOut, stdErr) on the JavaFX thread when it ends.
package anywheresoftware.b4j.objects;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class Shell {
	private String eventName;
	private final java.util.List<String> command = new ArrayList<>();
	private String workingDirectory = File.getDirApp();

	public void Initialize(String eventName, String executable, List args) {
		InitializeDoNotHandleQuotes(eventName, executable, args);
	}

	/** Each item of args is given to the program as one argument, as it is (no quotes are added or removed). */
	public void InitializeDoNotHandleQuotes(String eventName, String executable, List args) {
		this.eventName = eventName;
		command.clear();
		command.add(executable);
		if (args != null && args.IsInitialized())
			for (int i = 0; i < args.getSize(); i++)
				command.add(String.valueOf(args.Get(i)));
	}

	public void setWorkingDirectory(String dir) {
		workingDirectory = dir;
	}

	/** Starts the program; a timeout above 0 kills it after that many milliseconds (success is then false). */
	public void Run(BA ba, long timeout) {
		Thread t = new Thread(() -> {
			boolean success = false;
			int exitCode = -1;
			String out = "", err;
			try {
				Process p = new ProcessBuilder(command).directory(new java.io.File(workingDirectory)).start();
				p.getOutputStream().close();
				ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
				Thread errReader = new Thread(() -> copy(p.getErrorStream(), errBytes));
				errReader.start();
				ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
				Thread outReader = new Thread(() -> copy(p.getInputStream(), outBytes));
				outReader.start();
				if (timeout > 0 && !p.waitFor(timeout, TimeUnit.MILLISECONDS)) {
					p.destroyForcibly();
				} else {
					success = true;
				}
				exitCode = p.waitFor();
				outReader.join();
				errReader.join();
				out = outBytes.toString(Charset.defaultCharset());
				err = errBytes.toString(Charset.defaultCharset());
			} catch (Exception e) {
				err = String.valueOf(e.getMessage());
			}
			ba.raiseEventFromUI(this, eventName + "_processcompleted", success, exitCode, out, err);
		}, "shell-" + eventName);
		t.setDaemon(true);
		t.start();
	}

	private static void copy(InputStream in, ByteArrayOutputStream to) {
		try (in) {
			in.transferTo(to);
		} catch (java.io.IOException e) {
			// the process ended; keep what was read
		}
	}
}
