/*
 * Picks one installed package to handle an intent, by checking each candidate app's signing
 * certificate against signed values in its manifest meta-data. A caller fills the public fields
 * and may call addLegacySignature, then calls findMatchedPackage. That method queries the
 * PackageManager for the chosen component type and hashes each candidate's first signature with
 * SHA-256. A candidate qualifies if a meta-data signature, checked against a certificate chain
 * rooted in a certificate from this app's own meta-data, verifies, or if its fingerprint is a
 * registered legacy fingerprint. The qualifying results then pass through filters and a priority
 * comparison.
 */
package com.huawei.appgallery.serviceverifykit.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import androidx.camera.camera2.internal.H_2;

import com.huawei.appgallery.serviceverifykit.config.MatchConfig;
import com.huawei.appgallery.serviceverifykit.model.MatchResult;
import com.huawei.appgallery.serviceverifykit.util.Base64Util;
import com.huawei.appgallery.serviceverifykit.util.CertificateUtil;
import com.huawei.appgallery.serviceverifykit.util.HexUtil;
import com.huawei.appgallery.serviceverifykit.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ServiceVerifyKit$Builder {

    /**
     * Package name mapped to a String[] of hex SHA-256 signing-certificate fingerprints;
     * addLegacySignature fills it, and findMatchedPackage uses it only when no meta-data signer
     * verifies for that package.
     */
    public final HashMap legacySignatures = new HashMap();

    /**
     * Meta-data key holding a Base64 signature mapped to the meta-data key holding its JSON
     * certificate chain; findMatchedPackage adds one default pair on every call, and repeating
     * that put replaces the same entry.
     */
    public final HashMap signerKeys = new HashMap();

    /**
     * Package name mapped to the Integer base priority of a legacy match; addLegacySignature
     * always stores 0 here.
     */
    public final HashMap legacyPriorities = new HashMap();

    /**
     * Package names favoured in the final choice: if any matched package is listed, only listed
     * packages stay in the running.
     */
    public List preferredPackages = new ArrayList();

    /**
     * Extra conditions; when non-empty, each matched package runs the condition block in
     * findMatchedPackage.
     */
    public final ArrayList conditions = new ArrayList();

    /**
     * Meta-data key whose string value is compared, ignoring case, with Build.MANUFACTURER to rank
     * candidates.
     */
    public final String matchPropertyKey = "verify_match_property";
    /**
     * Intent passed to the PackageManager query whenever componentType is non-null.
     */
    public Intent intent;

    public ComponentType componentType;

    /**
     * Must be set before findMatchedPackage, which calls getPackageManager on it; its own
     * meta-data supplies the root certificate.
     */
    public Context context;

    /**
     * Selects the PackageManager query; for ACTIVITY and BROADCAST the package name comes from
     * activityInfo, otherwise from serviceInfo.
     */
    public enum ComponentType {
        ACTIVITY,
        SERVICE,
        BROADCAST
    }

    /**
     * Registers a fingerprint for a package without duplicates, growing the array by one copy each
     * time. Example: with ["a"] stored, adding "b" stores ["a","b"]; adding "a" again leaves the
     * array unchanged.
     */
    public final void addLegacySignature(String packageName, String fingerprint) {
        HashMap hashMap = this.legacySignatures;
        // A null here means the package has no fingerprints yet, so a one-element array is
        // created.
        String[] fingerprints = (String[]) hashMap.get(packageName);
        if (fingerprints == null) {
            fingerprints = new String[]{fingerprint};
        } else {
            int length = fingerprints.length;
            int index = 0;
            while (true) {
                // The scan reached the end without finding the fingerprint, so the new value goes
                // into the last slot of a copy one element longer.
                if (index >= length) {
                    String[] extended = new String[length + 1];
                    System.arraycopy(fingerprints, 0, extended, 0, length);
                    extended[length] = fingerprint;
                    fingerprints = extended;
                    break;
                } else if (TextUtils.equals(fingerprints[index], fingerprint)) {
                    break;
                } else {
                    index++;
                }
            }
        }
        hashMap.put(packageName, fingerprints);
        // A legacy match always ranks with base priority 0, and this overwrites any earlier value
        // for the package.
        this.legacyPriorities.put(packageName, 0);
    }

    /**
     * Returns the chosen package name, null when no component resolves or none qualifies, and an
     * empty string when every qualifying result has a negative total priority. The builder's maps
     * and lists are shared by reference with the MatchConfig, so caller changes made before this
     * call take effect.
     */
    public final String findMatchedPackage() {
        Context context = this.context;
        MatchConfig matchConfig = new MatchConfig();
        matchConfig.legacySignatures = new HashMap();
        matchConfig.legacyPriorities = new HashMap();
        matchConfig.signerKeys = new HashMap();
        matchConfig.preferredPackages = new ArrayList();
        matchConfig.conditions = new ArrayList();
        // These defaults are overwritten below; the match fields priority, legacyMatch and
        // preferredMatch are reused across candidates in the loop.
        matchConfig.conditionType = 0;
        matchConfig.priority = 0;
        matchConfig.legacyMatch = 0;
        matchConfig.preferredMatch = 0;
        HashMap signerKeys = this.signerKeys;
        signerKeys.put("com.huawei.appgallery.fingerprint_signature", "com.huawei.appgallery.sign_certchain");
        HashMap legacySignatures = this.legacySignatures;
        HashMap legacyPriorities = this.legacyPriorities;
        List preferredPackages = this.preferredPackages;
        ArrayList conditions = this.conditions;
        Intent intent = this.intent;
        ComponentType componentType = this.componentType;
        // With action null, systemPropertyName null and queryFlags 0, the null-componentType query
        // uses an Intent with no action and the property value always comes from
        // Build.MANUFACTURER.
        matchConfig.action = null;
        matchConfig.expectedCommonName = "AppGallery Verification";
        matchConfig.expectedOrganizationUnit = "Huawei CBG Cloud Security Signer";
        matchConfig.legacySignatures = legacySignatures;
        matchConfig.legacyPriorities = legacyPriorities;
        matchConfig.queryFlags = 0;
        matchConfig.preferredPackages = preferredPackages;
        matchConfig.conditions = conditions;
        matchConfig.conditionType = 0;
        matchConfig.propertyMetaDataKey = this.matchPropertyKey;
        matchConfig.systemPropertyName = null;
        matchConfig.intent = intent;
        matchConfig.componentType = componentType;
        matchConfig.signerKeys = signerKeys;
        PackageManager packageManager = context.getPackageManager();
        ComponentType configType = matchConfig.componentType;
        ComponentType broadcastType = ComponentType.BROADCAST;
        ComponentType activityType = ComponentType.ACTIVITY;
        List<ResolveInfo> resolveInfos;
        // A null componentType ignores the builder's intent and queries services with an intent
        // built from the action; SERVICE uses the builder's intent.
        if (configType == null) {
            resolveInfos = packageManager.queryIntentServices(new Intent(matchConfig.action), matchConfig.queryFlags);
        } else if (configType == activityType) {
            resolveInfos = packageManager.queryIntentActivities(matchConfig.intent, matchConfig.queryFlags);
        } else if (configType == broadcastType) {
            resolveInfos = packageManager.queryBroadcastReceivers(matchConfig.intent, matchConfig.queryFlags);
        } else {
            resolveInfos = packageManager.queryIntentServices(matchConfig.intent, matchConfig.queryFlags);
        }
        ArrayList results;
        // No resolving component means results stays null and the method returns null.
        if (resolveInfos.size() == 0) {
            results = null;
        } else {
            if (TextUtils.isEmpty(matchConfig.systemPropertyName)) {
                matchConfig.propertyValue = Build.MANUFACTURER;
            } else {
                String systemPropertyValue;
                try {
                    // Reads the named property through reflection on android.os.SystemProperties;
                    // on any failure the value falls back to an empty string.
                    systemPropertyValue = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, matchConfig.systemPropertyName);
                } catch (ClassNotFoundException e) {
                    Logger.INSTANCE.warn("MatchAppFinder", "getSystemProperties ClassNotFoundException");
                    systemPropertyValue = "";
                } catch (Exception e) {
                    Logger.INSTANCE.warn("MatchAppFinder", "getSystemProperties Exception while getting system property");
                    systemPropertyValue = "";
                }
                matchConfig.propertyValue = systemPropertyValue;
            }
            // GET_SIGNATURES | GET_META_DATA
            int packageFlags = matchConfig.queryFlags | 64 | 128;
            // One MatchResult is added per candidate that passes the package, signature, meta-data
            // and signer-or-legacy checks; every other candidate is skipped with continue.
            results = new ArrayList();
            for (ResolveInfo resolveInfo : resolveInfos) {
                ComponentType resolvedType = matchConfig.componentType;
                // The package name depends on the component type, matching the query chosen above;
                // a null type reads serviceInfo.
                String packageName = (resolvedType == activityType || resolvedType == broadcastType ? resolveInfo.activityInfo.applicationInfo : resolveInfo.serviceInfo.applicationInfo).packageName;
                PackageInfo packageInfo;
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, packageFlags);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for PackageInfo is null with NameNotFoundException");
                    continue;
                } catch (Exception e) {
                    Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for PackageInfo is null with Exception");
                    continue;
                }
                if (packageInfo.applicationInfo == null) {
                    Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for ApplicationInfo is null");
                    continue;
                }
                Signature[] signatureArr = packageInfo.signatures;
                if (signatureArr == null || signatureArr.length <= 0) {
                    Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for no sign");
                    continue;
                }
                // Only the first signature counts, so for a package with several signers the
                // others are ignored.
                byte[] byteArray = signatureArr[0].toByteArray();
                if (byteArray.length == 0) {
                    Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for sign is empty");
                    continue;
                }
                byte[] digest;
                try {
                    // The SHA-256 digest is always 32 bytes, giving a 64-character hex
                    // fingerprint.
                    digest = MessageDigest.getInstance("SHA-256").digest(byteArray);
                } catch (NoSuchAlgorithmException e) {
                    Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for AlgorithmException");
                    continue;
                }
                char[] hexDigits = HexUtil.DIGITS;
                char[] hexChars = new char[digest.length * 2];
                int charIndex = 0;
                for (byte value : digest) {
                    // Each byte gives two characters, high nibble first. Example: byte 0xA7 gives
                    // indices (0xA7 & 240) >>> 4 = 10 and 0xA7 & 15 = 7 into HexUtil.DIGITS.
                    hexChars[charIndex++] = hexDigits[(value & 240) >>> 4];
                    hexChars[charIndex++] = hexDigits[value & 15];
                }
                String fingerprint = new String(hexChars);
                // The resolver priority from the query is the starting point of a certificate
                // match's total priority.
                int priority = resolveInfo.priority;
                BaseBundle bundle = packageInfo.applicationInfo.metaData;
                // Without meta-data neither a signer nor the base priority can be read, so the
                // package is skipped even if its fingerprint is registered as legacy.
                if (bundle == null) {
                    continue;
                }
                String propertyValue = matchConfig.propertyValue;
                int propertyMatch;
                // propertyMatch is 1 when the meta-data value equals the property ignoring case,
                // -1 when it differs and 0 when the key is absent; a non-string value skips the
                // package.
                if (bundle.containsKey(matchConfig.propertyMetaDataKey)) {
                    String propertyMetaValue = bundle.getString(matchConfig.propertyMetaDataKey);
                    if (propertyMetaValue == null) {
                        Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for match property is not a string");
                        continue;
                    }
                    if (propertyMetaValue.equalsIgnoreCase(propertyValue)) {
                        Logger.INSTANCE.info("MatchAppFinder", "matchProp is 1, MetaDataKey is " + propertyValue);
                        propertyMatch = 1;
                    } else {
                        propertyMatch = -1;
                    }
                } else {
                    propertyMatch = 0;
                }
                boolean matched = false;
                // Each entry pairs a signature key with a certificate chain key; the first pair
                // whose signature verifies ends the search for this package.
                Iterator entries = matchConfig.signerKeys.entrySet().iterator();
                signers:
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    // A pair with neither key in the meta-data is skipped silently; having only
                    // one of the two is logged as a failure.
                    if (!bundle.containsKey((String) entry.getKey()) && !bundle.containsKey((String) entry.getValue())) {
                        continue;
                    }
                    String signerKey = (String) entry.getKey();
                    String certChainKey = (String) entry.getValue();
                    if (!bundle.containsKey(signerKey) || !bundle.containsKey(certChainKey)) {
                        Logger.INSTANCE.warn("MatchAppFinder", "skip package " + packageName + " for no signer or no certChain");
                        Logger.INSTANCE.warn("MatchAppFinder", "checkSinger failed, packageName is " + packageName);
                        continue;
                    }
                    String signedContent = H_2.n(packageName, "&", fingerprint);
                    String signer = bundle.getString(signerKey);
                    String certChainJson = bundle.getString(certChainKey);
                    checkSigner:
                    {
                        if (TextUtils.isEmpty(signer) || TextUtils.isEmpty(certChainJson)) {
                            Logger.INSTANCE.warn("MatchAppFinder", "args is invalid");
                            break checkSigner;
                        }
                        List base64Certs;
                        try {
                            JSONArray jsonArray = new JSONArray(certChainJson);
                            // A chain of one element or fewer is treated as empty, so a lone leaf
                            // certificate without an intermediate always fails the check below.
                            if (jsonArray.length() <= 1) {
                                base64Certs = Collections.emptyList();
                            } else {
                                ArrayList certStrings = new ArrayList(jsonArray.length());
                                base64Certs = certStrings;
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    certStrings.add(jsonArray.getString(index));
                                }
                            }
                        } catch (JSONException e) {
                            Logger.INSTANCE.warn("X509CertUtil", "Failed to getCertChain: " + e.getMessage());
                            base64Certs = Collections.emptyList();
                        }
                        ArrayList certChain;
                        if (base64Certs == null) {
                            Logger.INSTANCE.log("base64 CertChain is null.");
                            certChain = new ArrayList();
                        } else {
                            certChain = new ArrayList(base64Certs.size());
                            // Certificates that fail to parse are dropped, so the chain order used
                            // below is the JSON order minus unreadable entries.
                            for (String base64Cert : (List<String>) base64Certs) {
                                X509Certificate certificate = CertificateUtil.parseCertificate(base64Cert);
                                if (certificate == null) {
                                    Logger.INSTANCE.warn("X509CertUtil", "Failed to get cert from CertChain");
                                    continue;
                                }
                                certChain.add(certificate);
                            }
                        }
                        if (certChain.size() == 0) {
                            Logger.INSTANCE.warn("MatchAppFinder", "certChain is empty");
                            break checkSigner;
                        }
                        PackageManager ownPackageManager = context.getPackageManager();
                        ApplicationInfo applicationInfo;
                        try {
                            // Flag 128 is GET_META_DATA, needed to read the root certificate from
                            // this app's own meta-data.
                            applicationInfo = ownPackageManager.getApplicationInfo(context.getPackageName(), 128);
                        } catch (PackageManager.NameNotFoundException e) {
                            Logger.INSTANCE.error("X509CertUtil", "PackageInfo with NameNotFoundException:", e);
                            applicationInfo = null;
                        } catch (Exception e) {
                            Logger.INSTANCE.error("X509CertUtil", "PackageInfo with Exception:", e);
                            applicationInfo = null;
                        }
                        X509Certificate rootCert;
                        if (applicationInfo != null) {
                            BaseBundle ownMetaData = applicationInfo.metaData;
                            if (ownMetaData == null) {
                                Logger.INSTANCE.warn("X509CertUtil", "failed getCBGRootCA metaData is null");
                                rootCert = null;
                            } else {
                                // The trust anchor is a Base64 certificate in this app's manifest
                                // meta-data under this key; if it is missing or unparsable, every
                                // signer check fails.
                                String cbgRoot = ownMetaData.getString("componentverify_ag_cbg_root");
                                if (!TextUtils.isEmpty(cbgRoot)) {
                                    rootCert = CertificateUtil.parseCertificate(cbgRoot);
                                } else {
                                    Logger.INSTANCE.warn("X509CertUtil", "failed getCBGRootCA sdkCbgRoot is null");
                                    rootCert = null;
                                }
                            }
                        } else {
                            Logger.INSTANCE.warn("X509CertUtil", "failed getCBGRootCA packageInfo is null");
                            rootCert = null;
                        }
                        boolean chainVerified = false;
                        verifyChain:
                        {
                            if (certChain.size() == 0) {
                                break verifyChain;
                            }
                            if (rootCert == null) {
                                Logger.INSTANCE.warn("X509CertUtil", "rootCert is null,verify failed ");
                                break verifyChain;
                            }
                            try {
                                // An expired or not-yet-valid root ends verification before any
                                // chain certificate is checked.
                                rootCert.checkValidity();
                            } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                                Logger.INSTANCE.warn("X509CertUtil", "verifyCertChain Exception:" + e.getMessage());
                                break verifyChain;
                            }
                            // Walk from the root side down to the leaf, each certificate signed by the previous key
                            PublicKey publicKey = rootCert.getPublicKey();
                            // Index 0 is the leaf and the last index is nearest the root. Example:
                            // for [leaf, intermediate] the intermediate is verified with the root
                            // key, then the leaf with the intermediate key.
                            for (int index = certChain.size() - 1; index >= 0; index--) {
                                X509Certificate certificate = (X509Certificate) certChain.get(index);
                                if (certificate == null) {
                                    break verifyChain;
                                }
                                try {
                                    certificate.verify(publicKey);
                                    certificate.checkValidity();
                                    publicKey = certificate.getPublicKey();
                                } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException e) {
                                    Logger.INSTANCE.warn("X509CertUtil", "verify failed " + e.getMessage());
                                    break verifyChain;
                                }
                            }
                            // Every certificate above the leaf must be a CA allowed to sign certificates
                            for (int index = 1; index < certChain.size(); index++) {
                                X509Certificate certificate = (X509Certificate) certChain.get(index);
                                if (certificate == null) {
                                    break verifyChain;
                                }
                                // getBasicConstraints returns -1 for a non-CA certificate, and key
                                // usage bit 5 is keyCertSign under X.509; a certificate with no
                                // key usage extension makes getKeyUsage return null.
                                if (certificate.getBasicConstraints() == -1 || !certificate.getKeyUsage()[5]) {
                                    break verifyChain;
                                }
                            }
                            chainVerified = true;
                        }
                        if (!chainVerified) {
                            Logger.INSTANCE.warn("MatchAppFinder", "failed to verify cert chain");
                            break checkSigner;
                        }
                        X509Certificate leafCert = (X509Certificate) certChain.get(0);
                        // The leaf subject must carry the expected common name and organization
                        // unit set in the config above, so a valid chain for another subject is
                        // still rejected.
                        if (!CertificateUtil.checkSubjectField(leafCert, "CN", matchConfig.expectedCommonName)) {
                            Logger.INSTANCE.warn("MatchAppFinder", "CN is invalid");
                            break checkSigner;
                        }
                        if (!CertificateUtil.checkSubjectField(leafCert, "OU", matchConfig.expectedOrganizationUnit)) {
                            Logger.INSTANCE.warn("MatchAppFinder", "OU is invalid");
                            break checkSigner;
                        }
                        byte[] contentBytes;
                        try {
                            // The signed content is built from the package name, "&" and the hex
                            // fingerprint, which ties the signature to this package and its
                            // signing certificate.
                            contentBytes = signedContent.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Logger.INSTANCE.error("MatchAppFinder", "checkCertChain UnsupportedEncodingException:", e);
                            contentBytes = null;
                        }
                        byte[] signatureBytes = Base64Util.decode(signer);
                        if (leafCert != null && contentBytes != null && signatureBytes.length != 0) {
                            try {
                                // The verification algorithm is taken from the leaf certificate's
                                // own signature algorithm name and the leaf's public key is used.
                                java.security.Signature verifier = java.security.Signature.getInstance(leafCert.getSigAlgName());
                                verifier.initVerify(leafCert.getPublicKey());
                                verifier.update(contentBytes);
                                if (verifier.verify(signatureBytes)) {
                                    // A certificate match marks legacyMatch 0 and keeps the
                                    // resolver priority, which the certificate filter later
                                    // prefers over legacy matches.
                                    matchConfig.legacyMatch = 0;
                                    matchConfig.priority = priority;
                                    matched = true;
                                    break signers;
                                }
                            } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
                                Logger.INSTANCE.error("X509CertUtil", "failed checkSignature,Exception:", e);
                            }
                        } else {
                            Logger.INSTANCE.log("checkSignature parameter is null");
                        }
                        // Reached when the signature bytes do not verify, after a caught exception
                        // or when a parameter is missing; all fall through to the next signer
                        // pair.
                        Logger.INSTANCE.warn("MatchAppFinder", "signature is invalid");
                    }
                    Logger.INSTANCE.warn("MatchAppFinder", "checkSinger failed");
                    Logger.INSTANCE.warn("MatchAppFinder", "checkSinger failed, packageName is " + packageName);
                }
                // The legacy fallback compares exact, case-sensitive strings, so registered
                // fingerprints must use the same hex letters HexUtil.DIGITS produces.
                if (!matched && matchConfig.legacySignatures.containsKey(packageName)) {
                    String[] legacyFingerprints = (String[]) matchConfig.legacySignatures.get(packageName);
                    if (legacyFingerprints != null) {
                        for (String legacyFingerprint : legacyFingerprints) {
                            if (fingerprint.equals(legacyFingerprint)) {
                                matchConfig.legacyMatch = 1;
                                // The legacy priority comes from legacyPriorities rather than the
                                // resolver priority, so a legacy match starts at 0 when added
                                // through addLegacySignature.
                                matchConfig.priority = (Integer) matchConfig.legacyPriorities.get(packageName);
                                Logger.INSTANCE.info("MatchAppFinder", "Legacy is success, packageName is " + packageName);
                                matched = true;
                                break;
                            }
                        }
                    }
                }
                if (!matched) {
                    continue;
                }
                // preferredMatch is only reassigned when preferred packages exist; otherwise it
                // keeps its initial 0 for every result.
                if (!matchConfig.preferredPackages.isEmpty()) {
                    int preferredMatch = 0;
                    for (String preferredPackage : (List<String>) matchConfig.preferredPackages) {
                        if (preferredPackage.equals(packageName)) {
                            preferredMatch = 1;
                        }
                    }
                    matchConfig.preferredMatch = preferredMatch;
                }
                if (!matchConfig.conditions.isEmpty()) {
                    int conditionType = matchConfig.conditionType;
                    for (Object condition : matchConfig.conditions) {
                        H_2.B(condition);
                        if (conditionType == 1) {
                            throw null;
                        }
                        if (conditionType == 2) {
                            throw null;
                        }
                        Logger.INSTANCE.warn("MatchAppFinder", "error input preferred package name");
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("match conditions success, packageName is ");
                    sb.append(packageName);
                    sb.append(" condition type is ");
                    sb.append(matchConfig.conditionType);
                    sb.append(" condition number is 0");
                    Logger.INSTANCE.info("MatchAppFinder", sb.toString());
                }
                // Total priority is the match priority plus the meta-data base priority, or plus
                // 1000 when the key is absent or reading it throws. Example: resolver priority 5
                // with base priority 20 gives 25; without the key it gives 1005.
                int totalPriority = matchConfig.priority;
                if (bundle.containsKey("ag.application.base_priority")) {
                    try {
                        totalPriority += bundle.getInt("ag.application.base_priority");
                    } catch (Exception e) {
                        Logger.INSTANCE.warn("MatchAppFinder", "skip package " + bundle.getString("ag.application.base_priority") + " is not number");
                        totalPriority += 1000;
                    }
                } else {
                    totalPriority += 1000;
                }
                MatchResult matchResult = new MatchResult();
                matchResult.packageName = packageName;
                matchResult.priority = totalPriority;
                matchResult.legacyMatch = matchConfig.legacyMatch;
                matchResult.propertyMatch = propertyMatch;
                matchResult.preferredMatch = matchConfig.preferredMatch;
                // conditionLevel is 0 for every result built here, so the level filter below keeps
                // all of them.
                matchResult.conditionLevel = 0;
                results.add(matchResult);
            }
        }
        String matchedPackage;
        // Each filter below narrows the results only if at least one survives, so it can reorder
        // preference but never empty the list.
        if (results != null && !results.isEmpty()) {
            ArrayList propertyFiltered = new ArrayList();
            Iterator propertyIterator = results.iterator();
            while (propertyIterator.hasNext()) {
                MatchResult result = (MatchResult) propertyIterator.next();
                // Keeps results whose property matched or was absent. Example: results with
                // propertyMatch -1, 0 and 1 leave the last two; if all were -1, all three stay.
                if (result.propertyMatch > -1) {
                    propertyFiltered.add(result);
                }
            }
            if (!propertyFiltered.isEmpty()) {
                results = propertyFiltered;
            }
            ArrayList preferredFiltered = new ArrayList();
            Iterator preferredIterator = results.iterator();
            while (preferredIterator.hasNext()) {
                MatchResult result = (MatchResult) preferredIterator.next();
                if (result.preferredMatch == 1) {
                    preferredFiltered.add(result);
                }
            }
            if (!preferredFiltered.isEmpty()) {
                results = preferredFiltered;
            }
            ArrayList certFiltered = new ArrayList();
            Iterator certIterator = results.iterator();
            while (certIterator.hasNext()) {
                MatchResult result = (MatchResult) certIterator.next();
                // Prefers certificate matches (legacyMatch 0) over legacy fingerprint matches.
                if (result.legacyMatch == 0) {
                    certFiltered.add(result);
                }
            }
            if (!certFiltered.isEmpty()) {
                results = certFiltered;
            }
            ArrayList levelFiltered = new ArrayList();
            Iterator levelIterator = results.iterator();
            int highestLevel = 0;
            while (levelIterator.hasNext()) {
                MatchResult result = (MatchResult) levelIterator.next();
                int level = result.conditionLevel;
                // Keeps only the results at the highest conditionLevel, restarting the list when a
                // higher level appears.
                if (level > highestLevel) {
                    levelFiltered.clear();
                    levelFiltered.add(result);
                    highestLevel = result.conditionLevel;
                } else if (level == highestLevel) {
                    levelFiltered.add(result);
                } else {
                    Logger.INSTANCE.info("OptimizationCenter", "condition Low level");
                }
            }
            if (!levelFiltered.isEmpty()) {
                results = levelFiltered;
            }
            if (results.size() > 0) {
                Iterator priorityIterator = results.iterator();
                // Starting at 0 with >= means a later result wins ties and a negative total is
                // never chosen. Example: priorities 1005, 1020, 1020 select the third package.
                int highestPriority = 0;
                matchedPackage = "";
                while (priorityIterator.hasNext()) {
                    MatchResult result = (MatchResult) priorityIterator.next();
                    int resultPriority = result.priority;
                    if (resultPriority >= highestPriority) {
                        matchedPackage = result.packageName;
                        highestPriority = resultPriority;
                    }
                }
            } else {
                matchedPackage = "";
            }
        } else {
            matchedPackage = null;
        }
        return matchedPackage;
    }
}
