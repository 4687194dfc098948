// Stand-in for com.basgeekball.awesomevalidation.AwesomeValidation: checks each field against its
// regex and shows the rule's error on the fields that fail.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private static class Rule {
        final EditText editText;
        final TextInputLayout layout;
        final Pattern pattern;
        final String errMsg;

        Rule(EditText editText, TextInputLayout layout, String regex, String errMsg) {
            this.editText = editText;
            this.layout = layout;
            this.pattern = Pattern.compile(regex);
            this.errMsg = errMsg;
        }
    }

    private final ValidationStyle style;
    private final List<Rule> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        rules.add(new Rule(editText, null, regex, errMsg));
    }

    public void addValidation(TextInputLayout layout, String regex, String errMsg) {
        rules.add(new Rule(layout.getEditText(), layout, regex, errMsg));
    }

    // Every rule is checked: a field that fails shows its error, one that passes loses it.
    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            boolean matches = rule.pattern.matcher(rule.editText.getText()).matches();
            String error = matches ? null : rule.errMsg;
            // Every style except TEXT_INPUT_LAYOUT shows the error through EditText.setError in
            // this stub, unlike the library, which colours the text for COLORATION and puts a
            // label under the field for UNDERLABEL.
            if (style == ValidationStyle.TEXT_INPUT_LAYOUT && rule.layout != null) {
                rule.layout.setError(error);
            } else {
                rule.editText.setError(error);
            }
            valid &= matches;
        }
        return valid;
    }
}
