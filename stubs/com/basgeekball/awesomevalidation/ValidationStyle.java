// Stand-in for AwesomeValidation's com.basgeekball.awesomevalidation.ValidationStyle: where an error
// shows, on the EditText (BASIC) or on its TextInputLayout.
package com.basgeekball.awesomevalidation;

/**
 * Holds only BASIC and TEXT_INPUT_LAYOUT. The library also has COLORATION and UNDERLABEL.
 */
public enum ValidationStyle {
    BASIC, TEXT_INPUT_LAYOUT
}
