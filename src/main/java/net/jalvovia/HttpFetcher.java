/*
 * Fetches text over HTTP or HTTPS with browser-like headers, following redirects and keeping
 * cookies between requests on one instance. fetchTextWithBody drives one exchange. executeRequest
 * calls sendRequest, which opens the connection, sends headers in a fixed order of leading, middle
 * and trailing, posts any body, and records cookies and content details on a 2xx reply. openReader
 * then decodes the body by its Content-Encoding, and the connection is dropped at the end. The
 * connection, cookies, content encoding and response code live in instance fields, and each
 * request overwrites them.
 */
package net.jalvovia;

import android.webkit.CookieManager;

import org.brotli.dec.BrotliInputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class HttpFetcher {

	/**
	 * Default User-Agent for type-2 fetchers when no agent is given. It is a public mutable
	 * static, so changing it affects later createWithUserAgent calls.
	 */
	public static String USER_AGENT
			= "Mozilla/5.0 (Linux; Android 8.0.0; SAMSUNG-SM-G935A) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.108 Mobile Safari/537.36";

	/**
	 * When non-null, connections are opened through this proxy instead of directly.
	 */
	private static Proxy proxy;

	
	
	//headers that are set before all the others
	public static final ArrayList<String> leadingHeaders = new ArrayList<String>();
	//headers that are set after the remaining request headers
	public static final ArrayList<String> trailingHeaders = new ArrayList<String>();
	static {
		leadingHeaders.add("Host");
        leadingHeaders.add("Connection");
        leadingHeaders.add("Content-Length");
		leadingHeaders.add("Upgrade-Insecure-Requests");
		trailingHeaders.add("Sec-Fetch-User");
		trailingHeaders.add("Accept");
		trailingHeaders.add("Sec-Fetch-Site");
		trailingHeaders.add("Sec-Fetch-Mode");
		trailingHeaders.add("Referer");
		trailingHeaders.add("Accept-Encoding");
		trailingHeaders.add("Accept-Language");
	}

	
	private URL url;
	private HttpURLConnection connection;
	/**
	 * Map of header name to value. sendRequest also writes Host and Connection into it, so those
	 * entries persist for later requests on this instance.
	 */
	private Map requestHeaders;
	private String contentEncoding;

	public int responseCode;
	
	/**
	 * rangeStart keeps its default of 0 here. After a 2xx reply of 1500 bytes, rangeEnd becomes
	 * 1500; when the length is unknown it becomes -1.
	 */
	private long rangeStart;
	private long rangeEnd;
	
	public int retryLimit = 1;
	

	/**
	 * Cookie name to value, filled from Set-Cookie headers. A later cookie with the same name
	 * replaces the earlier value, and the whole map is sent as the Cookie header on following
	 * requests.
	 */
	HashMap cookies = new HashMap();
	/**
	 * When true, each Set-Cookie line is also copied into the platform CookieManager under the
	 * scheme and host of the current URL.
	 */
	public boolean syncCookies = false;
	/**
	 * -1 when the reply gives no usable length, including a stated length of zero.
	 */
	public long contentLength;
	public String connectionHeader = "keep-alive";
	public boolean sendHostHeader = false;

	
	public HttpFetcher(Map requestHeaders) {
		this.requestHeaders = requestHeaders;
	}


	/**
	 * Makes up to two attempts. An HTTP status error is rethrown at once. Any other failure drops
	 * the connection, waits five seconds and tries again, and a second failure propagates. An
	 * interrupt during the wait is swallowed.
	 */
	private void executeRequest(String url, String body) throws IOException, HttpStatusException {
		// start request
		try {
			sendRequest(url, body, 0);
		} catch (HttpStatusException ex) {
			throw ex;
		} catch (Exception ex) {
			disconnect();

			// try one more time
			try {
				Thread.sleep(5000);
			} catch (InterruptedException ex2) { }
			sendRequest(url, body, 0);
		}
	}

	
	/**
	 * depth counts the redirects followed by hand so far, and only depths 0 to 4 follow another
	 * one.
	 */
	private void sendRequest(String url, String body, int depth) throws IOException, HttpStatusException {


		// setFollowRedirects is static, so this affects every HttpURLConnection in the process,
		// not only this one.
		HttpURLConnection.setFollowRedirects(true);
				
		this.url = new URL(url);
		if (url.startsWith("https")) {			
			if (proxy != null)
			this.connection = (HttpsURLConnection) this.url.openConnection(proxy);
			else
			this.connection = (HttpsURLConnection) this.url.openConnection();
		}
		else {
			
			if (proxy != null)
				this.connection = (HttpURLConnection) this.url.openConnection(proxy);
			else
				this.connection = (HttpURLConnection) this.url.openConnection();
		
		}
		

		if (connection == null) {
			throw new ConnectException(url);
		}
		
		connection.setUseCaches(false);
		// Only the connect timeout is set; reads keep the connection's default timeout.
		connection.setConnectTimeout(10000);
		connection.setInstanceFollowRedirects(true);

		// Host and Connection go into the shared header map, not straight onto the connection, so
		// applyRequestHeaders sends them among the leading headers.
		if (this.sendHostHeader) {
			requestHeaders.put("Host", this.url.getHost());
		}
		
		if (this.connectionHeader != null) {
			requestHeaders.put("Connection", this.connectionHeader);
		}
		
		applyRequestHeaders(this.connection);

		// Requests to this one host suffix get a fixed Referer. Because it is set after
		// applyRequestHeaders, it replaces any Referer from the header map.
		if (this.url.getHost().endsWith("tiktokcdn.com")) {
			this.connection.setRequestProperty("Referer", "https://www.tiktok.com/foryou?lang=en");
		}

		// A non-null body turns the request into a form-encoded POST. Opening the output stream
		// starts the request, so every header must already be set.
		if (body != null) {
			this.connection.setDoInput(true);
			this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			this.connection.setRequestMethod("POST");
			this.connection.setDoOutput(true);
			
			OutputStream os = this.connection.getOutputStream();		
			os.write(body.getBytes("UTF-8"));
			os.flush();
			os.close();
		}
		
		waitForResponse(connection);

		this.responseCode = connection.getResponseCode();
		
		//if "OK" response, then keep the cookies and read the content info
		if (this.responseCode >= 200 && this.responseCode < 300) {

			
			// Cookies are kept only from 2xx replies and redirects, not from error replies.
			storeCookies();

			
			contentEncoding = this.connection.getHeaderField("Content-Encoding");

			// getContentLength returns -1 when the header is missing or does not fit in an int, so
			// the header is parsed as a long as a second try. A 3000000000-byte body is one
			// example.
			contentLength = this.connection.getContentLength();
			if (contentLength == -1) {
				String strLen = this.connection.getHeaderField("Content-Length");
				if (strLen != null) {
					contentLength = Long.parseLong(strLen);
				}
			}
			
			// A zero length is treated like an unknown one.
			if (this.contentLength == 0) contentLength = -1;

			rangeEnd = rangeStart + contentLength;
			
		}
		else if ((responseCode == 301
				|| responseCode == 302
				|| responseCode == 303)
				&& depth < 5) {

			// A redirect without a Location is an error. Otherwise cookies are kept, the
			// connection is dropped and the request is repeated against Location with the same
			// body, one level deeper.
			String location = this.connection.getHeaderField("Location");
			if (location == null) {
				throw new HttpStatusException(responseCode);
			}

			storeCookies();

			this.connection.disconnect();

			sendRequest(location, body, depth + 1);
		}
		else {
			// Any other status, including a sixth redirect in a row, ends the request with its
			// code.
			throw new HttpStatusException(responseCode);
		}
	}

	
	public static void trustAllCertificates() {
		//ENABLE SSL
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
		}
	}
	
	private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	static final HostnameVerifier ACCEPT_ALL_HOSTNAMES = new HostnameVerifier() {
		@Override
		public boolean verify(String arg0, SSLSession arg1) {
			return PLATFORM_HOSTNAME_VERIFIER.verify(arg0, arg1);
		}
	};

	/**
	 * createDefault and createWithType both go through createWithUserAgent with no custom agent.
	 */
	public static HttpFetcher createDefault() {
		return createWithUserAgent(2, null);
	}

	public static HttpFetcher createWithType(int type) {
		return createWithUserAgent(type, null);
	}

	
	/**
	 * Types 1 and 2 pick different browser-like header sets, and ua replaces the default
	 * User-Agent when given. Any other type leaves the map empty, so only the Host and Connection
	 * that sendRequest adds are sent. Type 1's Connection value is overwritten by connectionHeader
	 * unless that field is null.
	 */
	public static HttpFetcher createWithUserAgent(int type, String ua) {
		Map headers = new HashMap();
		
		
		switch (type) {
		case 1:
			headers.put("User-Agent", ua == null ? "Mozilla/5.0 (Windows; U; Windows NT 6.1; en-US) AppleWebKit/534.10 (KHTML, like Gecko) Chrome/8.0.552.224 Safari/534.10" : ua);
			headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			headers.put("Accept-Encoding", "gzip,deflate");
			headers.put("Accept-Language", "ko-kr,ko;q=0.8,en-us;q=0.5,en;q=0.3");
			headers.put("Connection", "close");
			break;
			
		case 2:
			headers.put("User-Agent", ua == null ? USER_AGENT : ua);
			headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
			headers.put("Accept-Encoding", "gzip, deflate");
			headers.put("Accept-Language", "en-US,en;q=0.9");
			break;
			
		}
		
		return new HttpFetcher(headers);
		
	}
	

	/**
	 * Each Set-Cookie line is cut at its first semicolon, so attributes such as Path are dropped
	 * and only name=value is kept. For example, "sid=42; Path=/" becomes "sid=42".
	 */
	private void storeCookies() {
		List<String> setCookieList;
		setCookieList = connection.getHeaderFields().get("set-cookie");
		if (setCookieList != null) {
			for (int i=0; i<setCookieList.size(); i++) {
				String str = setCookieList.get(i);
				if (syncCookies) {
					String cookieUrl = new StringBuilder(url.getProtocol()).append("://").append(url.getHost()).toString();
					CookieManager.getInstance().setCookie(cookieUrl, str);
				}
				
				//extract just the first section "cookiename=value1"... the rest can be ignored
				int j = str.indexOf(';');
				if (j != -1) {
					str = str.substring(0, j);
				}
				storeCookie(str);
			}
		}
	}

	
	/**
	 * Splits at the first '=', so "a=b=c" stores name a with value "b=c". A pair with no '=' is
	 * stored under the whole string with an empty value.
	 */
	private void storeCookie(String str) {
		int j = str.indexOf('=');
		if (j == -1) {
			cookies.put(str, "");
		}
		else {
			String name = str.substring(0, j);
			String value = str.substring(j+1, str.length());
			cookies.put(name, value);
		}
	}
	
	/**
	 * Passing -1 as start means no explicit Range header is sent.
	 */
	private void applyRequestHeaders(HttpURLConnection connection) {
		applyRangeHeaders(connection, -1, -1);
	}
	
	/**
	 * Leading headers are sent even when their value is empty, while middle headers skip empty
	 * names and values. If requestHeaders is null, nothing is sent here, not even the cookies.
	 */
	private void applyRangeHeaders(HttpURLConnection connection, long start, long end) {
		if (requestHeaders != null) {
			for (Object name : leadingHeaders) {
				String value = (String) requestHeaders.get((String) name);
				if (value != null) {
					connection.setRequestProperty((String) name, value);
				}
			}
			
			Set set = requestHeaders.keySet();
			String name, value;
			for (Object obj : set) {
				name = (String) obj;
				value = (String) requestHeaders.get(name);
				
				if (name == null || name.length() == 0 || value == null || value.length() == 0) {
					continue;
				}
				
				//an explicit range replaces a Range entry of the request headers
				if ("Range".equals(name) && start != -1) {
					continue;
				}

				// Names in either list are skipped here, so they are neither set twice nor set out
				// of order.
				if (leadingHeaders.contains(name) || trailingHeaders.contains(name)) {
					continue;
				}

				connection.setRequestProperty(name, value);
				
			}

			for (Object name2 : trailingHeaders) {
				String value2 = (String) requestHeaders.get((String) name2);
				if (value2 != null) {
					connection.setRequestProperty((String) name2, value2);
				}
			}

			if (start != -1) {
				// HTTP byte ranges include both ends, so bytes=0-99 covers 100 bytes.
				connection.setRequestProperty("Range", "bytes="+start+"-"+end);
			}

			if (cookies.size() != 0) {
				connection.setRequestProperty("Cookie", buildCookieHeader());
			}
		}
	}

	//the UrlConnection may not have the answer immediately,
	//so it is polled up to four more times, 2.5 seconds apart
	private void waitForResponse(HttpURLConnection conn) throws IOException {
		// A code of -1 means the response could not be read yet. A reply that is already there
		// returns at once. If the code is still missing after the last poll, the method returns
		// quietly and leaves it to the caller's own read.
		if (conn.getResponseCode() != -1) return;

		int tries = 4;
		for (int delay = 0 ; delay < tries; delay++) {
			try {	
				Thread.sleep(2500);
			} catch (InterruptedException ex) { }
			if (conn.getResponseCode() != -1) return;
		}
	}
	
	public final void disconnect() {
		//interrupts the reading of the result
		if (connection != null) {
			try {
			connection.disconnect();
			}
			catch (Exception ex) {}
			connection = null;
		}
	}
	
	/**
	 * Joins the stored cookies as name=value pairs separated by "; " with no trailing separator.
	 * For example, a=1 and b=2 give "a=1; b=2", in the HashMap's iteration order. An empty map
	 * gives an empty string.
	 */
	public String buildCookieHeader() {
		StringBuffer buf = new StringBuffer();
		int size = cookies.size();
		int last = size-1;
		String[] names = new String[size];
		cookies.keySet().toArray(names);
		for (int i=0; i < size; i++) {
			String name = names[i];
			buf.append(name);
			buf.append('=');
			String value = (String) cookies.get(name);
			buf.append(value);
			if (i != last) {
				buf.append("; ");
			}
		}
		return buf.toString();
	}
	
	/*
	 * Fetch the text from the given url.
	 */
	public String fetchText(String url) {
		return fetchTextWithBody(url, null);
	}
	
	
	/*
	 * Fetch the text from the given url, posting the body if there is one.
	 */
	public String fetchTextWithBody(String url, String body) {
		StringBuilder sb = new StringBuilder();

		BufferedReader in = null;
		try {
			executeRequest(url, body);
			in = openReader();

			String line;

			// readLine strips each line ending and '\n' is appended, so "\r\n" endings become '\n'
			// and a non-empty result ends with a newline.
			while ((line = in.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (Exception ex) {
			// Checked exceptions, including HttpStatusException, escape unchanged even though the
			// method declares none.
			throw sneakyThrow(ex);
		} finally {
			// in is still null if the request failed before openReader; the resulting error from
			// close is ignored, and disconnect runs either way.
			try {
				in.close();
			} catch (Exception ex2) {}
			
			disconnect();
		}
		
		return sb.toString();
	}
	
	public BufferedReader openReader() {
		try {
			// gzip and uncompressed bodies are read as UTF-8, Brotli bodies with the platform
			// default charset, and any other encoding value is read as is.
			if (contentEncoding != null && contentEncoding.equals("gzip"))
				return new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream()), "UTF8"));
			else if (contentEncoding != null && contentEncoding.equals("br"))
				return new BufferedReader(new InputStreamReader(new BrotliInputStream(connection.getInputStream())));
			else
				return new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF8"));
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast to T lets the compiler accept any Throwable. The declared RuntimeException is
		// never returned, which lets callers write "throw sneakyThrow(ex)".
		throw (T) t;
	}
}
