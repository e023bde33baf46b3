// Stand-in for the B4J web server library's Server: a Jetty 9.4 server with static files, an NCSA
// request log and one servlet per handler class (bpr.rmac.ir.<name lower-cased>, _initialize then _handle).
package anywheresoftware.b4j.object;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.CustomRequestLog;
import org.eclipse.jetty.server.RequestLogWriter;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import anywheresoftware.b4a.BA;
import javafx.application.Platform;

public class ServerWrapper {
	private BA ba;
	private int port = 8080;
	private String staticFolder, logsFolder;
	private final LinkedHashMap<String, HandlerServlet> handlers = new LinkedHashMap<>();
	private Server server;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setStaticFilesFolder(String folder) {
		staticFolder = folder;
	}

	public void setLogsFileFolder(String folder) {
		logsFolder = folder;
	}

	public void AddHandler(String path, String className, boolean singleThreaded) {
		handlers.put(path, new HandlerServlet(className, singleThreaded));
	}

	public void Start() throws Exception {
		if (server != null)
			server.stop(); // main._appintializa starts the server again when the printer port is saved
		server = new Server(port);
		ServletContextHandler ctx = new ServletContextHandler();
		ctx.setContextPath("/");
		if (staticFolder != null) {
			new java.io.File(staticFolder).mkdirs();
			ctx.setResourceBase(staticFolder);
		}
		handlers.forEach((path, servlet) -> ctx.addServlet(new ServletHolder(servlet), path));
		ctx.addServlet(new ServletHolder(new DefaultServlet()), "/");
		server.setHandler(ctx);
		if (logsFolder != null) {
			new java.io.File(logsFolder).mkdirs();
			server.setRequestLog(new CustomRequestLog(new RequestLogWriter(new java.io.File(logsFolder, "yyyy_mm_dd.request.log").getPath()),
					CustomRequestLog.NCSA_FORMAT));
		}
		server.start();
	}

	private class HandlerServlet extends HttpServlet {
		private final String className;
		private final boolean singleThreaded;

		HandlerServlet(String className, boolean singleThreaded) {
			this.className = className;
			this.singleThreaded = singleThreaded;
		}

		@Override
		protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			resp.setCharacterEncoding("UTF-8");
			JServlet.ServletRequestWrapper rq = new JServlet.ServletRequestWrapper();
			JServlet.ServletResponseWrapper rs = new JServlet.ServletResponseWrapper();
			rq.setObject(req);
			rs.setObject(resp);
			Throwable[] error = new Throwable[1];
			Runnable task = () -> {
				try {
					// This stub looks up each handler class in the fixed package bpr.rmac.ir,
					// while B4J's server resolves it in the program's own package.
					Class<?> c = Class.forName("bpr.rmac.ir." + className.toLowerCase(Locale.ROOT));
					Object h = c.getDeclaredConstructor().newInstance();
					c.getMethod("_initialize", BA.class).invoke(h, ba);
					c.getMethod("_handle", JServlet.ServletRequestWrapper.class, JServlet.ServletResponseWrapper.class).invoke(h, rq, rs);
				} catch (InvocationTargetException e) {
					error[0] = e.getCause();
				} catch (Throwable e) {
					error[0] = e;
				}
			};
			try {
				if (!singleThreaded || Platform.isFxApplicationThread()) {
					task.run();
				} else {
					CountDownLatch done = new CountDownLatch(1);
					Platform.runLater(() -> {
						try {
							task.run();
						} finally {
							done.countDown();
						}
					});
					done.await();
				}
			} catch (InterruptedException e) {
				error[0] = e;
			} finally {
				rq.uploads.forEach(java.io.File::delete);
			}
			if (error[0] != null) {
				error[0].printStackTrace();
				if (!resp.isCommitted())
					resp.sendError(500, String.valueOf(error[0].getMessage()));
			}
		}
	}
}
