package com.google.android.datatransport.cct;

/** Stand-in for the data transport CCT backend factory (not served on Maven Central); named by manifest metadata. */
public class CctBackendFactory {
}
