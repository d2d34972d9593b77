package app.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request parameters sent with an event: a JSON object whose put and get forms throw
 * ParamException.
 */
public class ParamBundle extends JSONObject {

    public ParamBundle() {
        super();
    }

    public ParamBundle put(String name, String value) throws ParamException {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new ParamException(e.getMessage());
        }
        return this;
    }

    @Override
    public ParamBundle put(String name, int value) throws ParamException {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new ParamException(e.getMessage());
        }
        return this;
    }

    public ParamBundle putString(String name, String value) throws ParamException {
        return put(name, value);
    }

    public ParamBundle putInt(String name, int value) throws ParamException {
        return put(name, value);
    }

    @Override
    public Object get(String name) throws ParamException {
        try {
            return super.get(name);
        } catch (JSONException e) {
            throw new ParamException(e.getMessage());
        }
    }
}
