package app.params;

import org.json.JSONException;

/**
 * Thrown by ParamBundle's put and get forms.
 */
public class ParamException extends JSONException {

    public ParamException(String message) {
        super(message);
    }
}
