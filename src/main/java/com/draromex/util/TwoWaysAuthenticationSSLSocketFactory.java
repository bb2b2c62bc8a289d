/*
 * Builds an SSLSocketFactory for TLS that can present a client certificate. createSocketFactory
 * initialises a TLS SSLContext with the key managers from loadClientKeyManagers. That method loads
 * the PKCS12 asset named by CLIENT_KEY_STORE and turns it into key managers.
 */
package com.draromex.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS 双向认证: 服务器证书按系统信任的证书校验, 客户端证书取自 assets 中的 PKCS12 文件.
 * 没有打包客户端证书时只做单向认证. 对 http:// 请求不起作用.
 */
public class TwoWaysAuthenticationSSLSocketFactory {
    //assets 中的客户端证书 (PKCS12, 无密码)
    public static final String CLIENT_KEY_STORE = "client.p12";
    /**
     * The same password array is used both to open the key store and to recover the private key
     * from it.
     */
    private static final char[] CLIENT_KEY_STORE_PASSWORD = new char[0];

    public static SSLSocketFactory createSocketFactory(Context context) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null trust managers and a null SecureRandom make the context use the platform defaults.
        // Null key managers mean no client certificate is offered.
        sslContext.init(loadClientKeyManagers(context), null, null);
        return sslContext.getSocketFactory();
    }

    /**
     * Returns null both when the asset is absent and when it cannot be loaded, so either way the
     * factory falls back to server-only authentication.
     */
    private static KeyManager[] loadClientKeyManagers(Context context) throws NoSuchAlgorithmException {
        InputStream in;
        try {
            in = context.getAssets().open(CLIENT_KEY_STORE);
        } catch (IOException e) {
            //没有客户端证书
            return null;
        }
        // From here on the stream is open, so the finally block closes it on success and on every
        // caught failure.
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, CLIENT_KEY_STORE_PASSWORD);
            // The default algorithm of the platform's KeyManagerFactory is used; the PKCS12 type
            // is fixed.
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, CLIENT_KEY_STORE_PASSWORD);
            return factory.getKeyManagers();
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
