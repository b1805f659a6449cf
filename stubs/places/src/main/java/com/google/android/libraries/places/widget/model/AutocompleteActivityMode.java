/*
 * Stand-in for the Places SDK's AutocompleteActivityMode (com.google.android.libraries.places.widget.model),
 * which is not served. The app asks for FULLSCREEN, which is how the stand-in AutocompleteActivity
 * shows itself.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
