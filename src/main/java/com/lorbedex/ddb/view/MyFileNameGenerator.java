/*
 * generate strips the query, takes the extension from the remaining URL's path and hashes that
 * same remaining text, so everything before the first '?' decides the name.
 */
package com.lorbedex.ddb.view;

import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names the video cache's files: the MD5 of the URL without its query string (signed or
 * time-stamped links to the same video share one cached file), plus the file extension of the
 * URL's path when it has one, e.g. "…/a.mp4?t=1" gives "<md5>.mp4".
 */
public class MyFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String base = url;
        int query = url.indexOf('?');
        if (query >= 0) {
            base = url.substring(0, query);
        }
        String extension = extensionOf(base);
        String name = md5(base);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private static String extensionOf(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // Accepted only when the last dot lies inside the final path segment, is not the last
        // character and is followed by at most four characters: "/v/a.mp4" gives "mp4", while
        // "/v.d/file", "/a." and "/a.backup" give none.
        if (dot > slash && dot < path.length() - 1 && path.length() - dot - 1 <= MAX_EXTENSION_LENGTH) {
            return path.substring(dot + 1);
        }
        return "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, giving 32 characters for the 16-byte digest;
                // masking with 0xff stops a negative byte from printing as eight digits. Every
                // Java platform must provide MD5 and UTF-8, so the catch below is not expected to
                // run.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException("MD5 not available", e);
        }
    }
}
