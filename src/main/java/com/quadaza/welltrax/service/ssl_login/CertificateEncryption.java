/*
 * Declares a single method that maps an input stream to a decoded input stream.
 */
package com.quadaza.welltrax.service.ssl_login;

import java.io.InputStream;

public interface CertificateEncryption {
	public InputStream decode(InputStream inputStream);
}
