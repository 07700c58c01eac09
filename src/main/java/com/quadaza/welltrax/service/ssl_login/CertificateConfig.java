/*
 * Holds constant settings for client certificate loading: key store and trust store file names,
 * their passwords, two key store type strings, and an alias.
 */
package com.quadaza.welltrax.service.ssl_login;

public interface CertificateConfig {
	public static final String keyStorePassword = "";
	public static final String trustStorePassword = "";
	public static final String keyStoreFileName = "client.key.p12";
	public static final String KEY_STORE_TYPE_BKS = "bks";
	public static final String KEY_STORE_TYPE_P12 = "PKCS12";
	public static final String trustStoreFileName = "client.truststore";
	public static final String alias = null ;
}
