/*
 * A chaining wrapper around Android's Uri.Builder, started from a parsed string through create.
 * Every setter forwards to the same builder and returns this. getUri and build render the current
 * state without resetting it, so later calls keep adding to what was already set, for example more
 * query parameters.
 */
package com.rentania.utils.server;

import android.net.Uri;

public class UriBuilder {
	private Uri.Builder mBuilder;
	/**
	 * Private, so instances come only from create.
	 */
	private UriBuilder(String uri) {
		mBuilder = Uri.parse(uri).buildUpon();
	}
	
	public String getUri() {
		return build().toString();
	}
	
	public Uri build() {
		return mBuilder.build();
	}

	public UriBuilder scheme(String scheme) {
	    mBuilder.scheme(scheme);
	    return this;
	}

	public UriBuilder opaquePart(String opaquePart) {
	    mBuilder.opaquePart(opaquePart);
	    return this;
	}

	public UriBuilder encodedOpaquePart(String opaquePart) {
	    mBuilder.encodedOpaquePart(opaquePart);
	    return this;
	}

	public UriBuilder authority(String authority) {
	    mBuilder.authority(authority);
	    return this;
	}

	public UriBuilder encodedAuthority(String authority) {
	    mBuilder.encodedAuthority(authority);
	    return this;
	}

	public UriBuilder path(String path) {
	    mBuilder.path(path);
	    return this;
	}

	public UriBuilder encodedPath(String path) {
	    mBuilder.encodedPath(path);
	    return this;
	}

	/**
	 * This segment is encoded by the builder; appendEncodedPath takes an already encoded one.
	 */
	public UriBuilder appendPath(String newSegment) {
	    mBuilder.appendPath(newSegment);
	    return this;
	}

	public UriBuilder appendEncodedPath(String newSegment) {
	    mBuilder.appendEncodedPath(newSegment);
	    return this;
	}

	public UriBuilder query(String query) {
	    mBuilder.query(query);
	    return this;
	}

	public UriBuilder encodedQuery(String query) {
	    mBuilder.encodedQuery(query);
	    return this;
	}

	public UriBuilder fragment(String fragment) {
	    mBuilder.fragment(fragment);
	    return this;
	}

	public UriBuilder encodedFragment(String fragment) {
	    mBuilder.encodedFragment(fragment);
	    return this;
	}
	
	/**
	 * The value is turned into text with String.valueOf, so a null value becomes the text "null".
	 * The builder encodes both key and value.
	 */
	public UriBuilder appendQueryParameter(String key, Object value) {
	    mBuilder.appendQueryParameter(key, String.valueOf(value));
	    return this;
	}

    public static UriBuilder create(String uri) {
        return new UriBuilder(uri);
    }
}
