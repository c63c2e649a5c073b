/*
 * Subclasses Apache HttpClient's SSLSocketFactory so that sockets come from its own TLS
 * SSLContext. That context is built with the platform's default key and trust managers. For
 * layered sockets, the inherited hostname verifier is run before the socket is returned.
 */
package com.zaldaren.adhandler.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class XimSSLSocketFactory extends SSLSocketFactory {

	/**
	 * Runs after super(truststore); if TLS is unavailable, the NoSuchAlgorithmException propagates
	 * out of the constructor.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public XimSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(truststore);

		// default platform trust managers validate the server certificate chain
		sslContext.init(null, null, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket; if the verifier rejects the host, its
		// IOException propagates and no socket is returned.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		if (getHostnameVerifier() != null) {
			getHostnameVerifier().verify(host, sslSocket);
		}
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket from the same context; connecting it is left to the
		// caller.
		return sslContext.getSocketFactory().createSocket();
	}

}
