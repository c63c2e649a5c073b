/*
 * Reads signing certificates through PackageManager with GET_SIGNATURES and renders them as text
 * in four independent ways. readSignature lists each signature of this app with its hash code.
 * readSignature2 parses every signature of every installed package as X.509 and lists subject,
 * issuer and serial number, separated by "<br>". readSignature3 and readSignature4 hash this app's
 * first certificate with SHA-1: the first hashes the public key into lowercase hex, the second
 * hashes the whole encoded certificate into uppercase colon-separated hex. byte2HexFormatted
 * serves only readSignature4.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class SignatureUtils {

	 public static void log(Context context) {
	    }
	    
	public static String readSignature(Context context)
			throws NameNotFoundException {
		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
				context.getPackageName(), PackageManager.GET_SIGNATURES);
		// Stays empty when the package reports no signatures; each signature adds one block framed
		// by dashed lines, with no line breaks.
		String result = "";
		Signature[] signs = packageInfo.signatures;
		for (Signature sign : signs) {
			result += "------------------------------------------------------";
			result += " Signature:            " + sign.toCharsString();
			result += " Signature hash code:  " + sign.hashCode();
			result += "------------------------------------------------------";
		}

		return result;
	}
    
    public static String readSignature2(Context context) {
        final PackageManager pm = context.getPackageManager();
        //get a list of installed apps.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        String result = new String("");
        // Covers every installed package, not just this app, so the string grows with the number
        // of packages.
        for (PackageInfo packageInfo : packages) {
            result += ("<br>" + packageInfo.applicationInfo.loadLabel(pm).toString()
                    + " / "+ packageInfo.packageName + "<br>");
            for (Signature signature : packageInfo.signatures) {
                byte[] signatureBytes = signature.toByteArray();
                InputStream is = new ByteArrayInputStream(signatureBytes);
                CertificateFactory cf = null;
                X509Certificate cert = null;
                try {
                    // Creates a fresh factory for each signature. A signature that does not parse
                    // is skipped after its stack trace is printed, and the loop continues.
                    cf = CertificateFactory.getInstance("X509");
                    cert = (X509Certificate) cf.generateCertificate(is);
                    //NOW we have the cert and can extract any information
                    result += "Certificate subject: " + cert.getSubjectDN() + "<br>";
                    result += "Certificate issuer: " + cert.getIssuerDN() + "<br>";
                    result += "Certificate serial number: " + cert.getSerialNumber() + "<br>";
                    result += "<br>";
                } catch (CertificateException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    
    public static String readSignature3(Context context) {
    	final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // Uses only the first signature, even for a package with several.
        byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
        InputStream is = new ByteArrayInputStream(signatureBytes);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate cert = null;
        try {
            cert = (X509Certificate) cf.generateCertificate(is);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        
        String signature = "Couldn't get certificate fingerprint";
        try {
            // Hashes only the public key, not the whole certificate, so the value differs from
            // readSignature4's for the same app.
            byte[] certificateBytes = cert.getPublicKey().getEncoded();
            byte[] sha1 = MessageDigest.getInstance("SHA1").digest(certificateBytes);
          StringBuffer hexString = new StringBuffer();
          for(int i = 0; i < sha1.length; ++i) {
            // Masking with 0xFF maps the signed byte to 0..255, and padding keeps two digits per
            // byte: -1 gives "ff", and 10 gives "a" and then "0a".
            String appendString = Integer.toHexString(0xFF & sha1[i]);
            if(appendString.length() == 1 ) hexString.append("0");
            hexString.append(appendString);
          }
          // Returns from inside the try, so the default message is returned only when SHA1 is
          // unavailable.
          return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signature;
    }
    
    public static String readSignature4(Context context) {
    	final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
        InputStream is = new ByteArrayInputStream(signatureBytes);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate cert = null;
        try {
            cert = (X509Certificate) cf.generateCertificate(is);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        
        // Stays null when hashing or encoding the certificate fails.
        String signature = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
          signature = byte2HexFormatted(md.digest(cert.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return signature;
    }
    
    /**
     * Turns each byte into two uppercase hex digits joined by colons, with none after the last:
     * {10, -1} gives "0A:FF".
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // toHexString sign-extends a negative byte to an int, so -1 gives "ffffffff"; keeping
            // the last two characters leaves "ff", and a single digit is left-padded with 0.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }
}
