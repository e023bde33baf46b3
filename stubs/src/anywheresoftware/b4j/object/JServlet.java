// Stand-in for the B4J web server library's request, response and multipart part wrappers (over Jetty 9.4).
package anywheresoftware.b4j.object;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.eclipse.jetty.util.MultiPartInputStreamParser;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class JServlet {
	/** The file on disk of each uploaded file part. */
	static final java.util.Map<Part, java.io.File> tempFiles = Collections.synchronizedMap(new WeakHashMap<>());

	public static class ServletRequestWrapper extends AbsObjectWrapper<HttpServletRequest> {
		final java.util.List<java.io.File> uploads = new ArrayList<>();

		public File.InputStreamWrapper getInputStream() throws IOException {
			return AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), getObject().getInputStream());
		}

		/** Parameter name to its String[] values. */
		public Map getParameterMap() {
			return AbsObjectWrapper.ConvertToWrapper(new Map(), new LinkedHashMap<Object, Object>(getObject().getParameterMap()));
		}

		public String getContentType() {
			return getObject().getContentType();
		}

		public String getCharacterEncoding() {
			return getObject().getCharacterEncoding();
		}

		public String getRemoteAddress() {
			return getObject().getRemoteAddr();
		}

		/** Part name to MultiPart; each file part is written to a file in folder, removed after the request. */
		public Map GetMultipartData(String folder, long maxSize) throws IOException {
			java.io.File dir = new java.io.File(folder);
			dir.mkdirs();
			MultiPartInputStreamParser parser = new MultiPartInputStreamParser(getObject().getInputStream(), getContentType(),
					new MultipartConfigElement(folder, maxSize, maxSize, 0), dir);
			LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
			for (Part p : parser.getParts()) {
				if (p.getSubmittedFileName() != null) {
					String name = "upload-" + UUID.randomUUID() + ".tmp";
					p.write(name);
					java.io.File f = new java.io.File(dir, name);
					tempFiles.put(p, f);
					uploads.add(f);
				}
				m.put(p.getName(), p);
			}
			return AbsObjectWrapper.ConvertToWrapper(new Map(), m);
		}
	}

	public static class ServletResponseWrapper extends AbsObjectWrapper<HttpServletResponse> {
		public ServletResponseWrapper Write(String text) throws IOException {
			getObject().getWriter().print(text);
			return this;
		}

		public void setContentType(String type) {
			getObject().setContentType(type);
		}

		public void SendError(int code, String message) throws IOException {
			getObject().sendError(code, message);
		}
	}

	public static class PartWrapper extends AbsObjectWrapper<MultiPartInputStreamParser.MultiPart> {
		public boolean getIsFile() {
			return getObject().getSubmittedFileName() != null;
		}

		public String getSubmittedFilename() {
			return getObject().getSubmittedFileName();
		}

		/** Full path of the file holding the part's content. */
		public String getTempFile() {
			return tempFiles.get(getObject()).getAbsolutePath();
		}

		public String GetValue(String charset) throws IOException {
			return new String(getObject().getInputStream().readAllBytes(), charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset));
		}
	}
}
