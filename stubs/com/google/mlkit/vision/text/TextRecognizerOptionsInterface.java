// Stand-in for com.google.mlkit.vision.text.TextRecognizerOptionsInterface of Google ML Kit (not served).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
