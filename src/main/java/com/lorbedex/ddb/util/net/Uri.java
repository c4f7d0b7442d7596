/*
 * Splits a url string into scheme, user name, password, host, port, document path and query
 * parameters. Both constructors run decodeurl, and the getters and paramValue then read the fields
 * it set. Parts are decoded with URLDecoder using the given charset, UTF-8 by default. A null url
 * sets nothing. An exception mid-parse is printed and swallowed, so fields not yet reached stay
 * null, Port stays 0, and Params may be absent.
 */
package com.lorbedex.ddb.util.net;

import java.net.URLDecoder;
import java.util.HashMap;

public class Uri {
	 private String Scheme;
	 	private String UserName;
	 	private String Password;
	 	private String Host;
	 	private int Port;
	 	private String Document;
	 	private HashMap<String, String> Params;

	 	/**
	 	 * Splits the url into scheme, user name, password, host, port, document and query parameters.
	 	 */
	 	public void decodeurl(String url, String coding) {
	 		if (url != null) {
	 			try {
	 				int pos = 0;
	 				int posEnd = url.indexOf("://");
	 				if (posEnd >= 0) {
	 					Scheme = URLDecoder.decode(url.substring(0, posEnd), coding);
	 					pos = Scheme.length() + 3;
	 				} else {
	 					Scheme = "";
	 				}
	 				// The first @ anywhere after the scheme ends the user info, even one inside
	 				// the path or query.
	 				posEnd = url.indexOf("@", pos);
	 				if (posEnd >= 0) {
	 					UserName = URLDecoder.decode(url.substring(pos, posEnd), coding);
	 					pos = posEnd + 1;
	 					posEnd = UserName.indexOf(":");
	 					if (posEnd >= 0) {
	 						Password = UserName.substring(posEnd + 1, UserName.length());
	 						UserName = UserName.substring(0, posEnd);
	 					} else {
	 						Password = "";
	 					}
	 				} else {
	 					UserName = "";
	 					Password = "";
	 				}
	 				posEnd = url.indexOf("/", pos);
	 				int posQuery = url.indexOf("?", pos);
	 				if (posQuery >= 0 && (posEnd < 0 || posQuery < posEnd)) {
	 					posEnd = posQuery;
	 				} else if (posEnd < 0) {
	 					posEnd = url.length();
	 				}
	 				Host = URLDecoder.decode(url.substring(pos, posEnd), coding);
	 				// Skipping the slash keeps Document without a leading /, as in a/b.
	 				pos = (posEnd < url.length() && url.charAt(posEnd) == '/') ? posEnd + 1 : posEnd;
	 				posEnd = Host.indexOf(":");
	 				if (posEnd >= 0) {
	 					// A non-numeric port throws NumberFormatException, which is caught below;
	 					// -1 marks no port.
	 					Port = Integer.parseInt(Host.substring(posEnd + 1, Host.length()));
	 					Host = Host.substring(0, posEnd);
	 				} else {
	 					Port = -1;
	 				}
	 				// Without a "?", Document is the rest of the url, or "/" when nothing is left.
	 				posEnd = url.indexOf("?", pos);
	 				if (posEnd >= 0) {
	 					Document = URLDecoder.decode(url.substring(pos, posEnd), coding);
	 					pos = posEnd + 1;
	 				} else if (pos < url.length()) {
	 					Document = URLDecoder.decode(url.substring(pos), coding);
	 					pos = url.length();
	 				} else {
	 					Document = "/";
	 				}
	 				Params = new HashMap<String, String>();
	 				while (pos < url.length()) {
	 					posEnd = url.indexOf("&", pos);
	 					String param;
	 					if (posEnd > 0) {
	 						param = url.substring(pos, posEnd);
	 						pos = posEnd + 1;
	 					} else {
	 						param = url.substring(pos, url.length());
	 						pos = url.length();
	 					}
	 					// A part with no = or starting with = is stored undecoded as the key with
	 					// value "". A repeated key keeps its last value.
	 					posEnd = param.indexOf("=");
	 					if (posEnd > 0) {
	 						String paramKey = param.substring(0, posEnd);
	 						String paramValue = param.substring(posEnd + 1, param.length());
	 						Params.put(URLDecoder.decode(paramKey, coding), URLDecoder.decode(paramValue, coding));
	 					} else {
	 						Params.put(param, "");
	 					}
	 				}
	 			} catch (Exception e) {
	 				e.printStackTrace();
	 			}
	 		}
	 	}

	 	public Uri(String url) {
	 		decodeurl(url, "UTF-8");
	 	}

	 	public Uri(String url, String coding) {
	 		decodeurl(url, coding);
	 	}

	 	public String getScheme() {
	 		return Scheme;
	 	}

	 	public String getHost() {
	 		return Host;
	 	}

	 	public String getDocument() {
	 		return Document;
	 	}

	 	public String getUserName() {
	 		return UserName;
	 	}

	 	public String getPassword() {
	 		return Password;
	 	}

	 	public int getPort() {
	 		return Port;
	 	}

	 	/**
	 	 * Falls back to defaultValue only when the key is absent; a bare key yields "".
	 	 */
	 	public String paramValue(String paramName, String defaultValue) {
	 		String findValue = Params.get(paramName);
	 		if (findValue != null)
	 			return findValue;
	 		else
	 			return defaultValue;
	 	}

	 	public String paramValue(String paramName) {

	 		return paramValue(paramName, "");
	 	}
}
