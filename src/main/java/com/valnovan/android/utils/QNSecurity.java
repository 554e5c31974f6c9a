/*
 * Wraps a native library. Loading the class loads both shared libraries, and each constructor gets
 * an int handle from a native init, one taking a package name and one without. Every other method
 * passes that handle to its native counterpart, and finalize releases it through the native
 * finalizer before always running super.finalize. The two signing methods strip characters from
 * data first.
 */
package com.valnovan.android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QNSecurity {
	
	private int handle;
	
    static {
        // If either library cannot be loaded, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("qncrypto");
    }
	
	public QNSecurity (String packageName) {
		
		handle = nativeQNInit (packageName);
	}
	
	public QNSecurity () {
	
		handle = nativeGXInit ();
	}
	
	public String generateKey () {
	
		return nativeGenerateKey (handle);
	}
	
	public String decryptLocData (String key, String value) {
	
		return nativeDecryptLocData (handle, key, value);
	}
	
	public String encryptNetData (String key, boolean send) {
	
		return nativeEncryptNetData (handle, key, send);
	}
	
	@Override
	protected void finalize () {
	
		try { 
			        
			nativeFinalizer (handle);
		} finally { 
		
			try { 
			
				super.finalize();
			} catch (Throwable x) {
			
				x.printStackTrace();
			}
		}
	}
	
	public String qnSign(String data, String sign) {

		Logger.debug ("QNSecurity", "before filter: data="+data);
        // Keeps only ASCII letters, digits and CJK ideographs U+4E00 to U+9FA5, so "a-b c/1"
        // becomes "abc1".
        Pattern p = Pattern.compile("[^0-9a-zA-Z\\u4e00-\\u9fa5]+");
        Matcher m = p.matcher(data);
        data = m.replaceAll("");

        Logger.debug ("QNSecurity", "after filter: data=" + data);
		return nativeQNSign (handle, data, sign);
	}
	
	public String gxSign(String data, String sign) {

		// Removes every slash and backslash, so "a/b\c" becomes "abc"; the Java literal "\\\\" is
		// the regex for one backslash.
		data = data.replaceAll("/", "");
		data = data.replaceAll("\\\\", "");
		return nativeGXSign (handle, data, sign);
	}
	
	public void setDebugMode (boolean onoff) {
	
	    nativeSetDebugMode (handle, onoff);
	}
	
	private native String nativeDecryptLocData (int handle, String key, String value);

	private native String nativeEncryptNetData (int handle, String key, boolean send);
	
	private native String nativeGXSign (int handle, String data, String sign);
	
	private native String nativeQNSign (int handle, String data, String sign);

	private native String nativeGenerateKey (int handle);
	
	private native void nativeFinalizer (int handle);
	
	private native int nativeGXInit ();
	
	private native int nativeQNInit (String package_);

	private native void nativeSetDebugMode (int handle, boolean onoff);
}
